/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.TXVodPlayConfig): the settings of a
 * TXVodPlayer. The stand-in caches nothing; it sends the headers along when it reads the media's length.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {

    Map<String, String> headers;

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
