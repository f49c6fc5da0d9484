/*
 * Runs a course download queue as a process-wide singleton that works on one course and one file
 * at a time. A course is taken from the queue by enqueue or dispatchNext, and its detail is
 * fetched through CourseDetailRequester. The onLessonDetail or onLiveDetail callback replaces
 * remote URLs in the detail with local paths, stores the encrypted detail JSON and hands a
 * DownloadBean to downloadNextFile, which fetches its URLs one after another. Completion or
 * failure persists the course status and calls dispatchNext to start the next waiting course. The
 * queue, queuedKeys, currentCourse, currentDownload, urlIndex and the downloading and cancelled
 * flags are shared by all these callbacks.
 */
package com.lorvetec.ylyk.managers.download;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.google.gson.Gson;
import com.lorvetec.ylyk.beans.DownloadActionBean;
import com.lorvetec.ylyk.beans.DownloadBean;
import com.lorvetec.ylyk.beans.Leson.AudioDetailBean;
import com.lorvetec.ylyk.beans.Leson.ExplainBean;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.ReadyListenBean;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.utils.DesCipher;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.UserSession;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CourseDownloader {

    /**
     * Set by getInstance on first use; volatile so the double-checked lock publishes a fully built
     * object.
     */
    private volatile static CourseDownloader instance;
    private DownloadCourseBeanDao dao;
    /**
     * Courses in insertion order, created on the first addToQueue or enqueue. A course stays here
     * until it completes, fails through markError or is removed, and dispatchNext starts the first
     * one whose status is exactly wait.
     */
    private List<DownloadCourseBean> queue;
    /**
     * Album goods id concatenated with course goods id for each queued course, used to reject
     * duplicates. dispatchNext and removeCourse keep it in step with queue.
     */
    private Set<String> queuedKeys = new HashSet<>();
    /**
     * Subscription of the file being fetched, which cancelAll and removeCourse dispose to stop the
     * transfer.
     */
    private Disposable disposable;
    private FileDownloader downloader;
    /**
     * Index into the current DownloadBean's URL map of the file being fetched. It is reset to 0
     * before a course's first file and advanced in the download observer's onNext.
     */
    private int urlIndex;
    private DownloadBean currentDownload;
    private final CourseDetailRequester detailRequester;
    private DownloadCallback listener;
    private DownloadCourseBean currentCourse;
    /**
     * True from the moment a course is picked until dispatchNext finds nothing to start or
     * cancelAll runs; while it is set, enqueue and startIfIdle start nothing.
     */
    private boolean downloading;
    /**
     * Set by cancelAll so late progress callbacks and further files are ignored; cleared when a
     * new course is picked.
     */
    private boolean cancelled;

    private CourseDownloader() {
        downloader = new FileDownloader();
        // The requester gets no activity; its results return through onLessonDetail, onLiveDetail
        // and onDetailError on this singleton.
        detailRequester = new CourseDetailRequester(null);
        dao = YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao();
    }

    /**
     * Runs on a pool thread and stores the detail JSON on the course row, inserting the row if it
     * is absent.
     */
    private void saveLessonJson(DownloadCourseBean course, String json) {
        course.setJson(json);
        dao.insertOrReplace(course);
    }

    private void saveLiveJson(DownloadCourseBean course, String json) {
        course.setJson(json);
        dao.insertOrReplace(course);
    }

    /**
     * Serialises the detail after its URLs were replaced by local paths, so the stored JSON points
     * at local files. Album and course ids are set at once. The database write is passed to
     * ThreadUtils.getCachedPool(), and the task writes the course that was current when it was queued.
     */
    private void saveLessonDetail(LessonDetailBean detail) {
        Gson gson = new Gson();
        String json = gson.toJson(detail);
        // The stored JSON is DesCipher output, not plain Gson text.
        json = DesCipher.encrypt(json);
        currentCourse.setAlbumId(detail.getData().getAlbumId());
        currentCourse.setCourseId(detail.getData().getCourseId());
        String finalJson = json;
        DownloadCourseBean bean = currentCourse;
        ThreadUtils.getCachedPool().execute(() -> saveLessonJson(bean, finalJson));
    }

    /**
     * Video and live counterpart of saveLessonDetail, with the same capture of the current course
     * for the pool task.
     */
    private void saveLiveDetail(LiveCourseDetailBean detail) {
        Gson gson = new Gson();
        String json = gson.toJson(detail);
        json = DesCipher.encrypt(json);
        currentCourse.setAlbumId(detail.getData().getAlbumId());
        currentCourse.setCourseId(detail.getData().getCourseId());
        String finalJson = json;
        DownloadCourseBean bean = currentCourse;
        ThreadUtils.getCachedPool().execute(() -> saveLiveJson(bean, finalJson));
    }

    /**
     * Fetches the file at urlIndex and, through the observer's onNext, recurses with the same task
     * for the next index, so a course's files go strictly one after another. A null task does
     * nothing.
     */
    private void downloadNextFile(DownloadBean task) {
        if (task == null) {
            return;
        }
        // After cancelAll the chain of files stops here and the downloader reports idle.
        if (cancelled) {
            downloading = false;
            return;
        }

        ArrayMap<String, String> urls = task.getDownloadUrlMap();
        if (urls == null || urls.isEmpty()) {
            // A course with no URLs to fetch counts as finished at once.
            markComplete();
            return;
        }

        this.currentDownload = task;
        // An index past the end ends the chain quietly; completion is decided in onFinished by
        // counting finished files.
        if (urlIndex > urls.size() - 1) return;
        // Keys are remote URLs and values are the local paths chosen in onLessonDetail or
        // onLiveDetail.
        String url = urls.keyAt(urlIndex);
        String localPath = urls.get(url);

        //新建文件
        File downFile = new File(localPath);
        // Parent directories and an empty file are created first; a creation failure fails the
        // whole course with code 4 through markError.
        if (!downFile.exists()) {
            if (!downFile.getParentFile().exists()) {
                downFile.getParentFile().mkdirs();
            }
            try {
                downFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                onDownloadError("创建文件失败");
                return;
            }
        }

        // The start offset passed is always 0.
        downloader.download(url, downFile, 0L, new DownloadCallback2() {
            @Override
            public void onProgress(long percent) {
                if (cancelled) {
                    return;
                }

                // Overall progress is read before and after this file's percent is recorded. The
                // listener hears only when progress rises and stays at most 100, and only if the
                // earlier value beats the course's stored progress. Example: stored 30, before 40,
                // after 45 stores 40 and reports 45; stored 40, before 40 reports nothing.
                if (currentDownload != null) {
                    int currentProgress = currentDownload.getAllDownloadProgress();
                    currentDownload.setCurrentDownloadProgress(percent);
                    if (listener != null) {
                        if (currentDownload.getAllDownloadProgress() > currentProgress && currentDownload.getAllDownloadProgress() <= 100) {
                            if (currentProgress > currentCourse.getProgress()) {
                                currentCourse.setProgress(currentProgress);
                                listener.onCourseProgress(currentCourse, currentDownload.getAllDownloadProgress());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinished(boolean success) {
                if (!success) return;
                if (currentDownload != null) {
                    // A file whose local path ends in .yl goes to FileCipher after download, and
                    // on success the course is flagged encrypted and saved. The bean is captured
                    // because currentCourse may point elsewhere by then.
                    if (localPath.endsWith(".yl")) {
                        DownloadCourseBean bean = currentCourse;
                        FileCipher.toggleEncryption(localPath, new FileCipher.Listener() {
                            @Override
                            public void onComplete() {
                                bean.setEncrypt(true);
                                dao.insertOrReplace(bean);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });

                    }

                    // The course completes when the count of finished files equals the number of
                    // URLs; with 3 URLs, the third successful onFinished calls markComplete.
                    currentDownload.downloadDone();
                    if (currentDownload.getCompleteCount() == currentDownload.getDownloadUrlMap().size()) {
                        markComplete();
                    }

                }
            }

            @Override
            public void onSizeChanged(long size) {
                if (currentDownload != null) {
                    currentDownload.setCurrentDownloadSize(size);
                }
            }

        }, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that cancelAll and removeCourse can dispose the running transfer.
                disposable = d;
            }

            @Override
            public void onNext(Object o) {
                // Each emission moves on to the next URL; downloadNextFile does nothing once the
                // index passes the end.
                urlIndex++;
                downloadNextFile(currentDownload);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed transfer fails the course, and markError, directly or after the delay
                // in onDownloadError, moves on.
                onDownloadError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves the complete status, posts an add event, registers the course with the media play
     * manager, informs the listener, then removes the course from the queue and starts the next.
     */
    private void markComplete() {
        currentCourse.setStatus("complete");
        if (dao != null) {
            dao.insertOrReplace(currentCourse);
        }

        EventBus.getDefault().post(new DownloadActionBean("add", currentCourse));
        MediaPlayManager.INSTANCE.addDownloadedCourse(currentCourse);


        if (listener != null) {
            listener.onCourseComplete(currentCourse);
        }


        dispatchNext(true);
    }

    /**
     * Two messages are delayed: the connection-abort I/O message by 4 seconds and the low-space
     * message by 1 second. The delayed markError runs only if the same course object is still
     * current, so a course replaced or removed meanwhile is not marked. Any other message,
     * including null or empty, goes to markError at once.
     */
    private void onDownloadError(String e) {
        DownloadCourseBean failed = currentCourse;
        if (!TextUtils.isEmpty(e) && e.contains("I/O error during system call, Software caused connection abort")) {
            Observable.timer(4L, TimeUnit.SECONDS)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (failed == currentCourse) {
                                markError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (!TextUtils.isEmpty(e) && e.equals("空间不足200M")) {
            Observable.timer(1L, TimeUnit.SECONDS)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (failed == currentCourse) {
                                markError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            markError(e);
        }

    }

    /**
     * Ends the current course and picks the next. With removeCurrent true the current course
     * leaves both queue and queuedKeys. With false it stays and can be picked again if its status
     * is still wait.
     */
    private void dispatchNext(boolean removeCurrent) {
        if (removeCurrent && !queue.isEmpty()) {
            queue.remove(currentCourse);
            if (currentCourse != null) {
                // The key is built the same way as in addToQueue and enqueue.
                queuedKeys.remove(currentCourse.getAlbumGoodsId() + currentCourse.getCourseGoodsId());
            }
        }

        // These fields are cleared before the next course is chosen, so late callbacks of the old
        // transfer that check currentDownload do nothing.
        currentDownload = null;
        currentCourse = null;
        downloading = false;

        if (queue == null || queue.isEmpty()) {
            if (listener != null) {
                // onQueueEmpty fires only when nothing is queued, not when every queued course is
                // in a state other than wait.
                listener.onQueueEmpty();
            }
            downloading = false;
            return;
        }


        for (DownloadCourseBean course : queue) {
            if ("wait".equals(course.getStatus())) {
                currentCourse = course;
                break;
            }
        }

        if (currentCourse == null) {
            downloading = false;
            return;
        }

        cancelled = false;
        downloading = true;
        notifyStart();

        // At least 200 MiB (209,715,200 bytes) must be free on external storage. Below that the
        // course fails with code 5 after the 1 second delay, and its detail is not requested.
        long space = SDCardUtils.getExternalAvailableSize();
        long limit = 200L * 1024 * 1024;
        if (space < limit) {
            onDownloadError("空间不足200M");
        } else {
            detailRequester.requestDetail(currentCourse);
        }
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onCourseStart(currentCourse);
        }
    }

    /**
     * Maps known messages to codes: course data failure 1, detail request failure 2, URL
     * decryption failure 3, file creation failure 4, low space 5, and anything else 0. The course
     * is saved with a status such as error(2), which addToQueue later skips.
     */
    private void markError(String error) {
        int code = 0;
        if (!TextUtils.isEmpty(error)) {
            // A connection abort while the network is up leaves the course queued with its status
            // unchanged and moves on, so the course can be retried. With no network it falls
            // through to code 0.
            if (error.contains("I/O error during system call, Software caused connection abort")) {
                if (SystemUtils.isNetworkAvailable()) {
                    dispatchNext(false);
                    return;
                }
            }
            switch (error) {
                case "获取下载地址失败":
                    code = 3;
                    break;
                case "获取课程数据失败":
                    code = 1;
                    break;
                case "获取课程详情失败":
                    code = 2;
                    break;
                case "空间不足200M":
                    code = 5;
                    break;
                case "创建文件失败":
                    code = 4;
                    break;
            }
        }

        if (currentCourse != null) {
            currentCourse.setStatus("error" + "(" + code + ")");
            if (listener != null) {
                listener.onCourseError(currentCourse, "error" + "(" + code + ")");
            }
            if (dao != null) {
                dao.insertOrReplace(currentCourse);
            }
        }
        dispatchNext(true);
    }

    /**
     * The first call builds the DAO and the requester, so the application's DAO session must
     * already exist.
     */
    public static CourseDownloader getInstance() {
        if (instance == null) {
            synchronized (CourseDownloader.class) {
                if (instance == null) {
                    instance = new CourseDownloader();
                }
            }
        }
        return instance;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    /**
     * Each course's status must be non-null. Courses whose status contains error, and any whose
     * key is already queued, are skipped. Nothing is started here; startIfIdle or enqueue does
     * that.
     */
    public void addToQueue(List<DownloadCourseBean> courseList) {
        if (queue == null) {
            queue = new ArrayList<>();
        }

        for (DownloadCourseBean courseBean : courseList) {
            if (courseBean.getStatus().contains("error")) {
                continue;
            }
            String key = courseBean.getAlbumGoodsId() + courseBean.getCourseGoodsId();
            if (!queuedKeys.contains(key)) {
                queue.add(courseBean);
                queuedKeys.add(key);
            }
        }
    }

    public void removeListener() {
        listener = null;
    }

    /**
     * Starts the first waiting course only when none is running; no course is removed from the
     * queue.
     */
    public void startIfIdle() {
        if (downloading) return;
        dispatchNext(false);
    }

    /**
     * Stops the running transfer and marks every queued course stop, or error when isError is
     * true, saving them all in one transaction. The queue and keys are kept, so enqueue can later
     * set a course back to wait.
     */
    public void cancelAll(boolean isError) {
        downloading = false;
        if (currentCourse != null) {
            currentCourse.setProgress(0);
        }

        currentCourse = null;
        cancelled = true;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (queue != null) {
            for (DownloadCourseBean course : queue) {
                course.setStatus(isError ? "error" : "stop");
            }
            dao.insertOrReplaceInTx(queue);
        }
    }

    /**
     * Empties only the queue and the key set; the running course and the stored rows are left as
     * they are.
     */
    public void clearQueue() {
        if (queue != null) {
            queue.clear();
        }
        if (queuedKeys != null) {
            queuedKeys.clear();
        }
    }

    /**
     * If the bean matches the running course by album and course goods id, its transfer is
     * disposed, and dispatchNext removes it and starts the next. Otherwise it is removed from the
     * queue by equals. Either way its row, key and cover file are deleted and a del event is
     * posted.
     */
    public void removeCourse(DownloadCourseBean bean) {
        if (currentCourse != null && TextUtils.equals(currentCourse.getAlbumGoodsId(), bean.getAlbumGoodsId())
                && TextUtils.equals(currentCourse.getCourseGoodsId(), bean.getCourseGoodsId())) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            dispatchNext(true);
        } else {
            queue.remove(bean);
        }
        dao.delete(bean);
        queuedKeys.remove(bean.getAlbumGoodsId() + bean.getCourseGoodsId());


        EventBus.getDefault().post(new DownloadActionBean("del", bean));
        CacheUtils.deletePath(FilePaths.getCoverPath(bean.getAlbumGoodsId(), bean.getCourseGoodsId()));
    }

    /**
     * Acts only while a course is current; a nonzero code or missing data fails the course with
     * code 1. Share, practice and guide fields are cleared, and the download and read and listen
     * flags are set before the detail is stored.
     */
    public void onLessonDetail(LessonDetailBean detail) {
        if (currentCourse != null) {
            LessonDetailBean.DataBean data = detail.getData();
            if (detail.getCode() == 0 && data != null) {
                data.setCampGuideInfo(null);
                data.setPractice(null);
                data.setShareImg(null);
                data.setShareUrl(null);
                data.setShareLearn(null);
                data.setShareSecondTitle(null);
                data.setShareMainTitle(null);
                data.setListCoverImg(null);
                data.setDownload(true);
                data.setCanRead("1");
                data.setCanListen("1");

                DownloadBean downloadBean = new DownloadBean();
                downloadBean.setAlbumGoodsId(data.getAlbumGoodsId());
                downloadBean.setAlbumId(data.getAlbumId());
                downloadBean.setCourseGoodsId(data.getCourseGoodsId());
                downloadBean.setCourseId(data.getCourseId());
                // Makes sure the course's user directory exists before any file path inside it is
                // used.
                String userSubDir = FilePaths.getUserSubDir(data.getAlbumGoodsId(), data.getCourseGoodsId());
                File userSubDirFile = new File(userSubDir);
                if (!userSubDirFile.exists()) {
                    userSubDirFile.mkdirs();
                }
                String albumCoverPath = FilePaths.getCoverPath(currentCourse.getAlbumGoodsId(), currentCourse.getAlbumGoodsId());
                File albumCoverFile = new File(albumCoverPath);
                // The album cover is fetched only when its file is missing or empty; the course
                // cover is always fetched.
                if (!albumCoverFile.exists() || albumCoverFile.length() == 0L) {
                    downloadBean.putDownload(currentCourse.getAlbumIconUrl(), albumCoverPath);
                }

                String coverPath = FilePaths.getCoverPath(currentCourse.getAlbumGoodsId(), currentCourse.getCourseGoodsId());
                downloadBean.putDownload(currentCourse.getIconUrl(), coverPath);

                ExplainBean explainBean = data.getExplain();
                if (explainBean != null) {
                    explainBean.setDownload(true);
                    String audioFileUrl = explainBean.getAudioFileUrl();
                    try {
                        // Audio URLs arrive encrypted and are decrypted with the URL key, and the
                        // detail keeps the local path instead. A decryption failure fails the
                        // course with code 3 before anything is saved or downloaded.
                        String localPath = FilePaths.getUserFilePath(data.getAlbumGoodsId(), data.getCourseGoodsId(), "audio" + UserSession.getUserId() + data.getCourseGoodsId());
                        downloadBean.putDownload(DesCipher.decryptWithKey(audioFileUrl, AppConfig.URL_KEY), localPath);
                        explainBean.setAudioFileUrl(localPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onDownloadError("获取下载地址失败");
                        return;
                    }

                    String courseCoverImg = explainBean.getCourseCoverImg();
                    String localPath = FilePaths.getUserFileDir(data.getAlbumGoodsId(), data.getCourseGoodsId(), "cover" + UserSession.getUserId() + data.getCourseGoodsId());
                    downloadBean.putDownload(courseCoverImg, localPath);
                    explainBean.setCourseCoverImg(localPath);

                    List<ExplainDetailBean> explainDetail = explainBean.getExplainDetail();

                    if (explainDetail != null && !explainDetail.isEmpty()) {
                        //过滤出视频
                        List<ExplainDetailBean> videoList = new ArrayList<>();
                        // Image entries are downloaded and their content replaced by the local
                        // path; video entries are dropped from the stored detail and are not
                        // downloaded.
                        for (ExplainDetailBean bean : explainDetail) {
                            if ("image".equals(bean.getArticleType())) {
                                String imageUrl = bean.getArticleContent();
                                String imagePath = FilePaths.getUserFileDir(data.getAlbumGoodsId(), data.getCourseGoodsId(), bean.getDetailId() + UserSession.getUserId() + data.getCourseGoodsId());
                                downloadBean.putDownload(imageUrl, imagePath);
                                bean.setArticleContent(imagePath);
                            }

                            if ("video".equals(bean.getArticleType())) {
                                videoList.add(bean);
                            }
                        }

                        explainDetail.removeAll(videoList);
                    }


                    explainBean.setRelationCourseList(null);
                }

                ReadyListenBean readyListenBean = data.getReadyListen();
                // Preview audio is handled only when there is at least one entry, and the course
                // is then marked readyListen 1.
                if (readyListenBean != null && readyListenBean.getAudioDetail() != null && !readyListenBean.getAudioDetail().isEmpty()) {
                    currentCourse.setReadyListen("1");
                    readyListenBean.setDownload(true);
                    List<AudioDetailBean> audioDetail = readyListenBean.getAudioDetail();
                    for (AudioDetailBean bean : audioDetail) {
                        String audioType = bean.getAudioType();
                        String audioFileUrl = bean.getAudioFileUrl();
                        try {
                            String localPath = FilePaths.getUserFilePath(data.getAlbumGoodsId(), data.getCourseGoodsId(), audioType + UserSession.getUserId() + data.getCourseGoodsId());
                            downloadBean.putDownload(DesCipher.decryptWithKey(audioFileUrl, AppConfig.URL_KEY), localPath);
                            bean.setAudioFileUrl(localPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onDownloadError("获取下载地址失败");
                            return;
                        }
                    }
                }

                // Resets the file index for this course's first file. The save comes before the
                // transfer so it serialises the detail with all paths already replaced.
                urlIndex = 0;
                saveLessonDetail(detail);
                downloadNextFile(downloadBean);
            } else {
                //异常
                onDownloadError("获取课程数据失败");
            }
        }
    }

    /**
     * Video and live counterpart of onLessonDetail. It fetches the covers the same way, plus the
     * replay video, whose decrypted URL is downloaded to a path from getYlFilePath that then
     * replaces the URL in the detail. A null replay URL leaves only the covers to fetch.
     */
    public void onLiveDetail(LiveCourseDetailBean detail) {
        if (currentCourse != null) {
            LiveCourseDetailBean.DataBean data = detail.getData();
            if (detail.getCode() == 0 && data != null) {
                data.setDownload(true);
                DownloadBean downloadBean = new DownloadBean();
                downloadBean.setAlbumGoodsId(data.getAlbumGoodsId());
                downloadBean.setAlbumId(data.getAlbumId());
                downloadBean.setCourseGoodsId(data.getCourseGoodsId());
                downloadBean.setCourseId(data.getCourseId());
                String userSubDir = FilePaths.getUserSubDir(data.getAlbumGoodsId(), data.getCourseGoodsId());
                File userSubDirFile = new File(userSubDir);
                if (!userSubDirFile.exists()) {
                    userSubDirFile.mkdirs();
                }

                String albumCoverPath = FilePaths.getCoverPath(currentCourse.getAlbumGoodsId(), currentCourse.getAlbumGoodsId());
                File albumCoverFile = new File(albumCoverPath);
                if (!albumCoverFile.exists() || albumCoverFile.length() == 0L) {
                    downloadBean.putDownload(currentCourse.getAlbumIconUrl(), albumCoverPath);
                }

                String coverPath = FilePaths.getCoverPath(currentCourse.getAlbumGoodsId(), currentCourse.getCourseGoodsId());
                downloadBean.putDownload(currentCourse.getIconUrl(), coverPath);

                LiveCourseDetailBean.DataBean.ReplayUrlBean replayUrl = data.getReplayUrl();
                if (replayUrl != null) {
                    try {
                        String localPath = FilePaths.getYlFilePath(data.getAlbumGoodsId(), data.getCourseGoodsId(), "video" + UserSession.getUserId() + data.getCourseGoodsId());
                        downloadBean.putDownload(DesCipher.decryptWithKey(replayUrl.getVideoUrl(), AppConfig.URL_KEY), localPath);
                        replayUrl.setVideoUrl(localPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onDownloadError("获取下载地址失败");
                        return;
                    }
                }

                urlIndex = 0;
                saveLiveDetail(detail);
                downloadNextFile(downloadBean);
                // Stores this detail's landscape flag after the first file has been started.
                CacheStore.put("key_current_video_need_landscape", detail.getData().isLandscape());
            } else {
                //异常
                onDownloadError("获取课程数据失败");
            }
        }
    }

    /**
     * Sets the course to wait and adds it. If its key is already queued, the queued entry with the
     * same ids is set to wait instead of the passed object. If nothing is running, it starts the
     * first waiting course with the same space check as dispatchNext, removing nothing from the
     * queue.
     */
    public void enqueue(DownloadCourseBean data) {
        data.setStatus("wait");
        if (queue == null) {
            queue = new ArrayList<>();
        }
        String queueKey = data.getAlbumGoodsId() + data.getCourseGoodsId();
        if (queue.isEmpty()) {
            queue.add(data);
            queuedKeys.add(queueKey);
        } else {
            if (queuedKeys.contains(queueKey)) {
                for (DownloadCourseBean bean : queue) {
                    if (TextUtils.equals(bean.getAlbumGoodsId(), data.getAlbumGoodsId())
                            && TextUtils.equals(bean.getCourseGoodsId(), data.getCourseGoodsId())) {
                        bean.setStatus("wait");
                        break;
                    }
                }
            } else {
                queue.add(data);
                queuedKeys.add(queueKey);
            }
        }

        if (downloading) return;

        currentDownload = null;
        currentCourse = null;

        for (DownloadCourseBean course : queue) {
            if ("wait".equals(course.getStatus())) {
                currentCourse = course;
                break;
            }
        }

        if (currentCourse == null) {
            downloading = false;
            return;
        }
        cancelled = false;
        downloading = true;
        notifyStart();

        long space = SDCardUtils.getExternalAvailableSize();
        long limit = 200L * 1024 * 1024;
        if (space < limit) {
            onDownloadError("空间不足200M");
        } else {
            detailRequester.requestDetail(currentCourse);
        }
    }

    /**
     * Any failure of either detail request maps to code 2.
     */
    public void onDetailError() {
        onDownloadError("获取课程详情失败");
    }

    /**
     * Returns 0 while no files are being fetched, including while a course's detail is still being
     * requested.
     */
    public int getCurrentProgress() {
        return currentDownload == null ? 0 : currentDownload.getAllDownloadProgress();
    }

    /**
     * Empty string when idle or when no course is current.
     */
    public String getCurrentCourseId() {
        return downloading && currentCourse != null ? currentCourse.getCourseGoodsId() : "";
    }
}
