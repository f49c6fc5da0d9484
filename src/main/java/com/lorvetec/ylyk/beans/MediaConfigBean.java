/*
 * Holds the data for one media item as plain mutable fields: source strings, ids, timing ints,
 * flags and lists, each with a paired getter and setter. Two nested holder types go with it.
 * MediaActionBean describes one span with a start position, repeat count and delay, and actionList
 * keeps these in order next to the int currentActionIndex. ParagraphsBean copies a span's start,
 * end and original index out of either an AudioItemBean or an ExplainDetailBean. Several ints
 * start at -1, and currentRepeat starts at 1, so an unset value differs from a real zero. No
 * method checks ranges, copies lists or arrays, or keeps one field consistent with another.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.Leson.AudioItemBean;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.beans.db.LessonRecordBean;

import java.util.List;

/**
 * Every setter replaces its field at once with no check. Object fields therefore read as null, and
 * primitives as their defaults, until a caller sets them.
 */
public class MediaConfigBean {
    /**
     * A bare int that defaults to 0. No constants here give its allowed values, so any int is
     * accepted.
     */
    private int type;
    private String url;
    private String name;
    private String iconUrl;
    private String audioId;
    private String courseId;
    private String author;
    private String albumId;
    private String lastCourseGoodsId;
    private String nextCourseGoodsId;
    /**
     * Holds the given LessonRecordBean by reference, so later changes to that object show through
     * getRecordBean.
     */
    private LessonRecordBean recordBean;

    /**
     * Stays null until setParagraphInfoList is called. The getter returns this same list, so edits
     * made through it change this object's list too.
     */
    private List<ParagraphsBean> paragraphInfoList;
    private int currentBufferPosition;
    /**
     * Starts at -1, not 0, so an unknown length differs from a zero one. A caller computing
     * currentPosition * 100 / duration while it is still -1 gets a negative figure: 3000 * 100 /
     * -1 = -300000. At 0 it throws ArithmeticException, so check both cases first.
     */
    private int duration = -1;
    private int currentPosition;
    /**
     * delay and firstDelay are independent ints. Nothing here makes firstDelay fall back to delay
     * when it is unset.
     */
    private int delay;
    private int firstDelay;
    /**
     * Compared against nothing in this class. The matching counter currentRepeat starts at 1, not
     * 0, so a reset should set it back to 1 to match a fresh object.
     */
    private int repeat;
    /**
     * Stays null until set. currentActionIndex defaults to 0 even when this list is null or empty,
     * so check the size before calling get(currentActionIndex).
     */
    private List<MediaActionBean> actionList;

    /**
     * All three flags default to false until set.
     */
    private boolean download;
    private boolean successively;
    private boolean collect;

    /**
     * Uses -1 as its unset marker, like duration. A real progress value of 0 is therefore still
     * distinguishable.
     */
    private int playProgress = -1;
    private int playCount;

    /** 掌握对勾 */
    private int[] pointCounts;

    /** 引导点 */
    private int[] points;

    /**
     * A separate array from pointCounts. The setters store the given array reference and the
     * getters return it, so no copy is ever taken.
     */
    private int[] uploadPointCounts;

    /**
     * Starts at -1 before any paragraph is chosen. A usable index into paragraphInfoList runs from
     * 0 to size()-1, and nothing here enforces that.
     */
    private int currentParagraph = -1;

    /** 章节原始index*/
    private int currentParagraphOriginal = -1;
    /**
     * Also starts at -1. Nothing here checks it against the length of points or pointCounts.
     */
    private int currentPoint = -1;

    /**
     * Kept apart from courseId, and albumGoodsId apart from albumId. Setting one id leaves its
     * counterpart unchanged.
     */
    private String courseGoodsId;

    private String albumGoodsId;

    /**
     * Defaults to 0, which already names the first entry of actionList. The list itself may be
     * null or empty at that point.
     */
    private int currentActionIndex;

    /**
     * Starts at 1, the same initial value MediaActionBean uses for its own counter.
     */
    private int currentRepeat = 1;


    public List<MediaActionBean> getActionList() {
        return actionList;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getAuthor() {
        return author;
    }

    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCurrentActionIndex() {
        return currentActionIndex;
    }

    public int getCurrentBufferPosition() {
        return currentBufferPosition;
    }

    public int getCurrentParagraph() {
        return currentParagraph;
    }

    public int getCurrentParagraphOriginal() {
        return currentParagraphOriginal;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getCurrentRepeat() {
        return currentRepeat;
    }

    public int getDelay() {
        return delay;
    }

    public int getDuration() {
        return duration;
    }

    public int getFirstDelay() {
        return firstDelay;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLastCourseGoodsId() {
        return lastCourseGoodsId;
    }

    public String getName() {
        return name;
    }

    public String getNextCourseGoodsId() {
        return nextCourseGoodsId;
    }

    public List<ParagraphsBean> getParagraphInfoList() {
        return paragraphInfoList;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    /**
     * Returns the stored array itself, so writes into it change this object. The same holds for
     * points and uploadPointCounts.
     */
    public int[] getPointCounts() {
        return pointCounts;
    }

    public int[] getPoints() {
        return points;
    }

    public LessonRecordBean getRecordBean() {
        return recordBean;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getType() {
        return type;
    }

    public int[] getUploadPointCounts() {
        return uploadPointCounts;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isDownload() {
        return download;
    }

    public boolean isSuccessively() {
        return successively;
    }

    public void setActionList(List<MediaActionBean> actionList) {
        this.actionList = actionList;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCurrentActionIndex(int currentActionIndex) {
        this.currentActionIndex = currentActionIndex;
    }

    public void setCurrentBufferPosition(int currentBufferPosition) {
        this.currentBufferPosition = currentBufferPosition;
    }

    public void setCurrentParagraph(int currentParagraph) {
        this.currentParagraph = currentParagraph;
    }

    public void setCurrentParagraphOriginal(int currentParagraphOriginal) {
        this.currentParagraphOriginal = currentParagraphOriginal;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCurrentRepeat(int currentRepeat) {
        this.currentRepeat = currentRepeat;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFirstDelay(int firstDelay) {
        this.firstDelay = firstDelay;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLastCourseGoodsId(String lastCourseGoodsId) {
        this.lastCourseGoodsId = lastCourseGoodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextCourseGoodsId(String nextCourseGoodsId) {
        this.nextCourseGoodsId = nextCourseGoodsId;
    }

    public void setParagraphInfoList(List<ParagraphsBean> paragraphInfoList) {
        this.paragraphInfoList = paragraphInfoList;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setPointCounts(int[] pointCounts) {
        this.pointCounts = pointCounts;
    }

    public void setPoints(int[] points) {
        this.points = points;
    }

    public void setRecordBean(LessonRecordBean recordBean) {
        this.recordBean = recordBean;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setSuccessively(boolean successively) {
        this.successively = successively;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadPointCounts(int[] uploadPointCounts) {
        this.uploadPointCounts = uploadPointCounts;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Holds one span as six ints: start, end, start position, repeat count, current repeat and
     * delay. No unit is enforced here, and nothing checks that startTime is not after endTime.
     */
    public static class MediaActionBean {
        /** 开始音频时间 */
        private int startTime;
        /** 结束时间 */
        private int endTime;
        /** 开始播放位置 */
        private int position;
        /** 重复次数 */
        private int repeat;
        /** 当前重复次数 */
        private int currentRepeat = 1;
        /** 延迟时间 */
        private int delay;

        public int getCurrentRepeat() {
            return currentRepeat;
        }

        public int getDelay() {
            return delay;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getPosition() {
            return position;
        }

        public int getRepeat() {
            return repeat;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setCurrentRepeat(int currentRepeat) {
            this.currentRepeat = currentRepeat;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setRepeat(int repeat) {
            this.repeat = repeat;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        @Override
        public String toString() {
            // Prints delay first and then the other five fields. This is not declaration order.
            return "MediaActionBean{" +
                    "delay=" + delay +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", position=" + position +
                    ", repeat=" + repeat +
                    ", currentRepeat=" + currentRepeat +
                    '}';
        }
    }

    /**
     * Has only the two constructors that take a source bean. Declaring them removes Java's
     * implicit no-arg constructor, so new ParagraphsBean() does not compile.
     */
    public static class ParagraphsBean {
        private int startTime;
        private int endTime;
        private int original;

        /**
         * Copies three ints from an AudioItemBean once, at construction. Later changes to the
         * source do not reach this copy. A null bean throws NullPointerException on the first
         * getter call.
         */
        public ParagraphsBean(AudioItemBean bean) {

            startTime = bean.getItemStartMs();
            endTime = bean.getItemEndMs();
            // Keeps the source's getOriginalPosition value beside the times. The entry therefore
            // still carries that number wherever it sits in paragraphInfoList.
            original = bean.getOriginalPosition();
        }

        public int getEndTime() {
            return endTime;
        }

        public int getOriginal() {
            return original;
        }

        public int getStartTime() {
            return startTime;
        }

        /**
         * The setters let the span change after construction. Nothing keeps startTime at or below
         * endTime.
         */
        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setOriginal(int original) {
            this.original = original;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }


        /**
         * Reads audioStartMs and audioEndMs from an ExplainDetailBean, where the other constructor
         * reads itemStartMs and itemEndMs. Both constructors fill the same three fields.
         */
        public ParagraphsBean(ExplainDetailBean bean) {

            startTime = bean.getAudioStartMs();
            endTime = bean.getAudioEndMs();
            original = bean.getOriginalPosition();
        }


    }
}
