/*
 * Keeps one process-wide list of MoreDownloadBean rows, loaded once from the DAO, and drives each
 * through FileDownloader. The public methods that touch the list or the running map synchronize on
 * the single instance, directly or through a delegate, and the download observer takes the same
 * lock before changing them. startDownload marks a row downloading, resumes from the current file
 * length and registers the transfer's Disposable in running. onNext then marks the row done and
 * onError marks it failed, while pause and delete dispose the transfer. Most state changes are
 * written back with insertOrReplace before the listener is notified.
 */
package com.lorvetec.ylyk.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lorvetec.ylyk.dao.DaoManager;
import com.lorvetec.ylyk.dao.MoreDownloadBean;
import com.lorvetec.ylyk.dao.MoreDownloadBeanDao;
import com.lorvetec.ylyk.listener.DownloadStateListener;
import com.lorvetec.ylyk.managers.download.DownloadCallback2;
import com.lorvetec.ylyk.managers.download.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The older version's download engine: its downloads are the MoreDownloadBean rows of the old
 * database (media address, target folder, state, progress 0 to 1), each fetched by FileDownloader
 * and resumed from the bytes already on disk. States: 0 and 1 waiting, 2 downloading, 3 paused,
 * 4 done, 5 failed. Each change is saved and told to the row's listener on the main thread.
 */
public class DownloadManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DownloadManager instance;

    private final MoreDownloadBeanDao dao;
    /**
     * Loaded once in the constructor; no method here adds rows to it, and only deleteDownload
     * removes them.
     */
    private final List<MoreDownloadBean> downloads;
    /**
     * Holds an entry only while a transfer is in flight: it is put in onSubscribe and removed in
     * onNext, onError or stop, so a key here means that download is active.
     */
    private final Map<MoreDownloadBean, Disposable> running = new HashMap<>();
    /**
     * Listener calls are posted here so they run on the main thread, whichever thread the download
     * callbacks use.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {
        dao = DaoManager.getDaoManager().getDaoSession().getMoreDownloadBeanDao();
        downloads = new ArrayList<>(dao.loadAll());
        for (MoreDownloadBean bean : downloads) {
            // A transfer that was running when the process ended stands paused.
            if (bean.getState() == 1 || bean.getState() == 2) {
                // Only the in-memory state changes here; the stored row keeps its 1 or 2 until
                // that bean is next saved.
                bean.setState(3);
            }
        }
    }

    public synchronized List<MoreDownloadBean> getAllDownloads() {
        // Returns a copy so callers can iterate while downloads are being removed.
        return new ArrayList<>(downloads);
    }

    public List<MoreDownloadBean> getDownloadList() {
        return getAllDownloads();
    }

    public List<MoreDownloadBean> getTasks() {
        return getAllDownloads();
    }

    public synchronized MoreDownloadBean getDownload(int courseId) {
        // Without a videoId this is the first row of the course in load order.
        return find(courseId, null);
    }

    public void startTask(int courseId, String extra, DownloadStateListener listener, String userId, String courseType, int downloadType) {
        startDownload(courseId, extra, listener, userId, courseType, downloadType, null);
    }

    public synchronized void startDownload(int courseId, String extra, DownloadStateListener listener, String userId,
                                           String courseType, int downloadType, String videoId) {
        final MoreDownloadBean bean = find(courseId, videoId);
        // Returns without notice when the course has no row, the row is already done, or a
        // transfer for it is running; paused, waiting and failed rows are started.
        if (bean == null || bean.getState() == 4 || running.containsKey(bean)) {
            return;
        }
        bean.setExtra(extra);
        bean.setListener(listener);
        bean.setUserId(userId);
        // A non-numeric courseType throws NumberFormatException here, before the state changes.
        bean.setCourseType(Integer.parseInt(courseType));
        bean.setDownloadType(downloadType);
        final File file = fileOf(bean);
        file.getParentFile().mkdirs();
        // The resume point is the bytes already on disk. A 3,000,000-byte partial file makes the
        // request start at byte 3,000,000, and a missing file starts it at 0.
        final long start = file.exists() ? file.length() : 0;
        // One-element arrays let the anonymous callbacks below update these values.
        final long[] total = {0};
        // -1 matches no real percentage, so the first computed percent is always posted.
        final int[] percent = {-1};
        // The downloading state is saved and posted before the transfer is requested.
        change(bean, 2);
        new FileDownloader().download(bean.getMediaUrl(), file, start, new DownloadCallback2() {
            @Override
            public void onSizeChanged(long size) {
                total[0] = size;
            }

            @Override
            public void onProgress(long downloadedBytes) {
                // Until the size is known no progress is computed, which also avoids dividing by
                // zero.
                if (total[0] <= 0) return;
                // For example, 2,500,000 of 10,000,000 bytes gives 0.25 and a percent of 25.
                bean.setProgress((float) downloadedBytes / total[0]);
                int now = (int) (bean.getProgress() * 100);
                // Posts only when the whole percent changes, so listeners get about one call per
                // percent rather than one per chunk.
                if (now != percent[0]) {
                    percent[0] = now;
                    mainHandler.post(() -> {
                        if (bean.getListener() != null) bean.getListener().onProgress(bean);
                    });
                }
            }

            @Override
            public void onFinished(boolean success) {
            }
        }, new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable under the shared lock is what lets stop() cancel this
                // transfer later.
                synchronized (DownloadManager.this) {
                    running.put(bean, d);
                }
            }

            @Override
            public void onNext(Object o) {
                synchronized (DownloadManager.this) {
                    // Removed before the state change so the row no longer counts as running once
                    // it is marked done.
                    running.remove(bean);
                    bean.setProgress(1);
                    change(bean, 4);
                }
            }

            @Override
            public void onError(Throwable e) {
                synchronized (DownloadManager.this) {
                    running.remove(bean);
                    // Failure is set and saved directly rather than through change(), so listeners
                    // get onError instead of onStateChange.
                    bean.setState(5);
                    save(bean);
                }
                // The listener's onError takes an Exception, so a Throwable that is not one is
                // wrapped.
                final Exception exception = e instanceof Exception ? (Exception) e : new Exception(e);
                mainHandler.post(() -> {
                    if (bean.getListener() != null) bean.getListener().onError(bean, e.getMessage(), exception);
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void pauseTask(int courseId) {
        pauseDownload(courseId, null);
    }

    public synchronized void pauseDownload(int courseId, String videoId) {
        MoreDownloadBean bean = find(courseId, videoId);
        // Any row not yet done is marked paused, even one with no running transfer, such as a
        // failed row.
        if (bean != null && bean.getState() != 4) {
            stop(bean);
            change(bean, 3);
        }
    }

    public synchronized void pauseAll() {
        // Iterates over a copy of the keys because stop() removes entries from running.
        for (MoreDownloadBean bean : new ArrayList<>(running.keySet())) {
            stop(bean);
            change(bean, 3);
        }
    }

    public void delete(int courseId, boolean deleteFile) {
        deleteDownload(courseId, deleteFile, null);
    }

    public void deleteTask(int courseId, boolean deleteFile) {
        deleteDownload(courseId, deleteFile, null);
    }

    public void deleteDownload(int courseId, boolean deleteFile) {
        deleteDownload(courseId, deleteFile, null);
    }

    /** Deletes the course's downloads, only those of the given videos when videoIds is not null. */
    public synchronized void deleteDownload(int courseId, boolean deleteFile, String[] videoIds) {
        // Walks a copy because matching rows are removed from downloads inside the loop.
        for (MoreDownloadBean bean : new ArrayList<>(downloads)) {
            if (bean.getCourseId() != courseId
                    || (videoIds != null && !Arrays.asList(videoIds).contains(bean.getVideoId()))) {
                continue;
            }
            stop(bean);
            downloads.remove(bean);
            // Rows without an id were never stored, so only those with one are deleted from the
            // table.
            if (bean.getId() != null) {
                dao.delete(bean);
            }
            if (deleteFile) {
                // The result of the file delete is ignored; the file is located the same way
                // startDownload wrote it.
                fileOf(bean).delete();
            }
        }
    }

    private MoreDownloadBean find(int courseId, String videoId) {
        for (MoreDownloadBean bean : downloads) {
            // A null videoId accepts any row of the course, and the first match in list order
            // wins.
            if (bean.getCourseId() == courseId && (videoId == null || videoId.equals(bean.getVideoId()))) {
                return bean;
            }
        }
        return null;
    }

    private void stop(MoreDownloadBean bean) {
        // Removing before disposing means a callback that arrives afterwards finds no entry to
        // remove.
        Disposable disposable = running.remove(bean);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void change(MoreDownloadBean bean, int state) {
        bean.setState(state);
        save(bean);
        // The listener is read when the post runs, so a listener replaced in the meantime is the
        // one that receives the call.
        mainHandler.post(() -> {
            if (bean.getListener() != null) bean.getListener().onStateChange(bean);
        });
    }

    private void save(MoreDownloadBean bean) {
        dao.insertOrReplace(bean);
    }

    private static File fileOf(MoreDownloadBean bean) {
        // The file name is the URL's last path segment. When the URL has no path,
        // getLastPathSegment returns null and String.valueOf makes the name "null".
        return new File(bean.getTargetFolder(), String.valueOf(Uri.parse(bean.getMediaUrl()).getLastPathSegment()));
    }
}
