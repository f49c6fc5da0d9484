// Stand-in for OkGo (com.lzy.net:okgo, not served): own code written from the app's calls; requests go through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A GET that downloads its URL into the callback's file. */
public class GetRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final FileCallback callback) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(callback.getDestFileDir());
                    dir.mkdirs();
                    File file = new File(dir, callback.getDestFileName());
                    long total = response.body().contentLength();
                    long saved = 0;
                    long started = SystemClock.elapsedRealtime();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                            out.write(buffer, 0, n);
                            saved += n;
                            final long current = saved;
                            final long speed = current * 1000 / Math.max(1, SystemClock.elapsedRealtime() - started);
                            MAIN.post(() -> callback.downloadProgress(current, total, total > 0 ? current * 1f / total : 0, speed));
                        }
                    }
                    MAIN.post(() -> callback.onSuccess(file, call, response));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
