/*
 * Issues the main home screen's network requests and turns each response into EventBus events,
 * toasts, cached JSON or calls on the owning activity. Each request method hands a URL,
 * parameters, a response bean class and a string key to a helper inherited from
 * BaseRequestPresenter. onRequestSuccess and onRequestError switch on that same key, cast the
 * result to the matching bean and check for code 0 and non-null data before acting. The word book
 * sync is paged and stateful: fetchWordBookPage records currentPage and sends a request, and the
 * success handler runs applyWordBookList on a pool thread. That method writes the page into the
 * greenDAO table and then either asks for the next page or rebuilds PlayerState.wordCache and
 * posts a completion event. The loadCached* methods replay the JSON that the success handlers
 * saved, most of them only when there is no network.
 */
package com.lorvetec.ylyk.module.mainHome;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.CollectBean;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.beans.EmptyBean;
import com.lorvetec.ylyk.beans.FloatBean;
import com.lorvetec.ylyk.beans.ForeignDetailBean;
import com.lorvetec.ylyk.beans.LiveBaseBean;
import com.lorvetec.ylyk.beans.LiveVerifySignBean;
import com.lorvetec.ylyk.beans.MainPopBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.MessageOverviewBean;
import com.lorvetec.ylyk.beans.MineBean;
import com.lorvetec.ylyk.beans.MyTeacherBean;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.beans.SwitchRationalBean;
import com.lorvetec.ylyk.beans.TabDetailBean;
import com.lorvetec.ylyk.beans.TabsBean;
import com.lorvetec.ylyk.beans.UserPreInfoBean;
import com.lorvetec.ylyk.beans.UserTagsBean;
import com.lorvetec.ylyk.beans.VersionBean;
import com.lorvetec.ylyk.beans.WordBookListRequestBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.beans.desk.DeskSortCategoryIdBean;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.beans.homepage.HomeSearchHotListBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.gen.WordBeanDao;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CrashHandler;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class WordBookMainPresenter extends BaseRequestPresenter {

    /**
     * Used for toasts and string resources, and cast to MainActivity in several success branches.
     * A ClassCastException thrown there is caught by the outer catch in onRequestSuccess and
     * reported, and nothing else in that branch runs.
     */
    private BaseActivity activity;

    private final String statusPurpose = "status_purpose";
    /**
     * Page number of the most recent word book request. fetchWordBookPage sets it before sending,
     * and applyWordBookList reads it when the response arrives to decide whether to wipe the
     * user's rows first (only when it is 1).
     */
    private int currentPage = 1;
    /**
     * DAO for the word table, taken from the application's DAO session when the presenter is
     * constructed. The sync methods and the cache rebuild share it.
     */
    private final WordBeanDao wordDao = YLYKApplication.getInstance()
            .getDaoSession()
            .getWordBeanDao();

    public WordBookMainPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /** 从数据库重建当前用户的内存生词缓存。 */
    private void loadWordsFromDb() {
        // Clearing first means any word no longer in the table also drops out of memory. The user
        // filter means rows stored without this user's id never reach the cache.
        PlayerState.wordCache.clear();
        List<WordBean> words = wordDao.queryBuilder()
                .where(WordBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                .list();
        for (WordBean w : words) {
            // Keys are lowercased so lookups ignore case. Two rows such as "Apple" and "apple"
            // share the key "apple", and the later row in the query result overwrites the earlier
            // one.
            PlayerState.wordCache.put(w.getWord().toLowerCase(), w);
        }
    }

    /** 把一页生词表写入数据库，并决定是否继续请求下一页。 */
    private void applyWordBookList(final WordBookListRequestBean.DataBean data) {
        // Everything runs inside one catch. If a page fails to apply, nothing is posted and no
        // further page is requested, so the sync stops at that page.
        try {
            // 首页：清空当前用户的本地生词
            if (currentPage == 1) {
                // Only page 1 replaces the user's whole set. Later pages change it incrementally
                // through the delete list and the add list, so page 1 must arrive before the
                // others.
                List<WordBean> allWords = wordDao.queryBuilder()
                        .where(WordBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                        .list();
                if (allWords != null && !allWords.isEmpty()) {
                    wordDao.deleteInTx(allWords);
                }
            }

            // 删除服务端标记删除的单词
            List<String> delList = data.getDelList();
            if (delList != null && !delList.isEmpty()) {
                for (String recordId : delList) {
                    // Deletes directly in SQL by user id and record id, without loading entities
                    // first. A record id that matches no row deletes nothing.
                    wordDao.queryBuilder()
                            .where(WordBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                            .where(WordBeanDao.Properties.WordRecordId.eq(recordId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                }
            }

            // 新增 / 修改
            List<WordBean> addList = data.getAddList();
            if (addList != null && !addList.isEmpty()) {
                for (WordBean wb : addList) {
                    // The id is stamped onto each server item before saving because every local
                    // query filters by user id. Rows without it would be invisible to
                    // loadWordsFromDb and would survive the page 1 wipe.
                    wb.setUserId(UserSession.getUserId());
                }
                // Inserted in one transaction. An entity whose key already exists replaces the
                // stored row instead of failing.
                wordDao.insertOrReplaceInTx(addList);
            }

            // Only the string "1" ends the sync. Any other value, null included, leaves
            // wordBookLoaded false and requests another page, so the flag stays false for the
            // whole time paging is under way.
            PlayerState.wordBookLoaded = "1".equals(data.getIsEnd());
            if (PlayerState.wordBookLoaded) {
                // 从数据库重建内存缓存
                loadWordsFromDb();
                // 通知生词加载完成
                EventBus.getDefault().post("EVENT_FINISH_LOADING_WORDS");
            } else {
                // Requests the page number the server returned in this response. For example, a
                // response with isEnd "0" and page 2 calls fetchWordBookPage(2), which sets
                // currentPage to 2, so the next response skips the page 1 wipe. This call runs on
                // the pool thread.
                fetchWordBookPage(data.getPage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 在线程池中应用生词表数据。 */
    private void applyWordBookListAsync(final WordBookListRequestBean.DataBean data) {
        // Moves the database writes and the cache rebuild onto a cached pool thread, off the
        // thread that delivered the response.
        ThreadUtils.getCachedPool().execute(() -> applyWordBookList(data));
    }

    @Override
    protected void onRequestError(String key, String msg) {
        // Keys without a case here are ignored on error. The rest either post the message under an
        // event code or show it as a toast.
        switch (key) {
            case "getDeskMainData":
                // Uses the same code as the non-zero branch of getDeskMainData in
                // onRequestSuccess, so listeners handle a transport failure and a server rejection
                // alike. getHomeData's 73730 is shared in the same way.
                EventBus.getDefault().post(new MessageEvent<>(73735, msg));
                break;
            case "getHomeData":
                EventBus.getDefault().post(new MessageEvent<>(73730, msg));
                break;
            case "getTabs":
                EventBus.getDefault().post(new MessageEvent<>(73816, msg));
                break;
            case "createAlbumClassify":
                ToastUtils2.showToast(this.activity, msg);
                break;
            case "liveBooking":
                ToastUtils2.showToast(this.activity, msg);
                break;
            case "liveBookingAll":
                ToastUtils2.showToast(this.activity, msg);
                break;
            case "getLiveData":
                // getLiveData and getLiveSign share code 73809 both here and in their non-zero
                // success branches.
                EventBus.getDefault().post(new MessageEvent<>(73809, msg));
                break;
            case "getLiveSign":
                EventBus.getDefault().post(new MessageEvent<>(73809, msg));
                break;
            case "getWordBookList":
                // 请求失败时用数据库中已有的生词重建缓存
                ThreadUtils.getCachedPool().execute(this::loadWordsFromDb);
                break;
        }
    }

    @Override
    protected void onRequestSuccess(String key, Object obj) {
       // The outer catch reports any cast or runtime failure in a branch to CrashReport instead of
       // letting it reach the caller.
       try {
           // Search keys are "getSearchListData" followed by the search type, so they are matched
           // by prefix before the switch. The full key is stored on the data so subscribers can
           // tell which type a result belongs to; for example, type "1" gives the key
           // "getSearchListData1".
           if (key.contains("getSearchListData")) {
               SearchContentBean searchContentBean = (SearchContentBean) obj;
               if (searchContentBean.getCode() == 0 && searchContentBean.getData() != null) {
                   searchContentBean.getData().setSearchType(key);
                   EventBus.getDefault().post(searchContentBean.getData());
                   return;
               }

               // A non-zero code or null data shows the server message and stops there.
               ToastUtils2.showToast(activity, searchContentBean.getMessage());
               return;
           }

           switch (key) {
               case "version":
                   VersionBean versionBean = (VersionBean) obj;
                   // Proceeds only when the Android sub-object is present. The pad adapter model
                   // is stored in SPUtils before the version data goes to MainActivity.
                   if (versionBean.getCode() == 0 && versionBean.getData() != null && versionBean.getData().getAndroid() != null) {
                       VersionBean.DataBean version = versionBean.getData();
                       SPUtils.getInstance().put("key_adapter_android_pad_model", version.getAndroid().getAdapterPadModel());
                       ((MainActivity)activity).versionData(version.getAndroid());
                   }
                   break;
               case "createAlbumClassify":
                   BaseResponseBean baseResponseBean = (BaseResponseBean)obj;
                   // The data arrives as an untyped Map, so Gson has parsed the JSON number into a
                   // Double, which is why it is read as a double before being posted.
                   Map object = (Map)baseResponseBean.getData();
                   Object _object = object.get("categoryId");
                   if (_object != null) {
                       double categoryId = (double) _object;
                       EventBus.getDefault().post(new MessageEvent<>(73811, categoryId));
                   }
                   break;
               case "deleteDeskAlbumData":
                   EventBus.getDefault().post("desk_album_classify_delete");
                   break;
               case "updateAlbumClassify":
                   EventBus.getDefault().post("event_desk_album_update");
                   break;
               case "moveMineDeskCategory":
                   // After a successful move, the desk is reloaded for the current user, and the
                   // refreshed data reaches listeners through the getDeskMainData branch.
                   if (((BaseResponseBean) obj).getCode() == 0) {
                       fetchDeskMain(UserSession.getUserId());
                   }
                   break;
               case "getDiscoveryMainList":
                   if (obj instanceof DiscoverMainBean) {
                       DiscoverMainBean bean = (DiscoverMainBean) obj;
                       if (bean.getCode() == 0 && bean.getData() != null) {
                           // Saves the whole bean as JSON under the key that requestDiscoverData
                           // and loadCachedDiscoverData read.
                           CacheStore.put("save_discover_page_data", com.blankj.utilcode.util.GsonUtils.toJson(bean));
                           EventBus.getDefault().post(new MessageEvent<>(69668, bean));
                       } else {
                           ToastUtils2.showToast(activity, bean.getMessage());
                           EventBus.getDefault().post(new MessageEvent<>(69669, bean.getMessage()));
                       }
                   }
                   break;
               case "getSearchRegexHotwords":
                   if (obj instanceof BaseResponseBean) {
                       BaseResponseBean response = (BaseResponseBean) obj;
                       Object data = response.getData();
                       if (data instanceof ArrayList) {
                           try {
                               // The raw list goes straight to MainActivity. Any exception from
                               // that call is caught here and dropped without logging.
                               ArrayList htList = (ArrayList) data;
                               ((MainActivity)activity).setSearchRegexHotwords(htList);
                           } catch (Exception e) {

                           }
                       }

                   }
                   break;
               case "myTeacher":
                   MyTeacherBean myTeacherBean = (MyTeacherBean)obj;
                   if (myTeacherBean.getCode() == 0 && myTeacherBean.getData() != null) {
                       // Posted sticky so that a subscriber registering later still receives the
                       // latest bean. The "mine" branch below does the same.
                       EventBus.getDefault().postSticky(myTeacherBean);
                   }
                   break;
               case "mine":
                   MineBean mineBean = (MineBean)obj;
                   if (mineBean.getCode() == 0 && mineBean.getData() != null) {
                       EventBus.getDefault().postSticky(mineBean);
                       // Stored per user with putUserValue, unlike the home and discover caches,
                       // which use the shared CacheStore.put.
                       CacheStore.putUserValue("SAVE_MINE_DATA", com.blankj.utilcode.util.GsonUtils.toJson(mineBean));
                   }
                   break;
               case "getSwitchRationalTabs":
                   SwitchRationalBean switchRationalBean = (SwitchRationalBean)obj;
                   if (switchRationalBean != null && switchRationalBean.getCode() == 0 && switchRationalBean.getData() != null) {
                       EventBus.getDefault().post(switchRationalBean);
                   }
                   break;
               case "getMessageOverview":
                   MessageOverviewBean messageOverviewBean = (MessageOverviewBean)obj;
                   if (messageOverviewBean.getCode() == 0 && messageOverviewBean.getData() != null) {
                       EventBus.getDefault().post(messageOverviewBean);
                   }
                   break;
               case "getDeskMainData":
                   DeskMainInfoBean deskMainInfoBean = new DeskMainInfoBean();
                   deskMainInfoBean = (DeskMainInfoBean)obj;
                   // On success the bean is saved per user under SAVE_DESK_DATA and posted as
                   // 73736. loadCachedDeskData posts the same code, so listeners treat cached and
                   // fresh desk data identically.
                   if (deskMainInfoBean.getCode() == 0 && deskMainInfoBean.getData() != null) {
                       CacheStore.putUserValue("SAVE_DESK_DATA", com.blankj.utilcode.util.GsonUtils.toJson(deskMainInfoBean));
                       EventBus.getDefault().post(new MessageEvent<>(73736, deskMainInfoBean));
                   } else {
                       ToastUtils2.showToast(activity, deskMainInfoBean.getMessage());
                       EventBus.getDefault().post(new MessageEvent<>(73735, deskMainInfoBean.getMessage()));
                   }
                   break;
               case "getHomeData": {
                   HomePageMainBean homePageMainBean = (HomePageMainBean)obj;
                   if (homePageMainBean.getCode() == 0 && homePageMainBean.getData() != null) {
                       // Saved under SAVE_HOMEPAGE_DATA. fetchHomeData checks that key to choose
                       // its request helper, and loadCachedHomeData replays it under the same
                       // event code 73729.
                       CacheStore.put("SAVE_HOMEPAGE_DATA", com.blankj.utilcode.util.GsonUtils.toJson(homePageMainBean));
                       EventBus.getDefault().post(new  MessageEvent<>(73729, homePageMainBean));
                   } else {
                       ToastUtils2.showToast(activity, homePageMainBean.getMessage());
                       EventBus.getDefault().post(new  MessageEvent<>(73730, homePageMainBean.getMessage()));
                   }
                   break;
               }
               case "getUserPreInfo":
                   UserPreInfoBean userPreInfoBean = (UserPreInfoBean)obj;
                   if (userPreInfoBean.getCode() == 0 && userPreInfoBean.getData() != null) {
                       ((MainActivity)activity).getUserPreInfoSuccess(userPreInfoBean.getData());
                   } else {
                       ToastUtils2.showToast(activity, userPreInfoBean.getMessage());
                   }
                   break;
               case "getMainPop":
                   MainPopBean mainPopBean = (MainPopBean)obj;
                   // Only the code is checked here, so setPopData can receive null data.
                   if (mainPopBean.getCode() == 0) {
                       ((MainActivity)activity).setPopData(mainPopBean.getData());
                   }
                   break;
               case "getFloat":
                   FloatBean floatBean = (FloatBean)obj;
                   if (floatBean.getCode() == 0 && floatBean.getData() != null) {
                       ((MainActivity)activity).showFloat(floatBean);
                   }
                   break;
               case "getLiveSign":
                   LiveVerifySignBean liveVerifySignBean = (LiveVerifySignBean)obj;
                   if (liveVerifySignBean.getCode() == 0 && liveVerifySignBean.getData() != null) {
                       // Calls preEnterRoom on BaseActivity, so this branch works without a
                       // MainActivity cast.
                       activity.preEnterRoom(liveVerifySignBean.getData());
                   } else {
                       EventBus.getDefault().post(new MessageEvent<>(73809, liveVerifySignBean.getMessage()));
                       ToastUtils2.showToast(activity, liveVerifySignBean.getMessage());
                   }
                   break;
               case "liveBooking":
                   BaseResponseBean bookingBean = (BaseResponseBean)obj;
                   if (bookingBean.getCode() == 0) {
                       EventBus.getDefault().post(new MessageEvent<>(73801, bookingBean.getData()));
                   } else {
                       ToastUtils2.showToast(activity, bookingBean.getMessage());
                   }
                   break;
               case "liveBookingAll":
                   BaseResponseBean bookingAllBean = (BaseResponseBean)obj;
                   if (bookingAllBean.getCode() == 0) {
                       EventBus.getDefault().post(new MessageEvent<>(73814, bookingAllBean.getData()));
                   } else {
                       ToastUtils2.showToast(activity, bookingAllBean.getMessage());
                   }
                   break;
               case "getTabs":
                   TabsBean tabsBean = (TabsBean)obj;
                   if (tabsBean.getCode() == 0) {
                       EventBus.getDefault().post(new MessageEvent<>(73815, tabsBean));
                   } else {
                       ToastUtils2.showToast(activity, tabsBean.getMessage());
                   }
                   break;
               case "getZoneDetail":
                   TabDetailBean detailBean = (TabDetailBean)obj;
                   if (detailBean.getCode() == 0) {
                       EventBus.getDefault().post(new MessageEvent<>(73817, detailBean));
                   } else {
                       ToastUtils2.showToast(activity, detailBean.getMessage());
                       EventBus.getDefault().post(new MessageEvent<>(73824, detailBean.getMessage()));
                   }
                   break;
               case "getLiveData": {
                   LiveBaseBean liveBean = (LiveBaseBean)obj;
                   if (liveBean.getCode() == 0 && liveBean.getData() != null) {
                       // The live room is entered through PermissionDialogUtils, which receives
                       // this presenter along with the activity and the room data.
                       PermissionDialogUtils.enterLiveRoom(this, activity, liveBean.getData());
                   } else {
                       EventBus.getDefault().post(new MessageEvent<>(73809, liveBean.getMessage()));
                       ToastUtils2.showToast(activity, liveBean.getMessage());
                   }

                   break;
               }
               case "getWordBookList":
                   WordBookListRequestBean wordsBean = (WordBookListRequestBean) obj;
                   // A non-zero code does nothing here. Unlike the error path, it neither rebuilds
                   // the cache nor requests another page.
                   if (wordsBean.getCode() == 0 && wordsBean.getData() != null) {
                       applyWordBookListAsync(wordsBean.getData());
                   }
                   break;
               case "getNewAdDetail":
                   ForeignDetailBean adDetailBean = (ForeignDetailBean)obj;
                   if (adDetailBean.getCode() == 0) {
                       EventBus.getDefault().post(new MessageEvent<>(73825, adDetailBean));
                   } else {
                       ToastUtils2.showToast(activity, adDetailBean.getMessage());
                   }
                   break;
               case "getSearchHotList":
                   HomeSearchHotListBean hotListBean = (HomeSearchHotListBean) obj;
                   if ((hotListBean.getCode() == 0 && hotListBean.getData() != null)) {
                       EventBus.getDefault().post(new MessageEvent<>(73785, hotListBean));
                   }
                   break;
               case "getCollectStatusPurposeSelect":
                   CollectBean collectBean = (CollectBean) obj;
                   if (collectBean.getCode() == 0 && collectBean.getData() != null) {
                       ((MainActivity)activity).getCollectStatusPurposeSelectSuccess(collectBean.getData());
                   } else {
                       ToastUtils2.showToast(activity, collectBean.getMessage());
                   }
                   break;
               case "getUserTags":
                   try {
                       UserTagsBean userTagsBean = (UserTagsBean) obj;
                       if (userTagsBean.getCode() == 0) {
                           // A non-empty tag list replaces the push tags. A null or empty list
                           // clears them, both with sequence 0. Failures are caught locally,
                           // reported and logged, so they never reach the outer catch.
                           if (userTagsBean.getData() != null && !userTagsBean.getData().isEmpty()) {
                               JPushInterface.setTags(activity.getApplicationContext(), 0, userTagsBean.getData());
                           } else {
                               JPushInterface.cleanTags(activity.getApplicationContext(), 0);
                           }
                       }
                   } catch (Exception e) {
                       CrashReport.postCatchedException(e);
                       LogUtils.e(">>>>>getUserTags>>>exception:" + e);
                   }
                   break;
           }
       } catch (Exception e) {
           e.printStackTrace();
           CrashReport.postCatchedException(e);
       }
    }

    public void fetchVersion() {
        try {
            // The response is handled in the "version" branch of onRequestSuccess.
            postFormQuiet(ApiUrls.VERSION, null, VersionBean.class, "version");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchFloat() {
        postFormSilent(ApiUrls.FLOAT, null, FloatBean.class, "getFloat");
    }

    public void fetchHomeData() {
        // Without a network the method shows a string resource toast and sends nothing. With one,
        // the helper variant depends on whether a cached home page exists.
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(this.activity, this.activity.getString(2131821806));
            return;
        }
        try {
            String homeCache = CacheStore.getString("SAVE_HOMEPAGE_DATA");
            if (!"".equals(homeCache)) {
                postFormQuiet(ApiUrls.HOME_DATA, null, HomePageMainBean.class, "getHomeData");
            } else {
                postFormSilent(ApiUrls.HOME_DATA, null, HomePageMainBean.class, "getHomeData");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchCollectStatusPurposes() {
        try {
            Map<String, Object> params = new HashMap<>();
            // Sends an empty parameter map instead of null.
            getFormQuiet(ApiUrls.COLLECT_STATUS_PURPOSE_SELECT, params, CollectBean.class, "getCollectStatusPurposeSelect");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchMessageOverview() {
        // Logged-out users send nothing. fetchMyTeacher, fetchMine and readAdviserRead apply the
        // same guard.
        if (!UserSession.isLogin()) return;
        try {
            postFormQuiet(ApiUrls.MESSAGE_OVERVIEW, null, MessageOverviewBean.class, "getMessageOverview");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchDeskMain(String userId) {
        try {
            // Returns without a request when logged out or when userId is the empty string.
            if (!UserSession.isLogin() || "".equals(userId)) return;
            JSONObject jsonObject = new JSONObject();
            // 日历周：周日至周六。Calendar.DAY_OF_WEEK：周日=1 … 周六=7
            Calendar weekCal = Calendar.getInstance();
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            // DAY_OF_WEEK is the number of days since Sunday plus one. Subtracting idx-1 days
            // gives the Sunday, and adding 7-idx gives the Saturday. For example, on a Wednesday
            // idx is 4, so the start is 3 days back and the end 3 days ahead; on a Sunday idx is
            // 1, so the start is today and the end 6 days ahead.
            int idx = weekCal.get(Calendar.DAY_OF_WEEK);
            startCal.add(Calendar.DATE, -(idx - 1));
            endCal.add(Calendar.DATE, 7 - idx);
            jsonObject.put("today", TimeUtils.getCurrentDate());
            jsonObject.put("calStartDate", TimeUtils.formatDate(startCal.getTimeInMillis()));
            jsonObject.put("calEndDate", TimeUtils.formatDate(endCal.getTimeInMillis()));
            jsonObject.put("targetUserId", userId);
            // The response is handled under getDeskMainData, which also caches it for
            // loadCachedDeskData.
            postJsonSilent(ApiUrls.DESK_MAIN_DATA, jsonObject, DeskMainInfoBean.class, "getDeskMainData");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void readAdviserRead() {
        try {
            if (!UserSession.isLogin()) return;
            // The key "readAdviserData" has no case in either handler, so the response is not
            // acted on here.
            postFormQuiet(ApiUrls.READ_ADVISER_DATA, null, BaseResponseBean.class, "readAdviserData");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchSwitchRationalTabs() {
        try {
            // A successful response is posted as the bean itself rather than wrapped in a
            // MessageEvent.
            postFormQuiet(ApiUrls.SWITCH_RATIONAL_TABS, null, SwitchRationalBean.class, "getSwitchRationalTabs");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchSearchRegexHotwords() {
        try {
            postFormQuiet(ApiUrls.SEARCH_REGEX_HOTWORDS, null, BaseResponseBean.class, "getSearchRegexHotwords");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchMyTeacher() {
        try {
            if (!UserSession.isLogin()) return;
            postFormQuiet(ApiUrls.MY_TEACHER, null, MyTeacherBean.class, "myTeacher");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchMine() {
        try {
            if (!UserSession.isLogin()) return;
            postFormQuiet(ApiUrls.MINE, null, MineBean.class, "mine");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void requestDiscoverData() {
        try {
            // Mirrors fetchHomeData: no network means a toast and no request. Otherwise the helper
            // is getFormQuiet when a discover cache exists and getFormDefault when it does not.
            if (!SystemUtils.isNetworkAvailable()) {
                ToastUtils2.showToast(this.activity, this.activity.getString(2131821806));
                return;
            }
            String saveDiscoverCache = CacheStore.getString("save_discover_page_data");
            if (!"".equals(saveDiscoverCache)) {
                getFormQuiet(ApiUrls.DISCOVERY_MAIN_LIST, null, DiscoverMainBean.class, "getDiscoveryMainList");
            } else {
                getFormDefault(ApiUrls.DISCOVERY_MAIN_LIST, null, DiscoverMainBean.class, "getDiscoveryMainList");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchMainPop() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("position", "");
        // Sent as a JSON body built from the map. The response is handled in the getMainPop
        // branch.
        postJsonQuiet(ApiUrls.MAIN_POP, params, MainPopBean.class, "getMainPop");
    }

    /**
     * Unlike the two loaders below, this replays the per-user desk cache whether or not the
     * network is up. It catches only JsonSyntaxException.
     */
    public void loadCachedDeskData() {
        try {
            String savedDeskData = (String)CacheStore.getUserValue("SAVE_DESK_DATA", "");
            if (!"".equals(savedDeskData)) {
                DeskMainInfoBean deskMainInfoBean = com.blankj.utilcode.util.GsonUtils.fromJson(savedDeskData, DeskMainInfoBean.class);
                EventBus.getDefault().post(new MessageEvent<>(73736, deskMainInfoBean));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void loadCachedDiscoverData() {
        try {
            // Replays the cache only when offline; with a network this method does nothing. If
            // parsing or posting throws, the raw cached string is sent through uploadHomeJson and
            // the exception is also written to the crash log.
            if (!SystemUtils.isNetworkAvailable()) {
                String discoverCache = CacheStore.getString("save_discover_page_data");
                if (!"".equals(discoverCache)) {
                    DiscoverMainBean discoverMainBean = com.blankj.utilcode.util.GsonUtils.fromJson(discoverCache, DiscoverMainBean.class);
                    EventBus.getDefault().post(new MessageEvent<>(69668, discoverMainBean));
                }
            }
        } catch (Exception e) {
            uploadHomeJson(CacheStore.getString("save_discover_page_data"));
            CrashHandler.getInstance().writeExceptionLog(e);
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void loadCachedHomeData() {
        try {
            // Same offline-only replay as the discover cache, using the home page key and event
            // code 73729.
            if (!SystemUtils.isNetworkAvailable()) {
                String homeCache = CacheStore.getString("SAVE_HOMEPAGE_DATA");
                if (!"".equals(homeCache)) {
                    HomePageMainBean cachedBean = com.blankj.utilcode.util.GsonUtils.fromJson(homeCache, HomePageMainBean.class);
                    EventBus.getDefault().post(new MessageEvent<>(73729, cachedBean));
                }
            }
        } catch (Exception e) {
            uploadHomeJson(CacheStore.getString("SAVE_HOMEPAGE_DATA"));
            CrashHandler.getInstance().writeExceptionLog(e);
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchNewAdDetail(String moduleFlag) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("moduleFlag", moduleFlag);
            // Success is posted as 73825. A non-zero code shows a toast, and errors fall to no
            // case in onRequestError.
            postJsonQuiet(ApiUrls.NEW_AD_DETAIL, params, ForeignDetailBean.class, "getNewAdDetail");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchTabs() {
        try {
            // Errors are posted as 73816, and a successful response is posted as 73815 in the
            // getTabs branch.
            postFormWithLoading(ApiUrls.TABS, null, TabsBean.class, "getTabs");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchUserTags() {
        try {
            // Results drive the push tag update in the getUserTags branch.
            postFormQuiet(ApiUrls.USER_TAGS, null, UserTagsBean.class, "getUserTags");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchZoneDetail(String moduleClass) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("moduleClass", moduleClass);
            // Success is posted as 73817. A non-zero code both shows a toast and posts 73824.
            postJsonWithLoading(ApiUrls.ZONE_DETAIL, params, TabDetailBean.class, "getZoneDetail");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void bookLive(String roomId, String status) {
        try {
            Map<String, Object> params = new HashMap<>();
            // The user id comes from the session, not from the caller.
            params.put("userId", UserSession.getUserId());
            params.put("roomId", roomId);
            params.put("status", status);
            postJsonWithLoading(ApiUrls.LIVE_BOOKING, params, BaseResponseBean.class, "liveBooking");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void bookLiveAll(List<String> roomIds) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", UserSession.getUserId());
            JSONArray jsonArray = new JSONArray();
            // Room ids are sent in list order. An empty list sends an empty array, and a null list
            // throws inside the try, so no request is sent.
            for (int i = 0; i < roomIds.size(); i++) {
                jsonArray.put(roomIds.get(i));
            }
            jsonObject.put("roomIdList", jsonArray);

            postJsonWithLoading(ApiUrls.LIVE_BOOKING_ALL, jsonObject, BaseResponseBean.class, "liveBookingAll");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchLiveData(String roomId) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            // Success hands the data to PermissionDialogUtils to enter the room. Failure in either
            // handler posts 73809.
            postJsonWithLoading(ApiUrls.LIVE_DATA, params, LiveBaseBean.class, "getLiveData");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchLiveSign(String roomId) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            // Success calls preEnterRoom on the activity with the returned sign data.
            postJsonWithLoading(ApiUrls.LIVE_SIGN, params, LiveVerifySignBean.class, "getLiveSign");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 请求指定页的生词表；本地记录的版本与当前版本不同时清空本地生词并从第一页开始。
     */
    void fetchWordBookPage(int page) {
        if (!UserSession.isLogin()) return;
        // The stored version is per user and defaults to 0, so the first call for a user always
        // differs. For example, stored 0 against the constant means the table is cleared, the
        // constant is stored and the page is forced to 1 even if the caller asked for page 3.
        int lastVersion = (int)CacheStore.getUserValue("lastVersion", 0);
        int curVersion = 25082101;
        if (curVersion != lastVersion) {
            // 清空本地数据库数据
            wordDao.deleteAll();
            CacheStore.putUserValue("lastVersion", curVersion);
            page = 1;
        }
        // Must be set before the request goes out, because applyWordBookList reads it when this
        // page's response arrives.
        this.currentPage = page;

        // The body carries the page number under the key "page".
        JSONObject jsonObject = JsonUtils.build("page", page);
        postJsonQuiet(ApiUrls.WORD_BOOK_LIST, jsonObject, WordBookListRequestBean.class, "getWordBookList");
    }

    public void createAlbumCategory(String categoryName) {
        Map<String, Object> params = new HashMap<>();
        params.put("userCategoryName", categoryName);
        // Success posts the new category id, and an error shows the message as a toast.
        postJsonAlways(ApiUrls.CREATE_ALBUM_CLASSIFY, params, BaseResponseBean.class, "createAlbumClassify");
    }

    public void updateAlbumCategory(int categoryId, String categoryName) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The existing category's id is sent under the name oldId.
            jsonObject.put("oldId", categoryId);
            jsonObject.put("userCategoryName", categoryName);
            postJsonRawAlways(ApiUrls.UPDATE_ALBUM_CLASSIFY, jsonObject, BaseResponseBean.class, "updateAlbumClassify");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void deleteDeskAlbum(String idId) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // The id string is parsed to an int and sent as a one-element "ids" array. A
            // non-numeric id throws NumberFormatException, which the catch reports, and no request
            // is sent.
            jsonArray.put(0, Integer.parseInt(idId));
            jsonObject.put("ids", jsonArray);
            putJsonDefault(ApiUrls.DELETE_DESK_ALBUM, jsonObject, BaseResponseBean.class, "deleteDeskAlbumData");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void searchList(String keyword, int page, boolean isRefresh, String searchType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keywords", keyword);
            // The page is sent as a string, not a number.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("type", searchType);
            // A refresh uses the loading variant and later pages use the silent one. Both append
            // searchType to the key so the success handler can tag the results.
            if (isRefresh) {
                postJsonWithLoading(ApiUrls.SEARCH_LIST, jsonObject, SearchContentBean.class, "getSearchListData" + searchType);
            } else {
                postJsonSilent(ApiUrls.SEARCH_LIST, jsonObject, SearchContentBean.class, "getSearchListData" + searchType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void moveDeskCategory(DeskSortCategoryIdBean params) {
        try {
            // Success triggers fetchDeskMain in the moveMineDeskCategory branch.
            postJsonSilent(ApiUrls.MOVE_MINE_DESK_CATEGORY, params, BaseResponseBean.class, "moveMineDeskCategory");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchSearchHotList() {
        try {
            // Success with non-null data is posted as 73785. Other outcomes are not handled.
            postFormQuiet(ApiUrls.SEARCH_HOT_LIST, null, HomeSearchHotListBean.class, "getSearchHotList");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void fetchUserPreInfo() {
        try {
            // Success goes to MainActivity.getUserPreInfoSuccess, and a non-zero code or null data
            // shows a toast.
            postFormQuiet(ApiUrls.USER_PRE_INFO, null, UserPreInfoBean.class, "getUserPreInfo");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Sends the given string under "jsonData". The loadCached methods call this with the cache
     * that failed to replay. The key "homeJson" has no case in either handler.
     */
    public void uploadHomeJson(String jsonStr) {
        try {
            Map<String, Object> formMap = new HashMap<>();
            formMap.put("jsonData", jsonStr);
            postJsonWithLoading(ApiUrls.HOME_JSON, formMap, EmptyBean.class, "homeJson");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void submitCommentOption(String option, String commentId, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("option", option);
            jsonObject.put("commentId", commentId);
            JSONObject jsonStrObj = new JSONObject();
            jsonStrObj.put("tag", option);
            jsonStrObj.put("position", position);
            // The request key is a JSON string holding the tag and the list position rather than a
            // fixed name. It matches no case in this class's onRequestSuccess, and failures here
            // are only printed, not reported.
            postJsonSilent(ApiUrls.COMMENT_OPTION, jsonObject, BaseResponseBean.class, jsonStrObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
