/*
 * Holds the whole lesson explanation page: teacher and team details, cover image, audio file URL
 * and length, title and its translation, difficulty, the article's title, author and content,
 * price, and the ids of the next and previous goods. It nests the detailed content as
 * ExplainDetailBean entries, word and sentence entries as WordSentenceChildBean, related courses,
 * team members as EditorInfoBean, and the interaction block as one BeautifulInteractBean. Flags
 * mark download, Chinese display, content and player locks, and guide display. Getters return the
 * stored references, so changing a returned list changes this bean's data.
 */
package com.lorvetec.ylyk.beans.Leson;

import com.lorvetec.ylyk.beans.EditorInfoBean;

import java.util.List;

/**
 * 课程讲解
 * explain代表 讲解页面
 */
public class ExplainBean {
    private String teacherId;
    private String teacherName;
    private String teacherImg;
    private String teamInfo;
    private String courseCoverImg;
    private String audioFileUrl;
    private String knowledgeExpandUrl;
    private String courseDifficulty;
    private String courseTitle;
    /**
     * audioFileMs is an int of milliseconds, so it holds at most Integer.MAX_VALUE ms, about 24.8
     * days; 0 is also what an unset value reads as.
     */
    private int audioFileMs;
    /**
     * nextGoodsId and previousGoodsId are plain strings; an unset neighbour reads as null, and
     * nothing here checks that they name existing goods.
     */
    private String nextGoodsId;
    private String previousGoodsId;
    /**
     * onSaleDate is kept as raw text with no parsing, so its format is whatever the setter
     * received.
     */
    private String onSaleDate;
    private String courseTitleTranslate;
    private String articleTitle;
    private String articleContent;
    private String articleAuthor;
    /**
     * isReadArticle is a String, not a boolean, so its getter is getIsReadArticle and callers must
     * compare the text themselves.
     */
    private String isReadArticle;
    private String courseIntroduce;
    private String audioInfoId;
    /**
     * Every boolean flag defaults to false until set; contentLocked and playerLocked are separate,
     * so one can be on while the other is off.
     */
    private boolean download;
    private boolean showChinese;
    private int textSize;
    /**
     * price is text, not a number, so any arithmetic needs parsing by the caller.
     */
    private String price;
    private boolean contentLocked;
    private boolean playerLocked;
    /**
     * GuideContentShow starts with a capital letter, unlike the other fields, while its accessors
     * use the usual isGuideContentShow and setGuideContentShow names.
     */
    private boolean GuideContentShow;

    /**
     * The list fields below start as null, not empty, so a caller must check for null before
     * iterating when no setter has run.
     */
    private List<RelationBean> relationCourseList;

    /**
     * explainDetail holds the detailed content entries, each an ExplainDetailBean with its own
     * audio start and end, lock flags and price.
     */
    private List<ExplainDetailBean> explainDetail;

    private List<WordSentenceChildBean> wordSentence;

    /**
     * beautifulInteract is a single object, not a list; its own totalInteract and item list
     * describe the interaction block.
     */
    private BeautifulInteractBean beautifulInteract;

    private List<EditorInfoBean> courseTeamInfoList;//制作团队信息


    public String getArticleAuthor() {
        return articleAuthor;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public int getAudioFileMs() {
        return audioFileMs;
    }

    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    public String getAudioInfoId() {
        return audioInfoId;
    }

    public BeautifulInteractBean getBeautifulInteract() {
        return beautifulInteract;
    }

    public String getCourseCoverImg() {
        return courseCoverImg;
    }

    public String getCourseDifficulty() {
        return courseDifficulty;
    }

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    public List<EditorInfoBean> getCourseTeamInfoList() {
        return courseTeamInfoList;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseTitleTranslate() {
        return courseTitleTranslate;
    }

    public List<ExplainDetailBean> getExplainDetail() {
        return explainDetail;
    }

    public String getIsReadArticle() {
        return isReadArticle;
    }

    public String getKnowledgeExpandUrl() {
        return knowledgeExpandUrl;
    }

    public String getNextGoodsId() {
        return nextGoodsId;
    }

    public String getOnSaleDate() {
        return onSaleDate;
    }

    public String getPreviousGoodsId() {
        return previousGoodsId;
    }

    public String getPrice() {
        return price;
    }

    public List<RelationBean> getRelationCourseList() {
        return relationCourseList;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeamInfo() {
        return teamInfo;
    }

    public int getTextSize() {
        return textSize;
    }

    public List<WordSentenceChildBean> getWordSentence() {
        return wordSentence;
    }

    /**
     * Returns only this page-level flag; each ExplainDetailBean holds its own contentLocked, and
     * nothing here keeps the two in step.
     */
    public boolean isContentLocked() {
        return contentLocked;
    }

    public boolean isDownload() {
        return download;
    }

    public boolean isGuideContentShow() {
        return GuideContentShow;
    }

    public boolean isPlayerLocked() {
        return playerLocked;
    }

    public boolean isShowChinese() {
        return showChinese;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setAudioFileMs(int audioFileMs) {
        this.audioFileMs = audioFileMs;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }

    public void setAudioInfoId(String audioInfoId) {
        this.audioInfoId = audioInfoId;
    }

    public void setBeautifulInteract(BeautifulInteractBean beautifulInteract) {
        this.beautifulInteract = beautifulInteract;
    }

    public void setContentLocked(boolean contentLocked) {
        this.contentLocked = contentLocked;
    }

    public void setCourseCoverImg(String courseCoverImg) {
        this.courseCoverImg = courseCoverImg;
    }

    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }

    public void setCourseIntroduce(String courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    public void setCourseTeamInfoList(List<EditorInfoBean> courseTeamInfoList) {
        this.courseTeamInfoList = courseTeamInfoList;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseTitleTranslate(String courseTitleTranslate) {
        this.courseTitleTranslate = courseTitleTranslate;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public void setExplainDetail(List<ExplainDetailBean> explainDetail) {
        this.explainDetail = explainDetail;
    }

    /**
     * The parameter name differs from the field only in case, which is why the assignment needs no
     * this.
     */
    public void setGuideContentShow(boolean guideContentShow) {
        GuideContentShow = guideContentShow;
    }

    /**
     * Takes the String form directly; no conversion to or from boolean happens here.
     */
    public void setIsReadArticle(String isReadArticle) {
        this.isReadArticle = isReadArticle;
    }

    public void setKnowledgeExpandUrl(String knowledgeExpandUrl) {
        this.knowledgeExpandUrl = knowledgeExpandUrl;
    }

    public void setNextGoodsId(String nextGoodsId) {
        this.nextGoodsId = nextGoodsId;
    }

    public void setOnSaleDate(String onSaleDate) {
        this.onSaleDate = onSaleDate;
    }

    public void setPlayerLocked(boolean playerLocked) {
        this.playerLocked = playerLocked;
    }

    public void setPreviousGoodsId(String previousGoodsId) {
        this.previousGoodsId = previousGoodsId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRelationCourseList(List<RelationBean> relationCourseList) {
        this.relationCourseList = relationCourseList;
    }

    public void setShowChinese(boolean showChinese) {
        this.showChinese = showChinese;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeamInfo(String teamInfo) {
        this.teamInfo = teamInfo;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setWordSentence(List<WordSentenceChildBean> wordSentence) {
        this.wordSentence = wordSentence;
    }
}
