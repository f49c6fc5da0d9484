/*
 * Plain data holder for one word or sentence entry: its texts and interpretation, two
 * pronunciations with their audio URLs, a character span, ids, extra info and a price, plus open
 * and locked flags. The start of the span is the natural sort key, so a list of entries sorts into
 * the order in which they appear in the text.
 */
package com.lorvetec.ylyk.beans.Leson;

/**
 * Comparable on charStartIndex alone, so ordering ignores every other field, and two entries with
 * the same start compare as equal even when their content differs.
 */
public class WordSentenceChildBean implements Comparable<WordSentenceChildBean> {
    //单词和句
    private String originWord;
    private String strageWord;
    private String interpretation;
    private String ukPronounce;
    private String usaPronounce;

    private String ukAudioUrl;
    private String usaAudioUrl;

    //单句
    private int charStartIndex;
    /**
     * End offset of the span; it is only stored and returned, and compareTo never reads it.
     */
    private int charEndIndex;

    private String detailId;
    private String goodSentenceId;
    private String extendInfo;
    private String price;


    //控制
    private boolean open;
    /**
     * Together with open, starts false until a setter changes it; no other member reads either
     * flag.
     */
    private boolean locked;

    public int getCharEndIndex() {
        return charEndIndex;
    }

    public int getCharStartIndex() {
        return charStartIndex;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getGoodSentenceId() {
        return goodSentenceId;
    }

    public String getInterpretation() {
        return interpretation;
    }

    public String getOriginWord() {
        return originWord;
    }

    public String getPrice() {
        return price;
    }

    public String getStrageWord() {
        return strageWord;
    }

    public String getUkAudioUrl() {
        return ukAudioUrl;
    }

    public String getUkPronounce() {
        return ukPronounce;
    }

    public String getUsaAudioUrl() {
        return usaAudioUrl;
    }

    public String getUsaPronounce() {
        return usaPronounce;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isOpen() {
        return open;
    }

    public void setCharEndIndex(int charEndIndex) {
        this.charEndIndex = charEndIndex;
    }

    public void setCharStartIndex(int charStartIndex) {
        this.charStartIndex = charStartIndex;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setGoodSentenceId(String goodSentenceId) {
        this.goodSentenceId = goodSentenceId;
    }

    public void setInterpretation(String interpretation) {
        this.interpretation = interpretation;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setOriginWord(String originWord) {
        this.originWord = originWord;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStrageWord(String strageWord) {
        this.strageWord = strageWord;
    }

    public void setUkAudioUrl(String ukAudioUrl) {
        this.ukAudioUrl = ukAudioUrl;
    }

    public void setUkPronounce(String ukPronounce) {
        this.ukPronounce = ukPronounce;
    }

    public void setUsaAudioUrl(String usaAudioUrl) {
        this.usaAudioUrl = usaAudioUrl;
    }

    public void setUsaPronounce(String usaPronounce) {
        this.usaPronounce = usaPronounce;
    }


    /**
     * Subtracting the start offsets gives ascending order: starts 5 and 12 give -7, so the entry
     * at 5 sorts first. Equal starts give 0, so a stable sort keeps their existing relative order.
     */
    @Override
    public int compareTo(WordSentenceChildBean another) {
        return this.charStartIndex - another.charStartIndex;
    }

}
