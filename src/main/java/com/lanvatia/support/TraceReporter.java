/*
 * Collects trace records as CSV lines and uploads them in batches. Each line is prefixed with
 * device, OS, ABI, app and SDK details, which the singleton's constructor escapes once. record
 * appends to pendingRecords and hands every full batch to submitBatch. The first record also
 * starts a flush thread. That thread wakes every 2.5 s and flushes whatever is pending once 5 s
 * have passed since the last flush or submitted batch. Uploads all run on one single-thread
 * executor, so batches go out in the order they were submitted. record does nothing while enabled
 * is false.
 */
package com.lanvatia.support;

import android.os.Build;

import com.lanvatia.engine.SdkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TraceReporter {
    private static TraceReporter instance = null;

    /**
     * Escaping the fixed fields once here lets each record splice them in directly.
     */
    protected TraceReporter() {
        String deviceModel = Build.BRAND + " " + Build.MODEL;
        deviceModel = CsvUtil.escape(deviceModel);

        String platform = CsvUtil.escape("Android");

        String osVersion = CsvUtil.escape(Build.VERSION.RELEASE);

        String abiList;
        {
            StringBuilder builder = new StringBuilder();
            // Before Lollipop, only CPU_ABI and CPU_ABI2 exist. Later releases list every
            // supported ABI, and these are joined with commas, for example
            // "arm64-v8a,armeabi-v7a".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder = new StringBuilder(Build.CPU_ABI);
                String secondaryAbi = Build.CPU_ABI2;
                if (secondaryAbi != null && !secondaryAbi.isEmpty()) {
                    builder.append(",");
                    builder.append(secondaryAbi);
                }
            } else {
                String[] abis = Build.SUPPORTED_ABIS;
                for (int i = 0; i < abis.length; ++i) {
                    if (i == 0) {
                        builder.append(abis[i]);
                    } else {
                        builder.append(",");
                        builder.append(abis[i]);
                    }
                }
            }
            abiList = CsvUtil.escape(builder.toString());
        }

        this.deviceModel = deviceModel;
        this.platform = platform;
        this.osVersion = osVersion;
        this.abiList = abiList;

        SdkInfo info = SdkInfo.getInstance();
        this.appInfo = CsvUtil.escape("android-" + info.version);
        this.sdkInfo = CsvUtil.escape(info.commonSdkVersion);
    }

    /**
     * Double-checked creation under lock means only one flush thread is started. That thread
     * leaves its loop only when interrupted.
     */
    private Thread getFlushThread() {
        if (flushThread == null) {
            synchronized (lock) {
                if (flushThread == null) {
                    flushThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (true) {
                                try {
                                    Thread.sleep(2500);
                                }
                                catch (InterruptedException e) {
                                    // An interrupt ends the loop, but a final flush runs first so
                                    // pending records are still submitted.
                                    TraceReporter.this.flush();
                                    break;
                                }
                                long timeNow = System.nanoTime() / 1000000;
                                // Sleeping 2.5 s and then checking for a 5 s gap means a periodic
                                // flush happens between 5 and 7.5 s after the last flush or
                                // submitted batch.
                                if (timeNow - lastFlushTime >= 5000) {
                                    lastFlushTime = timeNow;
                                    TraceReporter.this.flush();
                                }
                            }
                        }
                    });
                    flushThread.start();
                }
            }
        }
        return flushThread;
    }

    private ExecutorService getUploadExecutor() {
        if (uploadExecutor == null) {
            synchronized (lock) {
                if (uploadExecutor == null) {
                    uploadExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return uploadExecutor;
    }

    /**
     * The instance is created lazily under the class lock. The constructor dereferences
     * SdkInfo.getInstance(), so that must return non-null by the first call.
     */
    public static TraceReporter getInstance() {
        if (instance == null) {
            synchronized (TraceReporter.class) {
                if (instance == null) {
                    instance = new TraceReporter();
                }
            }
        }

        return instance;
    }

    private void startFlushThread() {
        getFlushThread();
    }

    /**
     * Each batch gets up to 3 upload attempts with 3 s pauses between them. retry goes 3, then 2,
     * then 1, then 0, and the loop stops after the third failure, so the batch is dropped.
     */
    private void submitBatch(ArrayList<String> records) {
        if (records != null && records.size() > 0) {
            // Stamping the time at submit keeps the flush thread from flushing again right after a
            // full batch went out.
            lastFlushTime = System.nanoTime() / 1000000;
            getUploadExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    TraceUploader uploader = new TraceUploader(records);
                    int retry = 3;
                    while (uploader.upload() == false && --retry > 0) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {

                        }
                    }
                    records.clear();
                }
            });
        }
    }

    public void record(String traceId, String traceData) {
        if (enabled == false) {
            return;
        }

        if (traceData == null) {
            traceData = "";
        }
        if (traceId == null) {
            traceId = "";
        }
        traceId = CsvUtil.escape(traceId);
        traceData = CsvUtil.escape(traceData);
        // The timestamp uses the default time zone, to millisecond precision, and is escaped like
        // every other field.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String time = format.format(new Date(System.currentTimeMillis()));
        time = CsvUtil.escape(time);
        // The column order is time, device model, platform, OS version, ABI list, app version, SDK
        // version, user, session and extra info, then a run of empty columns, then the trace ID
        // and the trace data.
        String record = String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,,,,,,,,,,,,,,,,,,,,,%s,%s", time, deviceModel, platform, osVersion, abiList, appInfo, sdkInfo, userId, sessionId, extraInfo, traceId, traceData);

        synchronized (pendingRecords) {
            pendingRecords.add(record);
            // pendingRecords is drained in chunks of exactly maxBatchSize (20), and any remainder
            // stays pending for the flush thread. Since each call adds one line, at most one batch
            // is usually ready.
            if (pendingRecords.size() >= maxBatchSize) {
                ArrayList<String> records = new ArrayList<>(maxBatchSize);
                while (pendingRecords.size() >= maxBatchSize) {
                    records.clear();
                    for (int i = 0; i < maxBatchSize; ++i) {
                        records.add(pendingRecords.remove(0));
                    }
                    submitBatch(records);
                }
            }
        }

        // The first call starts the flush thread, and later calls just return the existing one.
        startFlushThread();
    }

    /**
     * Sends everything pending in chunks of at most 20; for example, 45 pending records become
     * batches of 20, 20 and 5. It holds the same monitor as record, so no record is added in the
     * middle of a drain.
     */
    public void flush() {
        synchronized (pendingRecords) {
            if (pendingRecords.size() > 0) {
                ArrayList<String> records = new ArrayList<>(maxBatchSize);
                while (pendingRecords.size() > 0) {
                    records.clear();
                    for (int i = 0; i < maxBatchSize && pendingRecords.size() > 0; ++i) {
                        records.add(pendingRecords.remove(0));
                    }
                    submitBatch(records);
                }
            }
        }
    }

    /**
     * Null becomes an empty field. The escaped value is used in every record made after this call.
     */
    public void setUserId(String userId) {
        if (userId == null) {
            userId = "";
        }
        this.userId = CsvUtil.escape(userId);
    }

    public void setExtraInfo(String extraInfo) {
        if (extraInfo == null) {
            extraInfo = "";
        }
        this.extraInfo = CsvUtil.escape(extraInfo);
    }


    /**
     * Checked at the start of every record call. It is volatile, so a change made on another
     * thread is seen.
     */
    private volatile boolean enabled = false;

    private final String deviceModel;
    private final String platform;
    private final String osVersion;
    private final String abiList;
    private final String sdkInfo;
    private final String appInfo;

    private String userId = "";
    private String sessionId = "";
    private String extraInfo = "";

    /**
     * 200/10 = 20 records per batch.
     */
    private final int maxBatchSize = 200/10;
    /**
     * Milliseconds taken from the monotonic nanoTime clock, so wall-clock changes do not disturb
     * the 5 s flush interval.
     */
    private volatile long lastFlushTime = System.nanoTime() / 1000000;

    /**
     * Guarded by its own monitor in both record and flush, and records are always taken from the
     * front.
     */
    private final ArrayList<String> pendingRecords = new ArrayList<>();

    private final Object lock = new Object();
    private ExecutorService uploadExecutor = null;

    private Thread flushThread = null;
}
