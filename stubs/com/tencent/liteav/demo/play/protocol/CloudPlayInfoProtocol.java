/*
 * Stand-in for Tencent's SuperPlayer demo module: the common part of TCPlayInfoProtocolV2 and V4. Their
 * server is Tencent's video cloud, which is not part of this project, so a request always fails, on the
 * main thread, and the protocol holds no answer.
 */
package com.tencent.liteav.demo.play.protocol;

import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.demo.play.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo;
import com.tencent.liteav.demo.play.bean.TCVideoQuality;

import java.util.List;

abstract class CloudPlayInfoProtocol implements IPlayInfoProtocol {

    /** The error code the SDK reports when the play-info server cannot be reached. */
    private static final int ERROR_NETWORK = -1;

    final TCPlayInfoParams params;

    CloudPlayInfoProtocol(TCPlayInfoParams params) {
        this.params = params;
    }

    @Override
    public void sendRequest(final IPlayInfoRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onError(ERROR_NETWORK, "no play-info server for file " + params.fileId);
            }
        });
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public TCPlayImageSpriteInfo getImageSpriteInfo() {
        return null;
    }

    @Override
    public List<TCPlayKeyFrameDescInfo> getKeyFrameDescInfo() {
        return null;
    }

    @Override
    public List<TCVideoQuality> getVideoQualityList() {
        return null;
    }

    @Override
    public TCVideoQuality getDefaultVideoQuality() {
        return null;
    }

    @Override
    public List<String> getResolutionNameList() {
        return null;
    }
}
