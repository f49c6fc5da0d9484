/*
 * Stand-in for Tencent's SuperPlayer demo module
 * (com.tencent.liteav.demo.play.protocol.IPlayInfoRequestCallback): the answer to a play-info request.
 */
package com.tencent.liteav.demo.play.protocol;

public interface IPlayInfoRequestCallback {
    void onSuccess(IPlayInfoProtocol protocol, TCPlayInfoParams params);

    void onError(int errCode, String message);
}
