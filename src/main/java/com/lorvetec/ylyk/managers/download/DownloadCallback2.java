package com.lorvetec.ylyk.managers.download;

/**
 * What FileDownloader reports about one file: its full size, the bytes it holds so far, and the end
 * of a transfer that succeeded. Calls come from the transfer thread.
 */
public interface DownloadCallback2 {

    void onSizeChanged(long size);

    void onProgress(long downloadedBytes);

    void onFinished(boolean success);
}
