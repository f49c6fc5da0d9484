/*
 * Holds the relative server paths that requests name as string constants, grouped by screen area,
 * plus an absolute server root and a web page root with two helpers that build page addresses.
 * Several constants are second names initialised from another constant (BASE_URL, imageTokenUrl,
 * videoDetailUrl, collectUrl, playMarkUrl, checkOverdueUrl, interactionLikeUrl, REMOVE_WORD,
 * createCourseOrderUrl, cancelOrderUrl). Editing the first name's string moves its alias along
 * with it, while giving an alias its own string splits the two apart.
 */
package com.lorvetec.ylyk.global;

/**
 * Server paths, relative to the base URL that ApiRepository puts in front of them (CacheStore
 * "testURL" when set, else baseUrl).
 */
public class ApiUrls {

    /**
     * The root ends in "/" and the paths below start without one, so joining them gives a single
     * separator, for example root plus "v1/deep/plan".
     */
    public static final String baseUrl = "https://api.app.example/";
    /**
     * The same string under a second name; both names must stay equal.
     */
    public static final String BASE_URL = baseUrl;

    // older-version screens (their presenters; the api.* interfaces name their own paths)
    public static final String OLD_GIFT_CARDS = "v1/user/giftCards";
    /**
     * Each path is a constant expression, so javac copies its value into every class that reads
     * it, and a changed path takes effect only in classes compiled again.
     */
    public static final String OLD_COUPONS = "v1/user/coupons";
    public static final String OLD_FM_PROGRAMS = "v1/radio/fmPrograms";
    public static final String OLD_LIKED_ARTICLES = "v1/magazine/likedArticles";
    public static final String OLD_MAGAZINE_HOME = "v1/magazine/home";
    public static final String OLD_YOUKE_HOME = "v1/magazine/youkeHome";
    public static final String OLD_RECORD_ALBUMS = "v1/user/recordAlbums";
    /**
     * DeepExamPresenter reads it with no parameters, and BasePresenter.get parses the reply as
     * ExamQuestionResultBean.
     */
    public static final String OLD_EXAM_RESULT = "v1/deep/examResult";
    /**
     * DeepHomePresenter keeps the raw reply text under "DEEP_PROGRESS" before parsing it, so a
     * change in this reply's shape also changes what is read back from that stored copy.
     */
    public static final String OLD_DEEP_PLAN = "v1/deep/plan";
    /**
     * Read with no parameters; the reply is parsed as IsSetGroupBean.
     */
    public static final String OLD_DEEP_GROUP_STATUS = "v1/deep/groupStatus";
    public static final String OLD_LEAVE_MESSAGES = "v1/question/leaveMessages";
    /**
     * RadioStationPresenter writes each successful reply to the cache row "RADIO_STATION_HOME",
     * updating that row when it exists so the key keeps one entry; loadCache parses the stored
     * text just like a fresh reply.
     */
    public static final String OLD_RADIO_HOME = "v1/radio/home";
    public static final String OLD_TIPS = "v1/tips/list";
    public static final String OLD_MY_TIPS = "v1/tips/mine";
    public static final String OLD_TIPS_LIKE = "v1/tips/like";
    public static final String OLD_TIPS_DELETE = "v1/tips/delete";
    public static final String OLD_ANSWER_LIKE = "v1/answer/like";
    /**
     * Posted as JSON with a union_id field; only a reply whose code is 0 counts as logged in.
     */
    public static final String OLD_VIDEO_LOGIN = "v1/video/login";
    /**
     * Its reply is read whole as HttpRequestBean<List<String>>.
     */
    public static final String OLD_VIDEO_CATEGORIES = "v1/video/categories";
    /**
     * Queried with page, page_size and category as strings; OLD_VIDEO_FOLLOWED takes the same page
     * pair without a category.
     */
    public static final String OLD_VIDEO_LIST = "v1/video/list";
    public static final String OLD_VIDEO_FOLLOWED = "v1/video/followedList";
    /**
     * Takes unique_id and option, "like" or "cancel"; the reply is discarded either way.
     */
    public static final String OLD_VIDEO_LIKE = "v1/video/like";
    public static final String OLD_VIDEO_RECOMMEND_UPS = "v1/video/recommendUps";

    // login and account
    public static final String VERIFICATION_CODE_REQUEST = "v1/login/verifyLogin";
    public static final String WX_LOGIN = "v1/login/wxLogin";
    public static final String LOGIN_WX_UNBIND = "v1/login/wxUnbind";
    public static final String ACCOUNT_OUT = "v1/user/accountOut";
    public static final String USER_INFO_DETAIL = "v1/user/infoDetail";
    public static final String USER_INFO_MODIFY = "v1/user/infoModify";
    public static final String USER_PRE_INFO = "v1/user/preInfo";
    public static final String USER_TAGS = "v1/user/tags";
    public static final String IMAGE_TOKEN = "v1/upload/imageToken";
    public static final String MEDIA_TOKEN = "v1/upload/mediaToken";
    /**
     * Alias of IMAGE_TOKEN.
     */
    public static final String imageTokenUrl = IMAGE_TOKEN;
    public static final String UPLOAD_ANSWERS = "v1/user/uploadAnswers";
    public static final String ADD_USER_PURPOSE = "v1/user/addPurpose";
    public static final String COLLECT_STATUS = "v1/user/collectStatus";
    public static final String COLLECT_STATUS_PURPOSE = "v1/user/collectStatusPurpose";
    public static final String COLLECT_STATUS_PURPOSE_SELECT = "v1/user/collectStatusPurposeSelect";
    public static final String RECOMMEND_LIST = "v1/user/recommendList";

    // start, home and discover
    public static final String SPLASH_IMAGE = "v1/home/splashImage";
    public static final String HOME_JSON = "v1/home/json";
    public static final String HOME_DATA = "v1/home/data";
    public static final String TABS = "v1/home/tabs";
    public static final String ZONE_DETAIL = "v1/home/zoneDetail";
    public static final String NEW_AD_DETAIL = "v1/home/newAdDetail";
    public static final String foreignDetailUrl = "v1/home/foreignDetail";
    public static final String FLOAT = "v1/home/float";
    public static final String MAIN_POP = "v1/home/mainPop";
    public static final String VERSION = "v1/home/version";
    public static final String SWITCH_RATIONAL_TABS = "v1/home/switchRationalTabs";
    public static final String DISCOVERY_MAIN_LIST = "v1/discover/mainList";
    public static final String RANK_TOP_LIST_URL = "v1/discover/rankTopList";
    public static final String NEW_COURSE_LIST_URL = "v1/discover/newCourseList";
    public static final String RECOMMEND_LIST_URL = "v1/discover/recommendList";
    public static final String COMMENT_OPTION = "v1/discover/commentOption";

    // desk
    public static final String DESK_MAIN_DATA = "v1/desk/mainData";
    public static final String DESK_SPACE_NOTE = "v1/desk/spaceNote";
    public static final String DESK_CLASSIFY_LIST = "v1/desk/classifyList";
    public static final String DESK_OPTION = "v1/desk/option";
    public static final String UPDATE_DESK = "v1/desk/update";
    public static final String CREATE_ALBUM_CLASSIFY = "v1/desk/createCategory";
    public static final String UPDATE_ALBUM_CLASSIFY = "v1/desk/updateCategory";
    public static final String DELETE_DESK_ALBUM = "v1/desk/delete";
    public static final String MOVE_MINE_DESK_CATEGORY = "v1/desk/moveCategory";
    public static final String ALBUM_LIST_IN_CATEGORY = "v1/desk/albumListInCategory";
    public static final String MOVE_ALBUM = "v1/desk/moveAlbum";
    public static final String USER_FOCUS = "v1/desk/userFocus";
    public static final String COMMENT_LIKE = "v1/desk/commentLike";

    // mine
    public static final String MINE = "v1/mine/data";
    public static final String MY_TEACHER = "v1/mine/myTeacher";
    public static final String READ_ADVISER_DATA = "v1/mine/readAdviser";
    public static final String MESSAGE_OVERVIEW = "v1/message/overview";
    public static final String MESSAGE_LIST = "v1/message/list";
    public static final String MARK_MESSAGE_READ = "v1/message/markRead";
    /**
     * VideoHomePresenter posts a JSON body with currentPage and pageSize here, not the page and
     * page_size query pair that the older video lists send.
     */
    public static final String FOLLOW_LIST = "v1/user/followList";
    public static final String FANS_LIST = "v1/user/fansList";
    public static final String SET_FOLLOW = "v1/user/setFollow";
    /**
     * Ends in "/" so the four address paths below append a bare word: ADDRESS_ADD is
     * "v1/address/add", and changing the prefix moves all four.
     */
    public static final String ADDRESS_PREFIX = "v1/address/";
    public static final String ADDRESS_ADD = ADDRESS_PREFIX + "add";
    public static final String ADDRESS_MODIFY = ADDRESS_PREFIX + "modify";
    public static final String ADDRESS_DELETE = ADDRESS_PREFIX + "delete";
    public static final String ADDRESS_AREA = ADDRESS_PREFIX + "area";
    public static final String certList = "v1/mine/certList";
    public static final String GET_TICKET = "v1/mine/ticket";
    public static final String GET_CARD = "v1/mine/card";
    public static final String PURCHASED_ALBUMS = "v1/mine/purchasedAlbums";
    public static final String PURCHASED_COURSES = "v1/mine/purchasedCourses";
    public static final String UPLOAD_REPORT = "v1/mine/report";
    public static final String GET_STUDY_REMIND_ALARM = "v1/mine/studyRemindAlarm";
    public static final String UPDATE_STUDY_REMIND_ALARM = "v1/mine/updateStudyRemindAlarm";
    public static final String SEARCH_SPACE = "v1/space/search";
    public static final String DELETE_RECORDS = "v1/space/deleteRecords";
    public static final String DELETE_COMMENT = "v1/space/deleteComment";

    // album and course
    public static final String ALBUM_CLASSIFY_TITLE = "v1/album/classifyTitle";
    public static final String ALBUM_CLASSIFY_LIST = "v1/album/classifyList";
    public static final String ALBUM_COURSE_INFO = "v1/album/courseInfo";
    public static final String ALBUM_COURSE_LIST = "v1/album/courseList";
    public static final String LIVE_ALBUM_LIST = "v1/album/liveAlbumList";
    public static final String AUDIO_COURSE_DETAIL = "v1/course/audioDetail";
    public static final String VIDEO_COURSE_DETAIL = "v1/course/videoDetail";
    /**
     * Alias of VIDEO_COURSE_DETAIL.
     */
    public static final String videoDetailUrl = VIDEO_COURSE_DETAIL;
    public static final String nextCourseDetailUrl = "v1/course/nextDetail";
    public static final String COURSE_ACTIVITY_INFO = "v1/course/activityInfo";
    public static final String EVALUATE_ACTIVE = "v1/course/evaluateActive";
    public static final String TAKE_CARD = "v1/course/takeCard";
    public static final String COLLECT_COURSE = "v1/course/collect";
    /**
     * Alias of COLLECT_COURSE.
     */
    public static final String collectUrl = COLLECT_COURSE;
    public static final String PLAY_MARK = "v1/course/playMark";
    /**
     * Alias of PLAY_MARK.
     */
    public static final String playMarkUrl = PLAY_MARK;
    public static final String uploadLearnRecordUrl = "v1/course/uploadLearnRecord";
    public static final String CHECK_OVERDUE = "v1/course/checkOverdue";
    /**
     * Alias of CHECK_OVERDUE.
     */
    public static final String checkOverdueUrl = CHECK_OVERDUE;
    public static final String LIKE_COMMENT = "v1/course/likeComment";
    /**
     * Alias of LIKE_COMMENT.
     */
    public static final String interactionLikeUrl = LIKE_COMMENT;
    public static final String URL_SHARE_COURSE_DETAIL = "v1/course/shareDetail";

    // practice (read aloud) and words
    public static final String READ_DETAIL = "v1/practice/readDetail";
    public static final String UPLOAD_READ_RECORD = "v1/practice/uploadReadRecord";
    public static final String READ_SHARE_URL = "v1/practice/readShareUrl";
    public static final String WORD_DETAIL = "v1/word/detail";
    public static final String ADD_WORD_BOOK = "v1/wordbook/add";
    public static final String REMOVE_WORD_BOOK = "v1/wordbook/remove";
    /**
     * Alias of REMOVE_WORD_BOOK: removing a word and removing it from the word book hit the same
     * path.
     */
    public static final String REMOVE_WORD = REMOVE_WORD_BOOK;
    public static final String REMOVE_WORDS_BATCH = "v1/wordbook/removeBatch";
    public static final String WORD_BOOK_LIST = "v1/wordbook/list";

    // download
    public static final String checkValidUrl = "v1/download/checkValid";

    // search and teacher
    public static final String SEARCH_LIST = "v1/search/list";
    public static final String SEARCH_HOT = "v1/search/hot";
    public static final String SEARCH_HOT_LIST = "v1/search/hotList";
    public static final String SEARCH_REGEX_HOTWORDS = "v1/search/regexHotwords";
    public static final String TEACHER_LIST_URL = "v1/teacher/list";
    public static final String TEACHER_ALBUMS_INFO = "v1/teacher/albumsInfo";
    public static final String TEACHER_INFO_COURSE = "v1/teacher/courses";
    public static final String TEACHER_INFO_LIVE_COURSE = "v1/teacher/liveCourses";

    // interaction (notes)
    public static final String interactionListUrl = "v1/interaction/list";
    public static final String rankListUrl = "v1/interaction/rankList";
    public static final String pushInteractionUrl = "v1/interaction/push";
    public static final String voteCommentUrl = "v1/interaction/vote";

    // share and order
    public static final String CREATE_COURSE_ORDER = "v1/order/createCourseOrder";
    /**
     * Alias of CREATE_COURSE_ORDER.
     */
    public static final String createCourseOrderUrl = CREATE_COURSE_ORDER;
    public static final String CANCEL_ORDER = "v1/order/cancel";
    /**
     * Alias of CANCEL_ORDER.
     */
    public static final String cancelOrderUrl = CANCEL_ORDER;
    public static final String ACTIVITY_SHARE_FUNC = "v1/share/activityFunc";
    public static final String ACTIVITY_SHARE_LINK = "v1/share/activityLink";
    public static final String ACTIVITY_SHARE_LIST = "v1/share/activityList";
    public static final String RECOMMEND_CODE = "v1/share/recommendCode";
    public static final String INVITE_PICTURE_LIST_URL = "v1/share/invitePictureList";
    public static final String INVITE_USER_AUTH_URL = "v1/share/inviteUserAuth";

    // live
    public static final String LIVE_DETAIL = "v1/live/detail";
    public static final String LIVE_STATUS = "v1/live/status";
    public static final String LIVE_DATA = "v1/live/data";
    public static final String LIVE_SIGN = "v1/live/sign";
    public static final String LIVE_BOOKING = "v1/live/booking";
    public static final String LIVE_BOOKING_ALL = "v1/live/bookingAll";

    /**
     * An absolute page root, unlike the server paths above; it ends in "/" so page names join it
     * directly.
     */
    public static final String WEB_BASE_URL = "https://web.app.example/app/";

    /**
     * Returns a prefix that ends in "userId=", and the caller appends the id, so id 42 gives an
     * address ending in userPage.html?userId=42. The id is not encoded here.
     */
    public static String getUserPageBaseUrl() {
        return WEB_BASE_URL + "userPage.html?userId=";
    }

    /** The viewer's own calendar: the page knows the user from its login. */
    public static String getMyStudyCalendarUrl() {
        // The same page with a route after "#": the part after the hash stays in the browser and
        // is not sent to the server, so the page itself picks the calendar view.
        return WEB_BASE_URL + "userPage.html#/study-calendar";
    }
}
