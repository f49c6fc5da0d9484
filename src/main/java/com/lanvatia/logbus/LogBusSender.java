/*
 * Buffers reported events in a queue of batches and posts them over HTTP from one background
 * thread. enqueue appends each event to the first queued batch with the same app id, uid and
 * protocol, or starts a new batch. The worker drains the whole queue every five seconds and posts
 * each batch once. Posting waits while the network flag is false; on Android that flag follows a
 * connectivity callback, elsewhere it is set true at construction. Timed waits work by scheduling
 * a notify on a monitor.
 */
package com.lanvatia.logbus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.lanvatia.eval.Logger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class LogBusSender {

    private volatile boolean started = false;
    private ScheduledExecutorService scheduler;
    private LinkedBlockingQueue<LogBatch> queue;
    private Thread worker;
    private OkHttpClient httpClient;
    private Object wakeLock = new Object();
    private Object pollLock = new Object();
    private boolean isAndroid = false;

    // 初始化队列、调度器和HTTP客户端，并在Android上监听网络状态
    public LogBusSender(Object context) {
        // The context is treated as an Android Context only when the VM reports the name Dalvik.
        this.isAndroid = "Dalvik".equals(System.getProperty("java.vm.name"));
        this.queue = new LinkedBlockingQueue<LogBatch>();

        this.scheduler = Executors.newSingleThreadScheduledExecutor();

        // Connect and read each time out after 20 seconds.
        this.httpClient = new OkHttpClient().newBuilder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).build();

        if (isAndroid && context != null && context instanceof Context) {
            Context app = ((Context) context).getApplicationContext();
            if (app != null) watchNetwork(app);
            else networkAvailable = true;
        } else networkAvailable = true;
    }

    // 阻塞当前线程，约sec秒后由调度器唤醒
    private synchronized void waitOn(final Object monitor, int sec) throws InterruptedException {
        // The scheduled task wakes the waiter after sec * 1000 ms, e.g. sec 5 gives 5000 ms.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (monitor) {
                    monitor.notify();
                }
            }
        }, sec * 1000, TimeUnit.MILLISECONDS);
        synchronized (monitor) {
            monitor.wait();
        }
    }

    private boolean postBatch(LogBatch batch, int retry) throws InterruptedException {
        // retry counts attempts: each failure recurses with retry - 1, so retry 1 means a single
        // attempt, and a failure then returns false.
        if (retry <= 0) return false;
        waitForNetwork();
        MediaType heads = MediaType.get("text/plain;charset=utf-8");
        // The body is the batch JSON prefixed with log=, sent as UTF-8 plain text.
        RequestBody body = RequestBody.create(heads, "log=" + batch.toString());
        Request request = new Request.Builder().url(LogBus.endpointUrl).addHeader("Connection", "close").post(body).build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.code() != 200) {
                Logger.debug("LogBusEventManager", "LogBusEventManager-> postToLogbus: faild, response code = " + response.code());
                // Non-200 responses are closed before the retry so the connection is released.
                if (response.body() != null) response.close();
                return postBatch(batch, retry - 1);
            } else {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    Logger.debug("LogBusEventManager", "LogBusEventManager-> postToLogbus: faild, response body is null");
                    return postBatch(batch, retry - 1);
                } else {
                    String result = responseBody.string();
                    Logger.debug("LogBusEventManager", "LogBusEventManager-> postToLogbus: success result = " + result);
                    return true;
                }
            }
        } catch (IOException e) {
            // 网络异常时重试
        }
        return postBatch(batch, retry - 1);
    }

    /**
     * Written by the connectivity callback thread and read by the worker, hence volatile.
     */
    private volatile boolean networkAvailable = false;

    private void watchNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            networkAvailable = true;
            return;
        }
        // Watches networks with internet capability; the flag stays false until the first
        // onAvailable.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        Logger.debug("LogBusEventManager", "LogBusEventManager-> networkCallback: The default network is now: " + network);
                        networkAvailable = true;
                    }

                    @Override
                    public void onLost(Network network) {
                        Logger.debug("LogBusEventManager", "LogBusEventManager-> networkCallback: The default network is now: " + network);
                        networkAvailable = false;
                    }
                }
        );
    }

    private void waitForNetwork() throws InterruptedException {
        while (!networkAvailable) {
            // Polls the flag every 3 seconds rather than being signalled by the callback.
            waitOn(wakeLock, 3);
        }
    }

    // 内容(事件)入队
    public void enqueue(LogEvent event, int est, String reason) {
        if (event == null)
            return;
        // Locking queue keeps the search and append atomic against drainTo in the worker, so an
        // entry is never added to a batch already taken for posting.
        synchronized (queue) {
            LogBatch toPost = null;
            int count = 0;
            // The first matching batch is used, while count totals the entries across all queued
            // batches.
            for (LogBatch b : queue) {
                if (toPost == null && b.matches(event, 50))
                    toPost = b;
                count += b.size();
            }
            // A new batch is queued whatever the total, so the 5000 cap only limits appends: with
            // 4999 queued entries an event still joins a matching batch, and at 5000 it is
            // dropped.
            if (toPost == null) {
                toPost = LogBatch.create(event.getAppId(), event.getUid(), event.getProtocol());
                // The event's creation timestamp is stored as the entry's connection id.
                toPost.add(est, reason, event.getTimestamp());
                queue.offer(toPost);
            } else if (count < 5000) {
                toPost.add(est, reason, event.getTimestamp());
            }
        }
    }

    private Runnable drainTask = new Runnable() {
        @Override
        public void run() {
            try {
                for (; ; ) {
                    List<LogBatch> cur = new ArrayList<LogBatch>();
                    synchronized (queue) {
                        // Draining under the same lock takes every batch at once and leaves an
                        // empty queue for new events.
                        queue.drainTo(cur);
                    }
                    for (LogBatch block : cur)
                        postBatch(block, 1);
                    waitOn(pollLock, 5);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    public void start() {
        synchronized (this) {
            // Repeated calls do nothing, so each sender has at most one worker thread.
            if (started) {
                Logger.debug("LogBusEventManager", "LogBusEventManager-> run: LogBus is running");
                return;
            }
            started = true;
            worker = new Thread(drainTask);
            worker.start();
        }
    }

}
