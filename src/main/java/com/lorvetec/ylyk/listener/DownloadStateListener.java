package com.lorvetec.ylyk.listener;

import com.lorvetec.ylyk.dao.MoreDownloadBean;

/**
 * What the older download engine tells a row about its download, on the main thread.
 */
public interface DownloadStateListener {

    void onProgress(MoreDownloadBean bean);

    void onStateChange(MoreDownloadBean bean);

    void onError(MoreDownloadBean bean, String errorMsg, Exception exception);
}
