/*
 * Turns app events into analytics events. Each public method fixes an event name and pairs its
 * arguments with property keys, then calls track. track checks the pairs, builds a JSONObject and
 * hands it to sendEvent, which reports through SensorsDataAPI.sharedInstance(). initSensorsData
 * configures and starts the SDK from AppConfig.sensorsUrl. Keys are string literals at each call
 * site, and several methods share one event name with different property sets.
 */
package com.lorvetec.ylyk.managers;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.lorvetec.ylyk.global.AppConfig;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields; every event goes through the private track method.
 */
public class SensorsTracker {

    // 启动页曝光
    public static void trackLaunchScreenExposure(String boot_id, String poster_id, String poster_name) {
        // boot_id is sent under LaunchScreen_ID. The click method below sends the same three
        // properties under a different event name.
        track("LaunchScreen_exp", "LaunchScreen_ID", boot_id, "poster_id", poster_id, "poster_name", poster_name);
    }

    // 点击启动页
    public static void trackLaunchScreenClick(String boot_id, String poster_id, String poster_name) {
        track("LaunchScreen_click", "LaunchScreen_ID", boot_id, "poster_id", poster_id, "poster_name", poster_name);
    }

    // 广告条幅曝光
    public static void trackBannerExposure(String CommsrId, int banner_position, String poster_id, String poster_name, String page_name) {
        // banner_position is an int and goes into the JSON as a number. CommsrId becomes banner_ID
        // and page_name becomes exp_page.
        track("Banner_exp", "banner_ID", CommsrId, "position", banner_position, "poster_id", poster_id, "poster_name", poster_name, "exp_page", page_name);
    }

    // 广告条幅点击
    public static void trackBannerClick(String CommsrId, int banner_position, String poster_id, String poster_name, String page_name) {
        track("Banner_click", "banner_ID", CommsrId, "position", banner_position, "poster_id", poster_id, "poster_name", poster_name, "exp_page", page_name);
    }

    // 浮窗广告曝光
    public static void trackFloatWindowExposure(String float_window_id, String poster_id, String poster_name, String page_name) {
        // Float window and popup events use the same poster_id, poster_name and exp_page keys as
        // the banner events; only the id key and the event name change.
        track("FloatWindow_exp", "FloatWindow_ID", float_window_id, "poster_id", poster_id, "poster_name", poster_name, "exp_page", page_name);
    }

    // 浮窗广告点击
    public static void trackFloatWindowClick(String float_window_id, String poster_id, String poster_name, String page_name) {
        track("FloatWindow_click", "FloatWindow_ID", float_window_id, "poster_id", poster_id, "poster_name", poster_name, "exp_page", page_name);
    }

    // 广告弹窗曝光
    public static void trackPopupExposure(String popup_id, String poster_id, String poster_name, String page_name) {
        track("popup_exp", "popup_ID", popup_id, "poster_id", poster_id, "poster_name", poster_name, "exp_page", page_name);
    }

    // 广告弹窗点击
    public static void trackPopupClick(String popup_id, String poster_id, String poster_name, String page_name) {
        track("popup_click", "popup_ID", popup_id, "poster_id", poster_id, "poster_name", poster_name, "exp_page", page_name);
    }

    // App 用户退出登录
    public static void trackLogout() {
        // Passes no pairs, so track takes its no-properties branch and calls the SDK's
        // one-argument track.
        track("logout");
    }

    // tab_点击
    public static void trackTabClick(String tab_name) {
        track("tab_click", "tab_name", tab_name);
    }

    // 主分区点击
    public static void trackMainAreaClick(String type_title) {
        track("MainArea_Click", "type_title", type_title);
    }

    // 专辑点击
    public static void trackAlbumDetailWithZone(String album_goods_id, String album_goods_title, String from_page, String func_zone) {
        // Sends album_detail like trackAlbumDetail but adds func_zone, so that property appears on
        // the event only when it comes from here.
        track("album_detail", "album_goods_ID", album_goods_id, "album_goods_title", album_goods_title, "from_page", from_page, "func_zone", func_zone);
    }

    // ********************** 数据分析 /////////////////////////////////////////////////////////////////////////////////////////////////
    public static void trackHomepageClick(String courseName) {
        // courseName is sent under homepage_section.
        track("homepage_click", "homepage_section", courseName);
    }

    public static void trackHomepageTeacherRecommend(String teacherName, String teacher_ID, int position) {
        // teacherName is sent as teacher_title; position stays an int and becomes a JSON number.
        track("homepage_teacher_recommend", "teacher_title", teacherName, "teacher_ID", teacher_ID, "position", position);
    }

    public static void trackTeacherDetail(String teacherName, String teacher_ID, String from_page) {
        track("teacher_detail", "teacher_title", teacherName, "teacher_ID", teacher_ID, "from_page", from_page);
    }

    public static void trackVideoPlayer(String videoName, String videoResource, String videoID) {
        // Parameter names differ from the keys: videoName becomes button_name, videoResource
        // becomes album_goods_ID and videoID becomes course_goods_ID. trackPlayerFloat maps them
        // the same way under player_float.
        track("video_player", "button_name", videoName, "album_goods_ID", videoResource, "course_goods_ID", videoID);
    }

    public static void trackPlayerFloat(String videoName, String videoResource, String videoID) {
        track("player_float", "button_name", videoName, "album_goods_ID", videoResource, "course_goods_ID", videoID);
    }

    public static void trackCourseTabClick(String tab_name) {
        track("course_tab_click", "tab_name", tab_name);
    }

    public static void trackCourseDetail(String album_goods_id, String course_goods_id, String course_goods_title, String from_page) {
        // course_detail is also sent by trackCourseDetailWithSharer, whose only difference is the
        // extra sharer_id property.
        track("course_detail", "album_goods_ID", album_goods_id, "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "from_page", from_page);
    }

    public static void trackCourseDetailWithSharer(String album_goods_id, String course_goods_id, String course_goods_title, String sharer_id, String from_page) {
        track("course_detail", "album_goods_ID", album_goods_id, "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "sharer_id", sharer_id,
                "from_page", from_page);
    }

    public static void trackAlbumDetail(String album_goods_id, String album_goods_title, String from_page) {
        // The same event as trackAlbumDetailWithZone, without func_zone.
        track("album_detail", "album_goods_ID", album_goods_id, "album_goods_title", album_goods_title, "from_page", from_page);
    }

    public static void trackWebView(String url) {
        // The whole url string is sent unchanged as one property.
        track("WebViewActivity", "url", url);
    }

    public static void trackBuyCourse(String course_goods_id, String course_goods_title, String course_teacher) {
        track("buy_course", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "course_teacher", course_teacher);
    }

    /**
     * The argument order starts with album_teacher, unlike trackBuyCourse where the teacher comes
     * last, so callers must follow this signature.
     */
    public static void trackBuyAlbum(String album_teacher, String album_goods_id, String album_goods_title) {
        track("buy_album", "album_teacher", album_teacher, "album_goods_ID", album_goods_id, "album_goods_title", album_goods_title);
    }

    public static void trackLearnJournal(String from_page) {
        track("learnjournal", "from_page", from_page);
    }

    public static void trackMeVipInformation() {
        track("me_vip_information");
    }

    // 分享课程
    public static void trackCourseShare(String course_goods_id, String course_goods_title, String course_teacher, String share_type) {
        track("course_share", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "course_teacher", course_teacher, "share_type", share_type);
    }

    // 分享专辑
    public static void trackAlbumShare(String album_goods_id, String album_goods_title, String album_teacher, String share_type) {
        track("album_share", "album_goods_ID", album_goods_id, "album_goods_title", album_goods_title, "album_teacher", album_teacher, "share_type", share_type);
    }

    public static void trackEnglishShare(String course_goods_id, String course_goods_title) {
        track("English_share", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title);
    }

    public static void trackIdentityClick(boolean is_choose_identity, String identity, List<String> goal) {
        // goal is a List, so track turns it into a JSONArray (an empty list becomes an empty
        // array); is_choose_identity is sent as a JSON boolean.
        track("identity_click", "is_choose_identity", is_choose_identity, "identity", identity, "goal", goal);
    }

    public static void trackCoursePublish(String publish_type, String course_goods_id, String course_goods_title) {
        track("course_publish", "publish_type", publish_type, "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title);
    }

    public static void trackCertificateExposure(String certificate_id, String certificate_name, String send_time) {
        // send_time is passed through as the caller's string, without formatting.
        track("certificate_exp", "certificate_id", certificate_id, "certificate_name", certificate_name, "send_time", send_time);
    }

    public static void trackCertificateClick(String certificate_id, String certificate_name, String send_time) {
        track("certificate_click", "certificate_id", certificate_id, "certificate_name", certificate_name, "send_time", send_time);

    }

    public static void trackCertificateShareButtonClick(String certificate_id, String certificate_name, String send_time
            , String button_name) {
        // The four certificate events share certificate_id, certificate_name and send_time; only
        // this one adds button_name.
        track("certificate_share_button_click", "certificate_id", certificate_id, "certificate_name", certificate_name,
                "send_time", send_time, "button_name", button_name);
    }

    public static void trackCertificateShare(String certificate_id, String certificate_name, String send_time) {
        track("certificate_share", "certificate_id", certificate_id, "certificate_name", certificate_name, "send_time", send_time);
    }

    public static void trackCourseRank(String from_button) {
        track("course_rank", "from_button", from_button);
    }

    public static void trackCourseRankTabClick(String tab_name) {
        track("course_rank_click", "tab_name", tab_name);
    }

    public static void trackCourseLike(String course_goods_id, String course_goods_title, String course_teacher) {
        track("course_like", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "course_teacher", course_teacher);
    }

    public static void trackCourseClock(String course_goods_id, String course_goods_title, String course_teacher) {
        track("course_clock", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "course_teacher", course_teacher);
    }

    public static void trackCourseSpeedPlay(String current_speed) {
        track("course_speed_play", "current_speed", current_speed);
    }

    public static void trackCoursePlayMode(String course_goods_id, String course_goods_title, String current_play_mode) {
        track("course_play_mode", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "current_play_mode", current_play_mode);
    }

    public static void trackCourseTranslation(String course_goods_id, String course_goods_title, String is_show_translation) {
        track("course_translation", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "is_show_translation", is_show_translation);
    }

    public static void trackCourseSpokenTab(String course_goods_id, String course_goods_title, String current_spoken) {
        track("course_spoken_tab", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "current_spoken", current_spoken);
    }

    public static void trackCoursePractice(String course_goods_id, String course_goods_title, String practice_type) {
        track("course_practice", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "practice_type", practice_type);
    }

    public static void trackPracticeRecordController(String button_name) {
        track("practice_record_controller", "button_name", button_name);
    }

    public static void trackPracticeRecordEnd(int recording_time, String course_goods_id) {
        // recording_time is an int and is sent as a JSON number next to the course id string.
        track("practice_record_end", "recording_time", recording_time, "course_goods_ID", course_goods_id);
    }

    // 分享渠道点击
    public static void trackShareClick(String share_type) {
        track("share_click", "share_type", share_type);
    }

    // 福利弹窗曝光
    public static void trackWelfareDialog(String course_goods_id) {
        track("welfare_popup_exp", "course_goods_ID", course_goods_id);
    }

    // 添加老师弹窗曝光
    public static void trackAddTeacherDialog(String activity_id, String album_goods_id) {
        track("add_teacher_popup_exp", "activity_ID", activity_id, "album_goods_ID", album_goods_id);
    }

    public static void trackPracticeRecordShare(String record_type, String share_type, String course_goods_id) {
        track("practice_record_share", "record_type", record_type, "share_type", share_type, "course_goods_ID", course_goods_id);
    }

    public static void trackMeClick(String button_name) {
        track("me_click", "button_name", button_name);
    }

    public static void trackMeClickWithBadge(String button_name, String badge_content) {
        // Shares the me_click event with trackMeClick and adds badge_content.
        track("me_click", "button_name", button_name, "badge_content", badge_content);
    }

    public static void trackCoursePreviewChoose(String course_goods_id, String course_goods_title, String preview_type) {
        track("course_choose_preview", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title, "preview_type", preview_type);
    }

    public static void trackCoursePreviewSetting(String course_goods_id, String course_goods_title) {
        track("course_preview_setting", "course_goods_ID", course_goods_id, "course_goods_title", course_goods_title);
    }

    public static void trackCourseExplainController(String button_name, String album_goods_ID, String course_goods_id, boolean is_auto) {
        // is_auto is sent as a JSON boolean, not as text.
        track("course_explain_controller", "button_name", button_name, "album_goods_ID", album_goods_ID, "course_goods_ID", course_goods_id, "is_auto", is_auto);
    }

    public static void trackSearchEnter(int fromPageInt) {
        // Maps the entry code to a label: 1 sends 首页, 2 sends 分类页, and any other value keeps
        // fromPage as it was set here.
        String fromPage = "";
        switch (fromPageInt) {
            case 1:
                fromPage = "首页";
                break;
            case 2:
                fromPage = "分类页";
                break;
        }
        track("search_enter", "from_page", fromPage);
    }

    public static void trackSearchRequest(String search_word, String search_type) {
        track("search_request", "search_word", search_word, "search_type", search_type);
    }

    public static void trackSearchResult(String search_word, String result_type) {
        track("search_result", "search_word", search_word, "result_type", result_type);
    }

    public static void trackAlbumDeskAdd(String album_goods_id, String album_goods_title, String album_teacher) {
        track("album_desk_add", "album_goods_ID", album_goods_id, "album_goods_title", album_goods_title, "album_teacher", album_teacher);
    }

    public static void trackDeskAlbum(String album_goods_id, String album_goods_title) {
        track("desk_albums", "album_goods_ID", album_goods_id, "album_goods_title", album_goods_title);
    }

    public static void trackDeskAlbumDelete(String learn_progress, String album_goods_id, String album_goods_title) {
        // learn_progress is a string from the caller and is sent unchanged.
        track("desk_album_delete", "learn_progress", learn_progress, "album_goods_ID", album_goods_id, "album_goods_title", album_goods_title);
    }

    public static void trackDeskOthers(String from_page) {
        track("desk_others", "from_page", from_page);
    }

    public static void trackMySpace(String from_page) {
        track("myspace", "from_page", from_page);
    }

    public static void trackNewZoneView() {
        // The newzone and dailynewsfeed methods that take no arguments send bare events; those
        // taking type_id or course_goods_id send just that one property.
        track("newzone_view");
    }

    public static void trackNewZoneMorningWorldClick() {
        track("newzone_morningworld_click");
    }

    public static void trackNewZoneMorningWorldMoreClick() {
        track("newzone_morningworld_more_click");
    }

    public static void trackNewZoneAddLearningClick() {
        track("newzone_addlearning_click");
    }

    public static void trackNewZoneAddLearningMoreClick() {
        track("newzone_addlearning_more_click");
    }

    public static void trackNewZoneBuyClick(String type_id) {
        track("newzone_buy_click","type_id",type_id);
    }

    public static void trackNewZoneDailyNewsFeedClick() {
        track("newzone_dailynewsfeed_click");
    }

    public static void trackNewZonePromotionVideoClick() {
        track("newzone_promotionvideo_click");
    }

    // ***********每日新闻feed订阅
    public static void trackDailyNewsFeedIntroView() {
        track("dailynewsfeed_intro_view");
    }

    public static void trackDailyNewsFeedPopup(String course_goods_id) {
        track("dailynewsfeed_popup","course_goods_id",course_goods_id);
    }

    public static void trackDailyNewsFeedPopupJoinNowClick() {
        track("dailynewsfeed_popup_joinnow_click");
    }

    public static void trackDailyNewsFeedPopupOpBuyClick() {
        track("dailynewsfeed_popup_opbuy_click");
    }

    public static void trackDailyNewsFeedAuditionClick() {
        track("dailynewsfeed_audition_click");
    }

    public static void trackDailyNewsFeedBuyClick(String type_id) {
        track("dailynewsfeed_buy_click", "type_id", type_id);
    }

    // 获取体验课相关的神策埋点
    public static void trackAppCourseUnlockView(String activity_id, String
            album_goods_id,String album_goods_title,String operations,String buy,int sharer_number,int album_number) {
        // Argument names differ from the keys. operations is sent as courseunlock_advancecharge,
        // buy as courseunlock_successfully, sharer_number as courseunlock_invitefriends and
        // album_number as courseunlock_invitefriends_success; the two counts go in as JSON
        // numbers.
        track("app_courseunlock_view","activity_id",activity_id,
                "album_goods_id",album_goods_id,"album_goods_title",album_goods_title,"courseunlock_advancecharge",operations,
                "courseunlock_successfully",buy,"courseunlock_invitefriends",sharer_number,"courseunlock_invitefriends_success",album_number);
    }

    public static void trackAppCourseUnlockIllustrateClick(String activity_id,String album_goods_id) {
        track("app_courseunlock_illustrate_click","activity_id",activity_id,"album_goods_id",album_goods_id);
    }

    public static void trackAppCourseUnlockOpBuyClick(String activity_id,String album_goods_id) {
        track("app_courseunlock_opbuy_click","activity_id",activity_id,"album_goods_id",album_goods_id);
    }

    public static void trackAppCourseUnlockBuyClick(String pay_money,String activity_id,String album_goods_id) {
        // pay_money is a String, so the amount is sent as text, not as a number.
        track("app_courseunlock_buy_click","pay_money",pay_money,"activity_id",activity_id,"album_goods_id",album_goods_id);
    }

    public static void trackAppCourseUnlockBuySuccess(String activity_id,String album_goods_id) {
        track("app_courseunlock_buy_success","activity_id",activity_id,"album_goods_id",album_goods_id);
    }

    public static void trackAppCourseUnlockInviteFriends(String activity_id,String album_goods_id) {
        track("app_courseunlock_invitefriends","activity_id",activity_id,"album_goods_id",album_goods_id);
    }

    public static void trackAppCourseUnlockWecomWindow(String activity_id,String album_goods_id) {
        track("app_courseunlock_wecomwindow","activity_id",activity_id,"album_goods_id",album_goods_id);
    }

    public static void trackAppCourseUnlockInvitePosters(String operator,String poster_id,String activity_id,String album_goods_id) {
        // operator is sent under the key operator, together with poster_id and the activity and
        // album ids.
        track("app_courseunlock_inviteposters","operator",operator,"poster_id",poster_id,"activity_id",activity_id,"album_goods_id",album_goods_id);
    }


    // ********************** sdk //////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 初始化神策
     */
    public static void initSensorsData(Application application) {
        // Should run, with the Application, before any track method, since they all go through
        // SensorsDataAPI.sharedInstance(), which startWithConfigOptions below sets up.
        String serverUrl = AppConfig.sensorsUrl;
        // 配置神策分析 SDK 基本参数
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        // 打开自动采集，并指定追踪哪些 AutoTrack 事件
        saConfigOptions.setAutoTrackEventType(11)
                .enableTrackAppCrash() // 开启 AppCrash 采集
                .enableLog(false)
                .enableJavaScriptBridge(true); // 内嵌浏览（H5）上报数据打通 App 与 H5

        // 初始化 SDK
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
    }

    /**
     * Arguments are key/value pairs after the event name, e.g. track("tab_click", "tab_name",
     * "home") sends {"tab_name":"home"}. No pairs sends the event with no properties. An odd count
     * or a non-String key throws IllegalArgumentException to the caller.
     */
    private static void track(String eventName, Object... paramArray) {
        // Arrays.asList only wraps the varargs array as a fixed-size view; nothing is copied.
        List<Object> params = Arrays.asList(paramArray);
        // Checked before the pair count, so a call with no arguments skips JSON building entirely.
        if (params.isEmpty()) {
            SensorsDataAPI.sharedInstance().track(eventName);
            return;
        } else if (params.size() % 2 != 0) {
            // Thrown before any property is built, so nothing is sent; it is not caught here and
            // reaches the calling tracker method and its caller.
            throw new IllegalArgumentException("参数必须以key，value成对出现");
        }
        try {
            JSONObject properties = new JSONObject();
            // Holds the key from the last even index until its value arrives at the next odd
            // index.
            Object key = null;
            for (int i = 0; i < params.size(); i++) {
                if (i % 2 == 0) {
                    key = params.get(i);
                    // This throws partway through the loop, and the properties already put are
                    // dropped with the unsent JSONObject.
                    if (!(key instanceof String)) {
                        throw new IllegalArgumentException("key必须是String类型");
                    }
                } else {
                    Object value = params.get(i);
                    // A List is turned into a JSONArray element by element. Other values,
                    // including boxed ints and booleans, are put as they are.
                    if (value instanceof List) {
                        JSONArray jsonArray = new JSONArray((List<?>) value);
                        properties.put((String) key, jsonArray);
                    } else {
                        properties.put((String) key, value);
                    }
                }
            }
            // Reached only after every pair has been put, so a JSONException from put skips
            // sending and is only printed.
            sendEvent(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendEvent(String eventName, JSONObject properties) {
        // The only call that sends an event with properties; the no-property case in track calls
        // the SDK directly.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
