/*
 * Receives the current course config, play/pause changes and learn-state changes, for example when
 * registered through MediaPlayManager.addStatusListener.
 */
package com.lorvetec.ylyk.managers;

import com.lorvetec.ylyk.beans.MediaConfigBean;

public interface PlaybackListener {
    // 更新课程配置
    void setMediaConfig(MediaConfigBean data);

    // 设置播放状态
    void onPlayStatusChange(boolean isPlay);

    // 听课状态
    void onLearnStateChange(int mLearnState, int mStateReason);
}
