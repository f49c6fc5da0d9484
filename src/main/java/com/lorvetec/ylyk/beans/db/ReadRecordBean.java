/*
 * Stores one speech-reading attempt for a user: the section it belongs to, a high score, five
 * sub-scores, the recording length, per-word results and the local audio path. It can be built
 * field by field, or from an evaluation result, which fills only the user id, the scores and the
 * duration.
 */
package com.lorvetec.ylyk.beans.db;

import com.lorvetec.ylyk.beans.CSResultBean;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.List;

/**
 * Mutable holder with no checks; any field that is never set keeps its default of null, 0 or
 * false.
 */
public class ReadRecordBean {
    private Long id;//唯一ID 数据库主键ID
    private String uuid;//自定义ID


    private String userId;//用户Id
    private String sectionId;//课ID
    /**
     * Marks whether sectionId names a whole lesson section; the getter is getSection rather than
     * isSection.
     */
    private boolean section; //是否是课

    private int sectionIndex; //课标识

    /**
     * Kept apart from totalScore; no member of this class compares the two or updates this one.
     */
    private int highScore; //课 播放最高分


    private int totalScore;
    private int accuracyScore;//准确度 pron
    private int standardScore;//标准度 rhythm
    private int integrityScore;//  Integrity 是否完整，是否有丢词
    private int fluencyScore;// 流利度 overall
    private int duration;//录音时长
    /**
     * Per-word scores of the evaluation; the result constructor leaves this null.
     */
    private List<CSResultBean.ResultBean.DetailsBean.WordsBean> wordResultList;//单词的分数

    private String audioPath;
    /**
     * Stores each argument as given, with no range checks on the scores.
     */
    public ReadRecordBean(Long id, String uuid, String userId, String sectionId,
                          boolean section, int sectionIndex, int highScore, int totalScore,
                          int accuracyScore, int standardScore, int integrityScore,
                          int fluencyScore, int duration,
                          List<CSResultBean.ResultBean.DetailsBean.WordsBean> wordResultList,
                          String audioPath) {
        this.id = id;
        this.uuid = uuid;
        this.userId = userId;
        this.sectionId = sectionId;
        this.section = section;
        this.sectionIndex = sectionIndex;
        this.highScore = highScore;
        this.totalScore = totalScore;
        this.accuracyScore = accuracyScore;
        this.standardScore = standardScore;
        this.integrityScore = integrityScore;
        this.fluencyScore = fluencyScore;
        this.duration = duration;
        this.wordResultList = wordResultList;
        this.audioPath = audioPath;
    }

    public ReadRecordBean() {
    }

    /**
     * Copies the result's scores, each through an (int) cast that drops any fractional part rather
     * than rounding, so 87.9 is stored as 87. Note the mapping: rhythm goes to standardScore, pron
     * goes to accuracyScore, and the fluency score is read from a nested object whose overall
     * value is used. sectionId, highScore, wordResultList, audioPath, uuid and id stay unset.
     */
    public ReadRecordBean(CSResultBean.ResultBean resultBean) {
        this.userId = UserSession.getUserId();

        this.totalScore = (int) resultBean.getOverall(); //总分
        // Calls getOverall on the object that getFluency returns, so a null fluency part throws a
        // NullPointerException here.
        this.fluencyScore = (int) resultBean.getFluency().getOverall();//流利度
        this.integrityScore = (int) resultBean.getIntegrity();//完整度
        this.standardScore = (int) resultBean.getRhythm();//标准度
        this.accuracyScore = (int) resultBean.getPron();//准确度
        // Taken without a cast, so the wave time is already an int.
        this.duration = resultBean.getWavetime();//录音时长
    }

    public int getAccuracyScore() {
        return this.accuracyScore;
    }

    public String getAudioPath() {
        return this.audioPath;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getFluencyScore() {
        return this.fluencyScore;
    }

    public int getHighScore() {
        return this.highScore;
    }

    public Long getId() {
        return this.id;
    }

    public int getIntegrityScore() {
        return this.integrityScore;
    }

    public boolean getSection() {
        return this.section;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public int getSectionIndex() {
        return this.sectionIndex;
    }

    public int getStandardScore() {
        return this.standardScore;
    }

    public int getTotalScore() {
        return this.totalScore;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public List<CSResultBean.ResultBean.DetailsBean.WordsBean> getWordResultList() {
        return this.wordResultList;
    }

    public void setAccuracyScore(int accuracyScore) {
        this.accuracyScore = accuracyScore;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFluencyScore(int fluencyScore) {
        this.fluencyScore = fluencyScore;
    }

    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntegrityScore(int integrityScore) {
        this.integrityScore = integrityScore;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setStandardScore(int standardScore) {
        this.standardScore = standardScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWordResultList(List<CSResultBean.ResultBean.DetailsBean.WordsBean> wordResultList) {
        this.wordResultList = wordResultList;
    }

    }
