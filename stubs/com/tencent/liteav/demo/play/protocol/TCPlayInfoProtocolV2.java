/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.protocol.TCPlayInfoProtocolV2):
 * the play-info request of Tencent's video cloud, version 2. See CloudPlayInfoProtocol: without that
 * cloud every request fails.
 */
package com.tencent.liteav.demo.play.protocol;

public class TCPlayInfoProtocolV2 extends CloudPlayInfoProtocol {

    public TCPlayInfoProtocolV2(TCPlayInfoParams params) {
        super(params);
    }
}
