package com.lorvetec.ylyk.managers.download;

import com.lorvetec.ylyk.global.ApiUrls;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

/**
 * Ranged file download: asks for the bytes from start on and writes them into the file at that
 * offset, so a file cut off part way resumes where it stopped (a server that sends the whole file
 * instead has it written from the beginning). The observer gets the file on the main thread once
 * it is whole, or the error.
 */
public class FileDownloader {

    private final RangeDownloadApi api;

    public FileDownloader() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Download URLs are absolute; the base URL only satisfies Retrofit.
        api = new Retrofit.Builder()
                .baseUrl(ApiUrls.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RangeDownloadApi.class);
    }

    public void download(String url, File file, long start, DownloadCallback2 callback, Observer<Object> observer) {
        api.download("bytes=" + start + "-", url)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    if (!response.isSuccessful()) throw new HttpException(response);
                    // A server that ignores the range answers 200 with the whole file.
                    return writeFrom(response.body(), file, response.code() == 206 ? start : 0, callback);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private File writeFrom(ResponseBody body, File file, long start, DownloadCallback2 callback) throws IOException {
        callback.onSizeChanged(start + body.contentLength());
        try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(start);
            byte[] buffer = new byte[8192];
            long done = start;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                callback.onProgress(done);
            }
            out.setLength(done);
        }
        callback.onFinished(true);
        return file;
    }
}
