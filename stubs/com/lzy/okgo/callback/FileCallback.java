// Stand-in for OkGo (com.lzy.net:okgo, not served): own code written from the app's calls.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Receives a download saved as destFileName in destFileDir; called on the main thread. */
public abstract class FileCallback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    /** result is the saved java.io.File. */
    public abstract void onSuccess(Object result, Call call, Response response);

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(Call call, Response response, Exception e) {
    }
}
