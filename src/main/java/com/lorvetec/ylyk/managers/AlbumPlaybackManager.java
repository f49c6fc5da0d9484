/*
 * Keeps one album's playback state: its course list, media configs keyed by play mode, a cache of
 * lesson details by goods id, and the config now playing. cacheLessonDetail builds configs from
 * fetched lesson data and merges them into the stored entries for keys 1, 2 and 3. playMedia then
 * picks the stored entry for a mode, merges the caller's config into it, and hands it to the
 * shared MediaPlayManager to restore and optionally resume. createdTime is matched against
 * MediaPlayManager.getListenTime to tell whether the player is bound to this instance.
 */
package com.lorvetec.ylyk.managers;

import android.text.TextUtils;

import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.MediaConfigHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumPlaybackManager {
    private List<CourseListBean.DataBean> albumCourseList = new ArrayList<>();
    private Map<Integer/*PlayMode*/, MediaConfigBean> mediaConfigs = new HashMap<>();
    private Map<String/*goodsId*/, LessonDetailBean> lessonDetails = new HashMap<>();//缓存讲解列表
    private String albumId;
    private String albumTitle;
    private MediaConfigBean currentMedia;
    /**
     * Set once at construction and used as this instance's identity when updateAlbumCourseList
     * decides whether to push the list to the player.
     */
    private long createdTime;

    public AlbumPlaybackManager() {
        this.createdTime = System.currentTimeMillis();
    }

    public List<CourseListBean.DataBean> getAlbumCourseList() {
        return albumCourseList;
    }

    public Map<String, LessonDetailBean> getLessonDetails() {
        return lessonDetails;
    }

    public String getAlbumId() {
        return albumId;
    }
    public Map<Integer, MediaConfigBean> getMediaConfigs() {
        return mediaConfigs;
    }
    /** The type of the current media, -1 without one (as MediaPlayManager.getCurrentType). */
    public int getPlayType() {
        return currentMedia == null ? -1 : currentMedia.getType();
    }

    public MediaConfigBean getCurrentMedia() {
        return currentMedia;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * Listeners go to the shared MediaPlayManager, not to this object, and a null listener is
     * ignored.
     */
    public void removePlaybackListener(PlayerCallback listener) {
        if (listener != null) {
            MediaPlayManager.INSTANCE.removePlayerListener(listener);
        }
    }

    public void addPlaybackListener(PlayerCallback listener) {
        if (listener != null) {
            MediaPlayManager.INSTANCE.setPlayerListener(listener);
        }
    }

    /**
     * The entries are copied into the internal list, so later changes to the caller's list are not
     * seen here; null just clears it.
     */
    public void updateAlbumCourseList(List<CourseListBean.DataBean> albumCourseList) {
        this.albumCourseList.clear();
        if (albumCourseList != null) {
            this.albumCourseList.addAll(albumCourseList);
            LogUtils.debug(">>>>>>>albumCourseList.size():" + albumCourseList.size());
        }
        // The list reaches the player only if the player's listen time equals this instance's
        // creation time. albumId and albumTitle are sent along, so they should be set before this
        // call.
        if (createdTime == MediaPlayManager.INSTANCE.getListenTime()) {
            MediaPlayManager.INSTANCE.setAlbumList(albumId, albumTitle, albumCourseList);
        }
    }

    /**
     * The map object itself is kept, so later cacheLessonDetail calls also write into the caller's
     * map.
     */
    public void setLessonDetails(Map<String, LessonDetailBean> lessonDetails) {
        this.lessonDetails = lessonDetails;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * The caller's map is stored by reference, and playMedia and cacheLessonDetail put entries
     * into it.
     */
    public void setMediaConfigs(Map<Integer, MediaConfigBean> mediaConfigs) {
        this.mediaConfigs = mediaConfigs;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }
    /**
     * Merges only when an original exists for the same course goods id. Then the settings from
     * `from` are copied onto the original, which keeps its playback position, and the original is
     * returned. Otherwise `from` is returned unchanged.
     */
    private MediaConfigBean mergeMediaConfig(MediaConfigBean original, MediaConfigBean from) {
        if (original != null && TextUtils.equals(original.getCourseGoodsId(), from.getCourseGoodsId())) {
            int repeat = from.getRepeat();
            boolean download = from.isDownload();
            boolean successively = from.isSuccessively();
            List<MediaConfigBean.MediaActionBean> actionList = from.getActionList();
            int delay = from.getDelay();
            int firstDelay = from.getFirstDelay();
            String url = from.getUrl();

            original.setDownload(download);
            // Keeps the original URL only when download is true and that URL already lies under
            // FilePaths.getSoDir(). Example: with download true and the URL in that directory it
            // is kept; with download false it is replaced.
            if (!download || TextUtils.isEmpty(original.getUrl()) || !original.getUrl().contains(FilePaths.getSoDir())) {
                original.setUrl(url);
            }
            original.setRepeat(repeat);
            original.setSuccessively(successively);
            original.setActionList(actionList);
            original.setDelay(delay);
            original.setFirstDelay(firstDelay);

            // The repeat count goes back to 1 and the paragraph to -1, and the action index is
            // found again from the kept position in the new action list.
            original.setCurrentRepeat(1);
            original.setCurrentParagraph(-1);
            original.setCurrentActionIndex(MediaConfigHelper.findCurrentActionIndex(actionList, original.getCurrentPosition()));
            return original;
        }
        return from;
    }


    /**
     * lessonDetail.getData() must be non-null. Each of the three built configs is merged into the
     * entry already stored for its key, so a refetch of the same course keeps its playback
     * position.
     */
    public void cacheLessonDetail(LessonDetailBean lessonDetail) {
        MediaConfigBean explainConfig = MediaConfigHelper.buildExplainMediaConfig(lessonDetail.getData(), PlayerState.playMode);
        mediaConfigs.put(1, mergeMediaConfig(mediaConfigs.get(1), explainConfig));
        MediaConfigBean audioMedia = MediaConfigHelper.buildLessonMediaConfig(lessonDetail.getData(), true);
        mediaConfigs.put(3, mergeMediaConfig(mediaConfigs.get(3), audioMedia));
        MediaConfigBean videoMedia = MediaConfigHelper.buildLessonMediaConfig(lessonDetail.getData(), false);
        mediaConfigs.put(2, mergeMediaConfig(mediaConfigs.get(2), videoMedia));
        // A second detail with the same goods id replaces the cached one.
        lessonDetails.put(lessonDetail.getData().getCourseGoodsId(), lessonDetail);
    }

    public void playMedia(int playMode, MediaConfigBean mediaConfig, boolean isAutoPlay) {
        MediaConfigBean currentConfig = MediaPlayManager.INSTANCE.getCurrentConfig();
        // Progress resets when the player has no config or the audio ids differ. Example: a
        // current audio id "a" and a new id "b" give true.
        boolean resetProgress = currentConfig == null || !TextUtils.equals(mediaConfig.getAudioId(), currentConfig.getAudioId());
        // A mode with no stored entry takes the caller's config as it is; otherwise the caller's
        // config is merged into the stored one.
        currentMedia = mediaConfigs.get(playMode);
        if (currentMedia == null) {
            currentMedia = mediaConfig;
            mediaConfigs.put(playMode, mediaConfig);
            MediaPlayManager.INSTANCE.restoreFrom(this, currentMedia, resetProgress);
            if (isAutoPlay) {
                MediaPlayManager.INSTANCE.resumePlayback();
            }
        } else {
            // The stored entry for playMode is updated in place, or replaced for another course.
            currentMedia = mergeMediaConfig(currentMedia, mediaConfig);
            mediaConfigs.put(playMode, currentMedia);
            MediaPlayManager.INSTANCE.restoreFrom(this, currentMedia, resetProgress);
            if (isAutoPlay) {
                MediaPlayManager.INSTANCE.resumePlayback();
            }
        }
    }

    public void setCurrentMedia(MediaConfigBean currentMedia) {
        this.currentMedia = currentMedia;
    }
}
