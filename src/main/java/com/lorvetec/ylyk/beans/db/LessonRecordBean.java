/*
 * Records one listening session of an audio lesson for the current user: album, course and audio
 * ids, the audio type, a time stamp, marked points, a listen count, an upload flag and a list of
 * timed listening actions. A record is built from a media config at the start, and then gains
 * UserActionBean entries whose durations grow one tick per call to setDuration().
 */
package com.lorvetec.ylyk.beans.db;

import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data holder for one lesson listening record; mutable, with no checks on any field.
 */
public class LessonRecordBean {

    private Long id;//唯一ID 数据库主键ID
    /**
     * Own id, separate from the database key; the config constructor derives it from the clock.
     */
    private String uuid;//自定义ID

    private String albumId;
    private String albumGoodsId;
    private String userId;
    private String courseId;
    private String audioId;
    private String courseGoodsId;
    //课程类型
    private int audioType;
    private boolean uploaded;
    private String recordTime;//记录时间
    /**
     * Marked points as an int array; toString prints it with Arrays.toString, so null prints as
     * "null".
     */
    private int[] markPoints;
    /**
     * Not set by the config constructor, so it starts at 0 there.
     */
    private int listenTimes;
    private List<UserActionBean> listenRecords;//听课记录

    /**
     * Stores every argument as given, including the array and the list references.
     */
    public LessonRecordBean(Long id, String uuid, String albumId,
                            String albumGoodsId, String userId, String courseId, String audioId,
                            String courseGoodsId, int audioType, boolean uploaded,
                            String recordTime, int[] markPoints, int listenTimes,
                            List<UserActionBean> listenRecords) {
        this.id = id;
        this.uuid = uuid;
        this.albumId = albumId;
        this.albumGoodsId = albumGoodsId;
        this.userId = userId;
        this.courseId = courseId;
        this.audioId = audioId;
        this.courseGoodsId = courseGoodsId;
        this.audioType = audioType;
        this.uploaded = uploaded;
        this.recordTime = recordTime;
        this.markPoints = markPoints;
        this.listenTimes = listenTimes;
        this.listenRecords = listenRecords;
    }

    public LessonRecordBean() {
    }

    /**
     * Takes the user from the session and the ids, type and marked points from the config, then
     * starts with an empty action list and the current time. id stays null, uploaded false and
     * listenTimes 0. The uuid is the millisecond clock minus audioType: at 1,000,000 ms with type
     * 2 it is "999998". Two records of the same type made in the same millisecond get the same
     * uuid.
     */
    public LessonRecordBean(MediaConfigBean bean) {
        this.userId = UserSession.getUserId();
        this.albumId = bean.getAlbumId();
        this.courseId = bean.getCourseId();
        this.albumGoodsId = bean.getAlbumGoodsId();
        this.courseGoodsId = bean.getCourseGoodsId();
        this.audioId = bean.getAudioId();
        this.audioType = bean.getType();
        // The array the config returns is stored without copying here.
        this.markPoints = bean.getUploadPointCounts();
        this.listenRecords = new ArrayList<>();
        this.recordTime = TimeUtils.getCurrentTime();
        this.uuid = String.valueOf(System.currentTimeMillis() - audioType);
    }

    public String getAlbumGoodsId() {
        return this.albumGoodsId;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public String getAudioId() {
        return this.audioId;
    }

    public int getAudioType() {
        return this.audioType;
    }

    public String getCourseGoodsId() {
        return this.courseGoodsId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public Long getId() {
        return this.id;
    }

    public List<UserActionBean> getListenRecords() {
        return this.listenRecords;
    }

    public int getListenTimes() {
        return this.listenTimes;
    }

    public int[] getMarkPoints() {
        return this.markPoints;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public boolean getUploaded() {
        return this.uploaded;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Same value as getUploaded; both accessors read the one field.
     */
    public boolean isUploaded() {
        return uploaded;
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

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setListenRecords(List<UserActionBean> listenRecords) {
        this.listenRecords = listenRecords;
    }

    public void setListenTimes(int listenTimes) {
        this.listenTimes = listenTimes;
    }

    public void setMarkPoints(int[] markPoints) {
        this.markPoints = markPoints;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Leaves out albumGoodsId and courseGoodsId. The action list prints each UserActionBean
     * through Object.toString, because that class does not override it.
     */
    @Override
    public String toString() {
        return "LessonRecordBean{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", albumId='" + albumId + '\'' +
                ", userId='" + userId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", audioId='" + audioId + '\'' +
                ", audioType=" + audioType +
                ", uploaded=" + uploaded +
                ", recordTime='" + recordTime + '\'' +
                ", markPoints=" + Arrays.toString(markPoints) +
                ", listenTimes=" + listenTimes +
                ", listenRecords=" + listenRecords +
                '}';
    }


    /**
     * One timed listening action: a start time in seconds and as text, plus a running count of
     * seconds credited to it.
     */
    public static class UserActionBean {
        private long startTimeLong;
        private String startTime;
        private long duration;

        public UserActionBean() {
            // Dividing by 1000 gives the unit that setDuration() compares against; both start
            // values are taken from the clock when the bean is made.
            this.startTimeLong = TimeUtils.getCurrentMillis() / 1000;
            this.startTime = TimeUtils.getCurrentTime();
        }

        public long getDuration() {
            return duration;
        }

        public String getStartTime() {
            return startTime;
        }

        public long getStartTimeLong() {
            return startTimeLong;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStartTimeLong(long startTimeLong) {
            this.startTimeLong = startTimeLong;
        }

        /**
         * Ticks the count by one when the clock agrees. It uses the gap: the seconds since start
         * minus the seconds already counted. With start 100, duration 10 and now 112, the gap is
         * 2, so duration becomes 11 and the call returns true. At now 115 the gap is 5, so it
         * returns false and leaves duration at 10. A gap of zero or less still increments, so
         * calls made faster than once per second push the count ahead of the clock. This differs
         * from setDuration(long), which simply overwrites the count.
         */
        public boolean setDuration() {
            long currentTime = TimeUtils.getCurrentMillis() / 1000;
            long calculatedDuration = currentTime - startTimeLong - duration;

            if (calculatedDuration > 3) {
                return false; // Elapsed time is more than 3 seconds ahead of the counted duration
            } else {
                duration++;
                return true; // Duration successfully updated
            }
        }

        /**
         * Copies all three fields from the other bean without reading the clock, so the copy keeps
         * the original start time.
         */
        public UserActionBean(UserActionBean bean) {
            this.startTime = bean.getStartTime();
            this.startTimeLong = bean.getStartTimeLong();
            this.duration = bean.getDuration();
        }
    }
}
