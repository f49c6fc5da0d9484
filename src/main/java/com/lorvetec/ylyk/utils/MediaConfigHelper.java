/*
 * Builds MediaConfigBean playback configurations for lesson audio, explanation audio, word reading
 * and recordings, and maps playback positions onto the lists those configurations hold. The lesson
 * and explanation builders copy metadata from the lesson bean and resolve the audio URL. They also
 * turn article items into paragraph time ranges and set up 5-second tracking points with matching
 * count arrays. createMediaActions turns paragraphs into per-paragraph repeat actions. The find
 * and range helpers locate the action, paragraph or 5-second range for a position, and
 * updateProgressStats counts visits to those ranges.
 */
package com.lorvetec.ylyk.utils;

import com.lorvetec.ylyk.beans.Leson.AudioDetailBean;
import com.lorvetec.ylyk.beans.Leson.AudioItemBean;
import com.lorvetec.ylyk.beans.Leson.ExplainBean;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.db.LessonRecordBean;
import com.lorvetec.ylyk.beans.db.ReadRecordBean;
import com.lorvetec.ylyk.global.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体播放配置帮助类
 */

public class MediaConfigHelper {

    /**
     * 自定义重播的范围
     * @param paragraphInfoList
     * @return
     */
    public static List<MediaConfigBean.MediaActionBean> createMediaActions(List<MediaConfigBean.ParagraphsBean> paragraphInfoList, int repeat, int repeatDelay) {
        // A repeat count below 1 returns null instead of a list; buildLessonMediaConfig takes null
        // as continuous playback without paragraph repeats.
        if (repeat < 1) return null;
        List<MediaConfigBean.MediaActionBean> actionList = new ArrayList<>();
        MediaConfigBean.MediaActionBean actionBean;
        MediaConfigBean.ParagraphsBean paragraphsBean;
        // paragraphInfoList must not be null, and an empty list gives an empty action list.
        // Example: paragraphs 0–3000 and 3000–7000 with repeat 2 and delay 500 give two actions
        // with those times, each with repeat 2 and delay 500.
        for (int i = 0; i < paragraphInfoList.size(); i++) {
            paragraphsBean = paragraphInfoList.get(i);
            actionBean = new MediaConfigBean.MediaActionBean();
            actionBean.setStartTime(paragraphsBean.getStartTime());
            actionBean.setEndTime(paragraphsBean.getEndTime());
            actionBean.setRepeat(repeat);
            actionBean.setDelay(repeatDelay);
            // Only the first action starts with currentRepeat 1. The others keep MediaActionBean's
            // initial value until findCurrentActionIndex resets them.
            if(i == 0){
                actionBean.setCurrentRepeat(1);
            }
            actionList.add(actionBean);
        }
        return actionList;
    }


    /**
     * 构建课程播放配置信息
     * @param lessonBean
     * @return
     */
    public static MediaConfigBean buildLessonMediaConfig(LessonDetailBean.DataBean lessonBean, boolean isEn) {
        AudioDetailBean currentAudioDetail = null;
        List<AudioDetailBean> audioDetailList = lessonBean.getReadyListen().getAudioDetail();
        // The last matching entry wins: isEn selects the "UK" audio type and otherwise "USA" is
        // used. If neither matches, the nearly empty bean is returned below.
        for (AudioDetailBean audioDetailBean : audioDetailList) {
            if (isEn && "UK".equals(audioDetailBean.getAudioType())) {
                currentAudioDetail = audioDetailBean;
            } else if (!isEn && "USA".equals(audioDetailBean.getAudioType())) {
                currentAudioDetail = audioDetailBean;
            }
        }
        // Stored per-user settings, with defaults of article repeat 2 and delay 0 and paragraph
        // repeat 1 and delay 0.
        int laCount = (int) CacheStore.getUserValue("articleCount", 2);
        int laDelay = (int) CacheStore.getUserValue("articleDelay", 0);
        int paCount = (int) CacheStore.getUserValue("paragraphCount", 1);
        int paDelay = (int) CacheStore.getUserValue("paragraphDelay", 0);
        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        // Without matching audio, only a bare bean is returned: no URL, paragraphs, points or
        // record bean.
        if (currentAudioDetail == null) return mediaConfigBean;
        mediaConfigBean.setIconUrl(lessonBean.getListCoverImg());
        ExplainBean explainBean = lessonBean.getExplain();
        if (explainBean != null) {
            mediaConfigBean.setName(explainBean.getCourseTitle());
            mediaConfigBean.setAuthor(explainBean.getTeacherName());
        }
        mediaConfigBean.setDownload(lessonBean.isDownload());
        mediaConfigBean.setType(isEn ? 3 : 2);
        mediaConfigBean.setAudioId(currentAudioDetail.getAudioId());
        mediaConfigBean.setAlbumId(lessonBean.getAlbumId());
        mediaConfigBean.setCollect("1".equals(lessonBean.getIsCollect()));
        mediaConfigBean.setAlbumGoodsId(lessonBean.getAlbumGoodsId());
        mediaConfigBean.setCourseId(lessonBean.getCourseId());
        mediaConfigBean.setCourseGoodsId(lessonBean.getCourseGoodsId());
        mediaConfigBean.setNextCourseGoodsId(lessonBean.getNextCourseGoodsId());
        mediaConfigBean.setLastCourseGoodsId(lessonBean.getPreCourseGoodsId());
        try {
            if ("1".equals(lessonBean.getCanListen())) {
                // A URL whose path contains "/" plus the absolute hash of the user id plus "/" is
                // used as is; any other URL is decrypted with the app key. The URL is set only
                // when canListen is "1". Any exception leaves the URL unset while the rest of the
                // config is still built.
                if (currentAudioDetail.getAudioFileUrl().contains("/" + Math.abs(UserSession.getUserId().hashCode()) + "/")) {
                    mediaConfigBean.setUrl(currentAudioDetail.getAudioFileUrl());
                } else {
                    mediaConfigBean.setUrl(DesCipher.decryptWithKey(currentAudioDetail.getAudioFileUrl(), AppConfig.decryptKey));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaConfigBean.setDuration(currentAudioDetail.getAudioMs());
        mediaConfigBean.setFirstDelay(paDelay);
        mediaConfigBean.setParagraphInfoList(convertAudioParagraphs(currentAudioDetail.getAudioItem()));
        // With the default paragraph repeat of 1, actions are created. Only a stored
        // paragraphCount below 1 makes them null and turns on continuous playback.
        mediaConfigBean.setActionList(createMediaActions(mediaConfigBean.getParagraphInfoList(), paCount, paDelay));
        mediaConfigBean.setSuccessively(mediaConfigBean.getActionList() == null ? true : false);
        // Example: a 12,000 ms audio gives points [0, 5000, 10000], so there are two ranges and
        // two-element count arrays, all starting at zero. Time after the last point, here
        // 10000–12000, falls in no range.
        if (currentAudioDetail.getAudioMs() > 5) {
            int[] points = createTimePoints(currentAudioDetail.getAudioMs());
            int[] pCounts = new int[points.length - 1];
            int[] upCounts = new int[points.length - 1];
            //音频每5秒一个点
            mediaConfigBean.setPoints(points);
            mediaConfigBean.setUploadPointCounts(upCounts);
            mediaConfigBean.setPointCounts(pCounts);
        }

        //设置音频恢复播放位置
        if (mediaConfigBean.getActionList() != null) {
            // Position 0 resolves to the action covering time 0 and resets that action and every
            // later-starting one to currentRepeat 1.
            mediaConfigBean.setCurrentActionIndex(findCurrentActionIndex(mediaConfigBean.getActionList(), 0));
        }
        // Only positive stored values override the bean's own whole-article repeat and delay.
        if (laCount > 0) {
            mediaConfigBean.setRepeat(laCount);
        }
        if (laDelay > 0) {
            mediaConfigBean.setDelay(laDelay);
        }
        mediaConfigBean.setRecordBean(new LessonRecordBean(mediaConfigBean));
        return mediaConfigBean;
    }

    /**
     * 查找当前动作的位置
     * @param actionList
     * @param currentPosition
     * @return
     */
    public static int findCurrentActionIndex(List<MediaConfigBean.MediaActionBean> actionList, int currentPosition) {
        if (actionList == null || actionList.isEmpty()) return -1;
        // The scan runs backwards, so where two ranges share a boundary the later action wins.
        // Each action passed on the way that starts after the position gets its repeat counter
        // reset to 1. Example: with actions 0–3000 and 3000–6000, position 3000 returns 1. If no
        // range covers the position, -1 is returned after those resets.
        for (int i = actionList.size() - 1; i >= 0; i--) {
            MediaConfigBean.MediaActionBean actionBean = actionList.get(i);
            if (actionBean.getStartTime() > currentPosition) {
                actionBean.setCurrentRepeat(1);
            }
            if (currentPosition >= actionBean.getStartTime() && currentPosition <= actionBean.getEndTime()) {
                actionBean.setCurrentRepeat(1);
                return i;
            }
        }
        return -1;
    }


    /**
     * 查找当前段落的位置
     * @param paragraphsBeanList
     * @param position
     * @return
     */
    public static int findParagraphIndex(List<MediaConfigBean.ParagraphsBean> paragraphsBeanList, int position) {
        // Ranges are half-open [start, end), so a shared boundary belongs to the following
        // paragraph; only the last paragraph also accepts its exact end time. Example: with
        // paragraphs 0–3000 and 3000–7000, position 3000 maps to 1, 7000 maps to 1 and 8000 maps
        // to -1.
        if (position < 0 || paragraphsBeanList == null) return -1;
        int index = -1;
        MediaConfigBean.ParagraphsBean paragraphsBean;
        for (int i = 0; i < paragraphsBeanList.size(); i++) {
            paragraphsBean = paragraphsBeanList.get(i);
            if (paragraphsBean.getStartTime() <= position && paragraphsBean.getEndTime() > position) {
                index = i;
                break;
            } else if (i == paragraphsBeanList.size() - 1 && position == paragraphsBean.getEndTime()) {
                //最后一个段落，刚好是结束点
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * 查找当前时间点的范围
     * @param positions
     * @param currentPosition
     * @return 范围的索引
     */
    public static int findPointIndex(int[] positions, int currentPosition) {
        if (positions == null) return -1;
        // Returns the index i of the range points[i]..points[i+1] that contains the position, or
        // -1 when there is none.
        int index = binarySearchRange(positions, currentPosition, 0, positions.length - 1);
        return index;
    }

    /**
     * 返回当前段落的前一个段落信息
     * @param paragraphsBeanList
     * @param currentIndex
     * @return
     */
    public static int[] getPreviousParagraphRange(List<MediaConfigBean.ParagraphsBean> paragraphsBeanList, int currentIndex) {
        int[] range = new int[2];
        // Returns {previous index, its start time}. At index 0 or below, the untouched {0, 0} is
        // returned.
        if (currentIndex <= 0) return range;
        MediaConfigBean.ParagraphsBean paragraphsBean;
        paragraphsBean = paragraphsBeanList.get(currentIndex - 1);
        range[0] = currentIndex - 1;
        range[1] = paragraphsBean.getStartTime();
        return range;
    }

    /**
     * 构建讲解播放配置信息
     * @param lessonBean
     * @return
     */
    public static MediaConfigBean buildExplainMediaConfig(LessonDetailBean.DataBean lessonBean, int explainMode) {
        ExplainBean explainBean = lessonBean.getExplain();
        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        if (explainBean == null) return mediaConfigBean;
        // The explanation's audio id is also the cache key for the last saved playback position,
        // which defaults to 0.
        String posTag = explainBean.getAudioInfoId();//用于标注播放记录的标签
        int lastPosition = (int) CacheStore.getUserValue(posTag, 0);
        mediaConfigBean.setType(1);
        mediaConfigBean.setDownload(lessonBean.isDownload());
        mediaConfigBean.setIconUrl(lessonBean.getListCoverImg());
        mediaConfigBean.setName(explainBean.getCourseTitle());
        mediaConfigBean.setAuthor(explainBean.getTeacherName());
        mediaConfigBean.setAlbumGoodsId(lessonBean.getAlbumGoodsId());
        mediaConfigBean.setAlbumId(lessonBean.getAlbumId());
        mediaConfigBean.setCollect("1".equals(lessonBean.getIsCollect()));
        mediaConfigBean.setCourseId(lessonBean.getCourseId());
        mediaConfigBean.setCourseGoodsId(lessonBean.getCourseGoodsId());
        mediaConfigBean.setAudioId(explainBean.getAudioInfoId());
        mediaConfigBean.setNextCourseGoodsId(lessonBean.getNextCourseGoodsId());
        mediaConfigBean.setLastCourseGoodsId(lessonBean.getPreCourseGoodsId());
        try {
            if ("1".equals(lessonBean.getCanListen())) {
                String urlPath;
                if (explainBean.getAudioFileUrl().contains("/" + Math.abs(UserSession.getUserId().hashCode()) + "/")) {
                    urlPath = explainBean.getAudioFileUrl();

                } else {
                    urlPath = DesCipher.decryptWithKey(explainBean.getAudioFileUrl(), AppConfig.decryptKey);
                }
                LogUtils.error("播放地址", urlPath);
                mediaConfigBean.setUrl(urlPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaConfigBean.setDuration(explainBean.getAudioFileMs());
        mediaConfigBean.setParagraphInfoList(convertExplainParagraphs(explainBean.getExplainDetail()));
        // Playback resumes from the saved position unless canListen is exactly "0"; any other
        // value, including null, keeps the saved position.
        mediaConfigBean.setCurrentPosition("0".equals(lessonBean.getCanListen()) ? 0 : lastPosition);
        // Explanations get no per-paragraph actions and always play straight through.
        mediaConfigBean.setSuccessively(true);
        if (explainBean.getAudioFileMs() > 5) {
            int[] points = createTimePoints(explainBean.getAudioFileMs());
            int[] pCounts = new int[points.length - 1];
            int[] upCounts = new int[points.length - 1];
            //音频每5秒一个点
            mediaConfigBean.setPoints(points);
            mediaConfigBean.setUploadPointCounts(upCounts);
            mediaConfigBean.setPointCounts(pCounts);
        }


        // Modes not listed here leave the bean's repeat value unchanged.
        switch (explainMode) {
            case 65557:
            case 65560:
                mediaConfigBean.setRepeat(-1);
                break;
            case 65558:
                mediaConfigBean.setRepeat(Integer.MAX_VALUE);
                break;
            case 65559:
                mediaConfigBean.setRepeat(1);
                break;

        }
        mediaConfigBean.setRecordBean(new LessonRecordBean(mediaConfigBean));
        return mediaConfigBean;
    }


    /**
     * 构建讲解播放列表
     * @param explainDetailBeanList
     * @return
     */
    private static List<MediaConfigBean.ParagraphsBean> convertExplainParagraphs(List<ExplainDetailBean> explainDetailBeanList) {
        List<MediaConfigBean.ParagraphsBean> paragraphList = new ArrayList<>();
        ExplainDetailBean detailBean;
        // Every source item records its own index, but only "title" and "text" items become
        // paragraphs. Each of those items also records its index in the result, so the two
        // numberings map both ways. Example: types [title, image, text] give paragraphs for items
        // 0 and 2, with audio positions 0 and 1. The input beans are modified in place.
        for (int i = 0; i < explainDetailBeanList.size(); i++) {
            detailBean = explainDetailBeanList.get(i);
            detailBean.setOriginalPosition(i);
            if ("title".equals(detailBean.getArticleType()) || "text".equals(detailBean.getArticleType())) {
                detailBean.setAudioPosition(paragraphList.size());
                paragraphList.add(new MediaConfigBean.ParagraphsBean(detailBean));
            }
        }
        return paragraphList;
    }

    /**
     * 返回当前段落的后一个段落信息
     * @param paragraphsBeanList
     * @param currentIndex
     * @return
     */
    public static int[] getNextParagraphRange(List<MediaConfigBean.ParagraphsBean> paragraphsBeanList, int currentIndex) {
        int[] range = new int[2];
        MediaConfigBean.ParagraphsBean paragraphsBean;
        // At the last index, the result points back at that same paragraph's start. currentIndex
        // must lie within the list.
        if (currentIndex == paragraphsBeanList.size() - 1) {
            //如果是最后一个,下一个是自己
            range[0] = currentIndex;
            range[1] = paragraphsBeanList.get(currentIndex).getStartTime();
            return range;
        }
        paragraphsBean = paragraphsBeanList.get(currentIndex + 1);
        range[0] = currentIndex + 1;
        range[1] = paragraphsBean.getStartTime();
        return range;
    }


    /**
     * 构建单词播放配置
     *
     * @param readContentBean
     * @param playIndex
     * @return
     */
    public static MediaConfigBean buildReadMediaConfig(ReadContentBean.DataBean readContentBean, int playIndex, boolean isRepeat) {
        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        mediaConfigBean.setType(5);
        mediaConfigBean.setCurrentPosition(playIndex);
        // Repeat mode replaces continuous playback with one action per read item, and the stored
        // current position is playIndex.
        mediaConfigBean.setSuccessively(!isRepeat);
        mediaConfigBean.setRepeat(Integer.MAX_VALUE);
        try {
            // The read audio URL is always decrypted, with no user-path check. If decryption
            // fails, the URL stays unset.
            mediaConfigBean.setUrl(DesCipher.decryptWithKey(readContentBean.getReadAudioUrl(), AppConfig.decryptKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isRepeat) {
            List<ReadContentBean.DataBean.ReadItemsBean> readItemsBeanList = readContentBean.getReadItems();
            ReadContentBean.DataBean.ReadItemsBean itemsBean;
            MediaConfigBean.MediaActionBean actionBean;
            List<MediaConfigBean.MediaActionBean> actionList = new ArrayList<>();
            for (int i = 0; i < readItemsBeanList.size(); i++) {
                itemsBean = readItemsBeanList.get(i);
                actionBean = new MediaConfigBean.MediaActionBean();
                actionBean.setStartTime(itemsBean.getReadItemStartMs());
                actionBean.setEndTime(itemsBean.getReadItemEndMs());
                actionBean.setRepeat(Integer.MAX_VALUE);
                actionBean.setDelay(Integer.MAX_VALUE);
                actionList.add(actionBean);
            }
            mediaConfigBean.setActionList(actionList);
        }

        return mediaConfigBean;
    }

    /**
     * 将音频段落转换为播放列表
     * @param paragraphs
     * @return
     */
    private static List<MediaConfigBean.ParagraphsBean> convertAudioParagraphs(List<AudioItemBean> paragraphs) {
        List<MediaConfigBean.ParagraphsBean> paragraphList = new ArrayList<>();
        AudioItemBean audioItemBean;
        for (int i = 0; i < paragraphs.size(); i++) {
            audioItemBean = paragraphs.get(i);
            // Applies the same title/text filter and two-way numbering as the explanation
            // conversion, modifying the audio items in place.
            audioItemBean.setOriginalPosition(i);
            if ("title".equals(audioItemBean.getItemArticleType()) || "text".equals(audioItemBean.getItemArticleType())) {
                //如果是文章，标题，设置音频位置,然后添加段落
                audioItemBean.setAudioPosition(paragraphList.size());
                paragraphList.add(new MediaConfigBean.ParagraphsBean(audioItemBean));
            }

        }
        return paragraphList;
    }


    /**
     * 更新进度统计信息
     * @param progressCounts
     * @param index
     * @return
     */
    public static int[] updateProgressStats(int[] progressCounts, int index) {
        // Returns {lowest visit count across all ranges, percent of ranges visited at least once}.
        // The given index is counted first, updating the array in place, and -1 skips counting.
        // Example: counts [2,0,1,1] with index 1 become [2,1,1,1] and give {1, 100}; with index -1
        // they give {0, 75}. The percentage is truncated, so 1 of 3 gives 33.
        if (progressCounts == null) return new int[]{0, 0};
        if (index != -1) {
            progressCounts[index]++;
        }
        int maxCount = progressCounts[0];
        int progress = 0;
        int[] stats = new int[2];
        for (int i = 0; i < progressCounts.length; i++) {
            if (progressCounts[i] > 0) {
                progress++;
            }
            if (maxCount > progressCounts[i]) {
                maxCount = progressCounts[i];
            }
        }
        stats[0] = maxCount;
        stats[1] = (int) ((progress * 100f) / progressCounts.length);
        return stats;
    }

    /**
     * 构建录音的播放配置
     *
     * @param readRecordBean
     * @return
     */
    public static MediaConfigBean buildRecordMediaConfig(ReadRecordBean readRecordBean) {
        MediaConfigBean mediaConfigBean = new MediaConfigBean();
        // A null record still yields a default bean rather than null.
        if (readRecordBean == null) return mediaConfigBean;
        mediaConfigBean.setType(6);
        mediaConfigBean.setUrl(readRecordBean.getAudioPath());
        mediaConfigBean.setCurrentPosition(0);
        mediaConfigBean.setSuccessively(true);
        mediaConfigBean.setRepeat(Integer.MAX_VALUE);
        return mediaConfigBean;
    }

    /**
     * 创建时间点，间隔5秒创建一个点
     * @param duration
     * @return
     */
    private static int[] createTimePoints(long duration) {
        // There is one point per full 5,000 ms plus the 0 point. Example: 12,000 ms gives
        // floor(2.4) + 1 = 3 points [0, 5000, 10000], and 15,000 ms gives 4 points ending at
        // 15000.
        int point = (int) Math.floor(duration / 5000f) + 1;
        int[] timePs = new int[point];
        for (int i = 0; i < point; i++) {
            timePs[i] = i * 5000;
        }
        return timePs;
    }

    /**
     * 在时间点中查找当前时间段
     * @param timePoints
     * @param currentPosition
     * @param from
     * @param to
     * @return
     */
    private static int binarySearchRange(int[] timePoints, int currentPosition, int from, int to) {
        if (from > to) return -1;
        // Gaps between neighbouring points are searched, with both ends inclusive. One point has
        // no gap, and two points have exactly one gap, which is checked directly.
        if (timePoints.length == 1) {
            return -1;
        } else if (timePoints.length == 2) {
            //只有一个时间段
            if (currentPosition >= timePoints[0] && currentPosition <= timePoints[1]) {
                return 0;
            }
            return -1;
        }
        int mid = (from + to) / 2;
        // mid is kept at 1 or more because gap mid-1 is tested, and index 0 has no point before
        // it.
        if (mid == 0) {
            //跳过第一个点
            mid = 1;
        }
        int fromSub = timePoints[mid - 1];
        int toSub = timePoints[mid];
        if (fromSub <= currentPosition && toSub >= currentPosition) {
            return (mid - 1);
        }
        // Example: points [0,5000,10000,15000] and position 7000. First mid is 1, testing 0–5000,
        // which is too low, so 2..3 is searched. Then mid is 2, testing 5000–10000, which returns
        // 1. A boundary such as 5000 matches whichever adjoining gap is tested first.
        if (fromSub > currentPosition) {
            return binarySearchRange(timePoints, currentPosition, from, mid - 1);
        }
        return binarySearchRange(timePoints, currentPosition, mid + 1, to);
    }
}
