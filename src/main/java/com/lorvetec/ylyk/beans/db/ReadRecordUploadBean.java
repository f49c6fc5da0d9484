/*
 * Flat, text-only form of a reading score to upload: user, course, album, exercise type, score,
 * segment id and count, a time stamp and a uuid. It is built from a ReadRecordBean, which supplies
 * only the score, and the course and segment fields are then filled through setters.
 */
package com.lorvetec.ylyk.beans.db;

import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.UserSession;

public class ReadRecordUploadBean {
    private Long id;//唯一ID 数据库主键ID

    private String userId;//用户Id
    private String courseId;//课ID
    private String albumId;
    private String exerciseType;
    /**
     * Held as text even though ReadRecordBean keeps it as an int.
     */
    private String score;
    private String segmentId;
    /**
     * Text, like segmentId; no member parses or checks either value.
     */
    private String segmentTotal;
    private String recordTime;//记录时间
    private String uuid;//自定义ID

    public ReadRecordUploadBean(Long id, String userId, String courseId,
            String albumId, String exerciseType, String score, String segmentId,
            String segmentTotal, String recordTime, String uuid) {
        this.id = id;
        this.userId = userId;
        this.courseId = courseId;
        this.albumId = albumId;
        this.exerciseType = exerciseType;
        this.score = score;
        this.segmentId = segmentId;
        this.segmentTotal = segmentTotal;
        this.recordTime = recordTime;
        this.uuid = uuid;
    }

    public ReadRecordUploadBean() {
    }

    /**
     * Takes only totalScore from the record, as text, so 87 becomes "87". It also sets the session
     * user, the current time text and a uuid from the millisecond clock. courseId, albumId,
     * exerciseType, segmentId and segmentTotal stay null until they are set. Two beans built in
     * the same millisecond share a uuid.
     */
    public ReadRecordUploadBean(ReadRecordBean recordBean) {
        this.userId = UserSession.getUserId();
        this.score = String.valueOf(recordBean.getTotalScore());
        this.recordTime = TimeUtils.getCurrentTime();
        this.uuid = String.valueOf(System.currentTimeMillis());
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public String getExerciseType() {
        return this.exerciseType;
    }

    public Long getId() {
        return this.id;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public String getScore() {
        return this.score;
    }

    public String getSegmentId() {
        return this.segmentId;
    }

    public String getSegmentTotal() {
        return this.segmentTotal;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public void setSegmentTotal(String segmentTotal) {
        this.segmentTotal = segmentTotal;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
