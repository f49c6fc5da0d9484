/*
 * Holds one word entry as plain fields with getters and setters and no logic of its own. It stores
 * a local id, user and record ids, the word with its UK and US pronunciations, audio URLs and
 * translation, two timestamps and an upload flag. It also keeps per-screen state: whether the
 * Chinese meaning shows, time and letter tags, a word count, editor mode and selection. The
 * twelve-argument constructor fills only the first group; the per-screen fields are reached
 * through setters.
 */
package com.lorvetec.ylyk.beans.db;

/**
 * No method checks or links fields, so any combination of values is accepted, including null
 * strings and zero timestamps.
 */
public class WordBean {
    /**
     * Leaves every field at its initial value: showChinese true, isEditorMode and isSelected
     * false, uploaded false, the numbers 0 and the strings and id null.
     */
    public WordBean() {
    }

    public long getCollectTimestamp() {
        return collectTimestamp;
    }

    /**
     * Returns the boxed Long, so it stays null until setId or the full constructor gives it a
     * value; unboxing it before then throws.
     */
    public Long getId() {
        return this.id;
    }

    public String getLetterTag() {
        return this.letterTag;
    }

    public String getTimeTag() {
        return this.timeTag;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getUkAudioUrl() {
        return this.ukAudioUrl;
    }

    public String getUkPronounce() {
        return this.ukPronounce;
    }

    /**
     * Reads the same field as isUploaded below; the two getters always agree.
     */
    public boolean getUploaded() {
        return this.uploaded;
    }

    public String getUsaAudioUrl() {
        return this.usaAudioUrl;
    }

    public String getUsaPronounce() {
        return this.usaPronounce;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getWord() {
        return this.word;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    public String getWordRecordId() {
        return this.wordRecordId;
    }

    public String getWordTranslate() {
        return this.wordTranslate;
    }

    /**
     * Per-screen flag that the twelve-argument constructor never sets, so it starts false either
     * way.
     */
    public boolean isEditorMode() {
        return isEditorMode;
    }

    /**
     * Starts false with both constructors and changes only through setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Unlike the other flags this starts true, so a new bean shows the Chinese meaning until
     * setShowChinese(false) is called.
     */
    public boolean isShowChinese() {
        return showChinese;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setCollectTimestamp(long collectTimestamp) {
        this.collectTimestamp = collectTimestamp;
    }

    public void setEditorMode(boolean editorMode) {
        isEditorMode = editorMode;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLetterTag(String letterTag) {
        this.letterTag = letterTag;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowChinese(boolean showChinese) {
        this.showChinese = showChinese;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUkAudioUrl(String ukAudioUrl) {
        this.ukAudioUrl = ukAudioUrl;
    }

    public void setUkPronounce(String ukPronounce) {
        this.ukPronounce = ukPronounce;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setUsaAudioUrl(String usaAudioUrl) {
        this.usaAudioUrl = usaAudioUrl;
    }

    public void setUsaPronounce(String usaPronounce) {
        this.usaPronounce = usaPronounce;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setWordRecordId(String wordRecordId) {
        this.wordRecordId = wordRecordId;
    }

    public void setWordTranslate(String wordTranslate) {
        this.wordTranslate = wordTranslate;
    }

    /**
     * Copies the twelve arguments straight into their fields with no checks. showChinese, timeTag,
     * letterTag, wordCount, isEditorMode and isSelected are not parameters, so they keep their
     * initial values of true, null, null, 0, false and false.
     */
    public WordBean(Long id, String userId, String wordRecordId,
                    String word, String ukPronounce, String usaPronounce,
                    String usaAudioUrl, String ukAudioUrl, String wordTranslate,
                    long timestamp, long collectTimestamp, boolean uploaded) {
        this.id = id;
        this.userId = userId;
        this.wordRecordId = wordRecordId;
        this.word = word;
        this.ukPronounce = ukPronounce;
        this.usaPronounce = usaPronounce;
        this.usaAudioUrl = usaAudioUrl;
        this.ukAudioUrl = ukAudioUrl;
        this.wordTranslate = wordTranslate;
        this.timestamp = timestamp;
        this.collectTimestamp = collectTimestamp;
        this.uploaded = uploaded;
    }

    //本地数据库id
    private Long id;
    //用户id
    private String userId;
    //单词id
    private String wordRecordId;
    //缓存时间
    private long timestamp;
    //收藏时间
    private long collectTimestamp;
    //是否已经上传
    private boolean uploaded;
    //英式音标
    private String ukPronounce;
    //美式音标
    private String usaPronounce;
    //英式发音
    private String ukAudioUrl;
    //美式发音
    private String usaAudioUrl;
    //单词翻译
    private String wordTranslate;
    //单词
    private String word;
    //是否展示中文释义
    private boolean showChinese = true;
    //时间标签
    private String timeTag;
    //字母标签
    private String letterTag;
    //单词数量
    private int wordCount;
    //是否是编辑模式
    private boolean isEditorMode = false;
    // 是否在本页面中被选择
    private boolean isSelected = false;
}
