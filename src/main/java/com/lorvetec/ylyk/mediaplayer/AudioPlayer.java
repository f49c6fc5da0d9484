package com.lorvetec.ylyk.mediaplayer;

import com.lorvetec.download.DownloadListener;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The older reading player: an album's course list, the course playing in it, the play mode and
 * order, and the speed, played through a libVLC MediaPlayer.
 */
public class AudioPlayer {

    private final MediaPlayer mediaPlayer;
    private final List<AlbumCourseListBean.CourseListBean> courseList = new ArrayList<>();
    private int currentIndex = -1;
    private String albumTypeId;
    private int playMode;
    private int playOrder;
    private boolean playWhenReady;
    private DownloadListener downloadListener;

    public AudioPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** Plays the course at position of the list; albumTypeId tells the album's kind. */
    public void playCourseList(List<AlbumCourseListBean.CourseListBean> list, int position, String albumTypeId) {
        this.albumTypeId = albumTypeId;
        updateCourseList(list, position);
        mediaPlayer.stop();
        if (getCurrentMedia() != null) {
            play();
        }
    }

    /** Takes a new order of the same courses; selectPosition is the playing course in it. */
    public void updateCourseList(List<AlbumCourseListBean.CourseListBean> list, int selectPosition) {
        courseList.clear();
        if (list != null) {
            courseList.addAll(list);
        }
        currentIndex = selectPosition;
    }

    public AlbumCourseListBean.CourseListBean getCurrentMedia() {
        return currentIndex >= 0 && currentIndex < courseList.size() ? courseList.get(currentIndex) : null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void play() {
        mediaPlayer.play();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void seekTo(long time) {
        mediaPlayer.setTime(time);
    }

    public long getCurrentTime() {
        return mediaPlayer.getTime();
    }

    public long getDuration() {
        return mediaPlayer.getLength();
    }

    /** Whether the whole media file is in the cache: the libVLC stand-in plays from no cache, so never. */
    public boolean isFullyCached() {
        return false;
    }

    public float getSpeed() {
        return mediaPlayer.getRate();
    }

    public void setSpeed(float speed) {
        mediaPlayer.setRate(speed);
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayOrder() {
        return playOrder;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
