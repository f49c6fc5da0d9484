/*
 * Holds a video's title and path in public fields, returned unchanged by the IVideoInfo getters.
 */
package com.lorvetec.ylyk.bean;

import com.obsarix.bdvideoplayer.bean.IVideoInfo;

public class VideoDetailInfoBean implements IVideoInfo {

    public String title;
    public String videoPath;

    @Override
    public String getVideoTitle() {
        return title;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
