/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.protocol.TCPlayInfoProtocolV4):
 * the play-info request of Tencent's video cloud, version 4. See CloudPlayInfoProtocol: without that
 * cloud every request fails.
 */
package com.tencent.liteav.demo.play.protocol;

public class TCPlayInfoProtocolV4 extends CloudPlayInfoProtocol {

    public TCPlayInfoProtocolV4(TCPlayInfoParams params) {
        super(params);
    }
}
