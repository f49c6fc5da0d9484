/*
 * Backs the word book screen. It turns the shared word cache in PlayerState.wordCache into a
 * display list, and it can sort that list either alphabetically with letter section tags or newest
 * first with date tags. It also posts quiet requests that delete one or many collected words on
 * the server. When a delete succeeds with code 0 and non-null data, onRequestSuccess drops the
 * matching entries from the cache and from the local database, so the cache and database change
 * only after the server confirms.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.gen.WordBeanDao;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.TextHelper;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class WordBookPresenter extends BaseRequestPresenter {

    /**
     * The view that receives the built word list and its letter tags.
     */
    private WordBookActivity activity;

    private List<WordBean> wordList;

    /**
     * Snapshot of the words sent in the latest batch request. onRequestSuccess reads it back
     * because the batch tag carries no words, and a newer removeWords call replaces it even if an
     * older reply has not yet arrived.
     */
    private ArrayList<WordBean> selectedWords = new ArrayList<>();

    private WordBeanDao wordDao;

    WordBookPresenter(WordBookActivity activity) {
        super(activity);
        this.activity = activity;
        // Database access object taken from the application-wide session, used only to delete rows
        // after the server confirms.
        wordDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
    }

    @Override
    protected void onRequestSuccess(String tag, Object response) {

        if (response instanceof BaseResponseBean) {
            BaseResponseBean responseBean = (BaseResponseBean) response;
            // Any non-zero code or null data is treated as a failure and leaves the cache and
            // database untouched.
            if (responseBean.getCode() != 0) return;
            if (responseBean.getData() == null) return;

            if (tag.startsWith("removeWordBook")) {
                // Strips the prefix to recover the lowercase cache key built in removeWord; for
                // example, the tag "removeWordBookapple" gives "apple".
                String wordKey = tag.replace("removeWordBook", "");
                WordBean removedWord = PlayerState.wordCache.remove(wordKey);
                if (removedWord != null) {
                    wordDao.delete(removedWord);
                }

            } else if ("removeWordsBatch".equals(tag)) {
                for (int i = 0; i < selectedWords.size(); i++) {
                    // Keys are lowercased the same way removeWord builds them, and words already
                    // missing from the cache are skipped.
                    WordBean removedWord = PlayerState.wordCache.remove(selectedWords.get(i).getWord().toLowerCase());
                    if (removedWord != null) {
                        wordDao.delete(removedWord);
                    }
                }
                // Only the batch path refreshes the screen after deleting.
                showWordList();
            }
        }
    }

    public void showWordList() {
        // Copies the cache values into a new list, so later sorting reorders the copy and not the
        // map. The beans themselves are shared, so the flag and tag resets below also change the
        // cached objects.
        if (PlayerState.wordCache == null || PlayerState.wordCache.isEmpty())
            wordList = new ArrayList<>();
        else
            wordList = new ArrayList<>(PlayerState.wordCache.values());

        if (!wordList.isEmpty()) {
            for (WordBean bean : wordList) {
                bean.setShowChinese(true);
                bean.setTimeTag("");
                bean.setLetterTag("");
            }

            List<String> letterTagList = buildLetterTags(wordList);

            activity.showResult(wordList, letterTagList);
        } else {
            // An empty list is passed with null letter tags rather than an empty tag list.
            activity.showResult(wordList, null);
        }
    }

    /**
     * Posts a single delete keyed by the record id. The lowercased word rides in the request tag
     * so the success handler knows which cache entry to drop.
     */
    public void removeWord(WordBean wordBean) {
        JSONObject jsonObject = JsonUtils.build("wordRecordId", wordBean.getWordRecordId());
        String wordKey = wordBean.getWord().toLowerCase();
        postJsonQuiet(ApiUrls.REMOVE_WORD, jsonObject, BaseResponseBean.class, "removeWordBook" + wordKey);
    }

    public void removeWords(ArrayList<WordBean> words) {
        if (words == null || words.isEmpty()) return;

        selectedWords.clear();
        selectedWords.addAll(words);

        StringBuilder recordIds = new StringBuilder();
        for (WordBean wordBean : words) {
            // Each id gets a leading comma: ids 5 and 9 build ",5,9", and substring(1) trims that
            // to "5,9". The early return for an empty list keeps the builder non-empty, so the
            // substring cannot fail.
            recordIds.append(",").append(wordBean.getWordRecordId());
        }

        JSONObject jsonObject = JsonUtils.build("wordRecordIds", recordIds.substring(1, recordIds.length()));
        postJsonQuiet(ApiUrls.REMOVE_WORDS_BATCH, jsonObject, BaseResponseBean.class, "removeWordsBatch");
    }

    /**
     * Sorts the given list in place and gives the first word of each starting letter an upper-case
     * tag, returning the tags in order with "#" for the non-letter group. Any exception, such as
     * charAt(0) on an empty word, is reported and yields an empty tag list.
     */
    public List<String> buildLetterTags(List<WordBean> wordList) {
        try {
            final List<String> letterTagList = new ArrayList<>();

            // Words starting with a letter come first; characters below 'a' are shifted by 32 before comparing
            Collections.sort(wordList, (o1, o2) -> {
                String word1 = o1.getWord();
                String word2 = o2.getWord();

                char[] chars1 = word1.toCharArray();
                char[] chars2 = word2.toCharArray();

                // Two words that both start with a non-letter compare equal, and such a word sorts
                // after any word starting with a letter, so the non-letter group lands at the end.
                if (chars1.length > 0 && !TextHelper.isLetter(chars1[0]) &&
                        chars2.length > 0 && !TextHelper.isLetter(chars2[0]))
                    return 0;

                if (chars1.length > 0 && !TextHelper.isLetter(chars1[0]))
                    return 1;

                if (chars2.length > 0 && !TextHelper.isLetter(chars2[0]))
                    return -1;

                int i, len;
                for (i = 0, len = Math.min(chars1.length, chars2.length); i < len; i++) {
                    char char1 = chars1[i];
                    char char2 = chars2[i];
                    // Adding 32 folds 'A' (65) to 'a' (97), so letters compare without regard to
                    // case.
                    if (char1 < 'a')
                        char1 += 32;
                    if (char2 < 'a')
                        char2 += 32;

                    if (char1 > char2)
                        return 1;

                    if (char1 < char2)
                        return -1;
                }

                if (chars1.length == chars2.length) return 0;

                // When one word is a prefix of the other, the shorter word comes first: "app"
                // against "apple" leaves the loop with i == 3 == chars1.length and returns -1.
                if (i == chars1.length) return -1;

                if (i == chars2.length) return 1;

                return 0;
            });

            // A space never equals a folded letter or '#', so the first word always gets a tag.
            // Example: the sorted words "ant", "Apple", "bee", "3d" tag ant with A, bee with B and
            // 3d with #, returning [A, B, #].
            char lastChar = ' ';
            for (WordBean bean : wordList) {
                bean.setTimeTag("");
                bean.setWordCount(0);
                char firstLetter = bean.getWord().charAt(0);
                if (TextHelper.isLetter(firstLetter)) {
                    if (firstLetter < 'a')
                        firstLetter += 32;
                    if (firstLetter != lastChar) {
                        bean.setLetterTag(String.valueOf(firstLetter).toUpperCase());
                        letterTagList.add(String.valueOf(firstLetter).toUpperCase());
                        lastChar = firstLetter;
                    }
                } else {
                    if (lastChar != '#') {
                        bean.setLetterTag("#");
                        letterTagList.add("#");
                        lastChar = '#';
                    }
                }
            }

            return letterTagList;

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Sorts in place, newest first, by collect timestamp, which is divided by 1000 before
     * formatting. The first word of each date gets that date's tag and the number of words on that
     * date; the other words keep empty tags and a zero count.
     */
    public void buildTimeTags(List<WordBean> wordList) {
        try {
            Collections.sort(wordList, (o1, o2) ->
                    Long.compare(o2.getCollectTimestamp(), o1.getCollectTimestamp()));

            // The first word of each date group carries the date tag and the group's size
            WordBean lastBean = null;
            String timeTag = "";
            int count = 0;

            for (int i = 0; i < wordList.size(); i++) {
                WordBean bean = wordList.get(i);
                bean.setLetterTag("");
                bean.setTimeTag("");
                bean.setWordCount(0);

                // Trace with A and B on one date and C on the next: at i=0, A is tagged and count
                // is reset to 0. At i=1, A's count becomes 1. At i=2, A's count becomes 2, C is
                // tagged and count is reset. The last-item step below then raises C's count from 0
                // to 1.
                count++;
                if (lastBean != null) {
                    lastBean.setWordCount(count);
                }

                String thisTimeTag = TimeUtils.formatDate(bean.getCollectTimestamp() / 1000);
                if (!timeTag.equals(thisTimeTag)) {
                    bean.setTimeTag(thisTimeTag);

                    lastBean = bean;
                    timeTag = thisTimeTag;
                    count = 0;
                }

                if (i == wordList.size() - 1) {
                    if (lastBean != null) {
                        lastBean.setWordCount(lastBean.getWordCount() + 1);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onRequestError(String tag, String responseString) {

    }

}
