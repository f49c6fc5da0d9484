/*
 * Holds one detailed content entry of the explanation page: its id and sequence number, article
 * type and content, image scale, extra info, the audio range it covers in milliseconds, lock
 * flags, price and lock text. It also keeps display state such as current, Chinese display and
 * text size, and the drawing data laid over it: sentence child beans, a RectF set for underlined
 * words, and maps for good-sentence lines and tapped words. An entry can be made empty, or through
 * two constructors that set the content and audio range, one of which also sets detailId.
 */
package com.lorvetec.ylyk.beans.Leson;

import android.graphics.RectF;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用于详细内容显示 detail代表 讲解页面详情信息
 */
public class ExplainDetailBean {
    private String detailId;
    private int detailSeq;
    /**
     * isEncrypted is the only field with a non-default start value: true, so an entry built by any
     * constructor counts as encrypted until setEncrypted(false) is called.
     */
    private boolean isEncrypted = true;
    private String articleType;
    private String articleContent;
    private String articleImgScale;
    private String extendInfo;
    /**
     * audioStartMs and audioEndMs are ints in milliseconds; nothing here checks that the start
     * comes before the end, and 0 is what an unset value reads as.
     */
    private int audioStartMs;
    private int audioEndMs;
    private boolean contentLocked;
    private boolean playerLocked;
    private String price;
    private String lockText;
    private boolean current;
    private boolean showChinese;
    private int textSize;
    private int originalPosition;//用来标记被修改后在 List中的位置
    private int audioPosition;//第二层在第一层中的Position
    private List<WordSentenceChildBean> mGoodSentenceWords;//好句子的子bean
    /**
     * RectF compares by its four coordinates, so a rectangle changed after being added to a hashed
     * set or used as a map key is no longer found.
     */
    private Set<RectF> notBookWordLines;//词典中无词，划线单词
    /**
     * Each outer string key maps to its own map from rectangle to text, so one key can hold
     * several rectangles, each with its own string.
     */
    private Map<String, Map<RectF, String>> goodSentenceLines;//好句子划线
    private Map<RectF, String> clickWord; //词句播放器中被点击词汇

    /**
     * Leaves every field at its default except isEncrypted, which is true.
     */
    public ExplainDetailBean() {
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleImgScale() {
        return articleImgScale;
    }

    public String getArticleType() {
        return articleType;
    }

    public int getAudioEndMs() {
        return audioEndMs;
    }

    public int getAudioPosition() {
        return audioPosition;
    }

    public int getAudioStartMs() {
        return audioStartMs;
    }

    public Map<RectF, String> getClickWord() {
        return clickWord;
    }

    public String getDetailId() {
        return detailId;
    }

    public int getDetailSeq() {
        return detailSeq;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public Map<String, Map<RectF, String>> getGoodSentenceLines() {
        return goodSentenceLines;
    }

    public List<WordSentenceChildBean> getGoodSentenceWords() {
        return mGoodSentenceWords;
    }

    public String getLockText() {
        return lockText;
    }

    public Set<RectF> getNotBookWordLines() {
        return notBookWordLines;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    public String getPrice() {
        return price;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isContentLocked() {
        return contentLocked;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public boolean isPlayerLocked() {
        return playerLocked;
    }

    public boolean isShowChinese() {
        return showChinese;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setArticleImgScale(String articleImgScale) {
        this.articleImgScale = articleImgScale;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setAudioEndMs(int audioEndMs) {
        this.audioEndMs = audioEndMs;
    }

    public void setAudioPosition(int audioPosition) {
        this.audioPosition = audioPosition;
    }

    public void setAudioStartMs(int audioStartMs) {
        this.audioStartMs = audioStartMs;
    }

    public void setClickWord(Map<RectF, String> clickWord) {
        this.clickWord = clickWord;
    }

    public void setContentLocked(boolean contentLocked) {
        this.contentLocked = contentLocked;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDetailSeq(int detailSeq) {
        this.detailSeq = detailSeq;
    }

    /**
     * The parameter name drops the is prefix, so the field is assigned without this.
     */
    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setGoodSentenceLines(Map<String, Map<RectF, String>> goodSentenceLines) {
        this.goodSentenceLines = goodSentenceLines;
    }

    public void setGoodSentenceWords(List<WordSentenceChildBean> goodSentenceWords) {
        mGoodSentenceWords = goodSentenceWords;
    }

    public void setLockText(String lockText) {
        this.lockText = lockText;
    }

    public void setNotBookWordLines(Set<RectF> notBookWordLines) {
        this.notBookWordLines = notBookWordLines;
    }

    public void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public void setPlayerLocked(boolean playerLocked) {
        this.playerLocked = playerLocked;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowChinese(boolean showChinese) {
        this.showChinese = showChinese;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public String toString() {
        // Lists the main fields for logging, but leaves out isEncrypted, articleContent,
        // extendInfo, playerLocked, lockText and clickWord, and prints contentLocked under the
        // label locked.
        return "ExplainDetailBean{" +
                "detailId='" + detailId + '\'' +
                ", detailSeq=" + detailSeq +
                ", articleType='" + articleType + '\'' +
                ", articleImgScale='" + articleImgScale + '\'' +
                ", audioStartMs=" + audioStartMs +
                ", audioEndMs=" + audioEndMs +
                ", locked=" + contentLocked +
                ", price=" + price +
                ", current=" + current +
                ", showChinese=" + showChinese +
                ", textSize=" + textSize +
                ", originalPosition=" + originalPosition +
                ", audioPosition=" + audioPosition +
                ", mGoodSentenceWords=" + mGoodSentenceWords +
                ", notBookWordLines=" + notBookWordLines +
                ", goodSentenceLines=" + goodSentenceLines +
                '}';
    }

    /**
     * Sets only the content and audio range; detailId stays null, detailSeq stays 0 and
     * isEncrypted stays true. For example, new ExplainDetailBean(type, text, info, 1000, 4000)
     * covers the 1000 to 4000 ms span with no id.
     */
    public ExplainDetailBean(String articleType, String articleContent, String extendInfo, int audioStartMs, int audioEndMs) {
        this.articleType = articleType;
        this.articleContent = articleContent;
        this.extendInfo = extendInfo;
        this.audioStartMs = audioStartMs;
        this.audioEndMs = audioEndMs;
    }

    /**
     * Same as the five-argument constructor plus detailId, so an entry made this way can be told
     * apart from others by its id.
     */
    public ExplainDetailBean(String articleType, String articleContent, String extendInfo, int audioStartMs,
                             int audioEndMs, String detailId) {
        this.articleType = articleType;
        this.articleContent = articleContent;
        this.extendInfo = extendInfo;
        this.audioStartMs = audioStartMs;
        this.audioEndMs = audioEndMs;
        this.detailId = detailId;
    }

}
