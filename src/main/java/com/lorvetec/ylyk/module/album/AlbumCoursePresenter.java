/*
 * Connects the album course screen to the network layer. Each public method sends a JSON or form
 * request with a string tag, and onRequestSuccess routes the parsed response by that tag to the
 * activity. The album info from loadAlbumInfo is cached, and its album flag decides whether list
 * and sort requests go to the live or the regular course endpoint, so loadAlbumList and
 * sortAlbumList do nothing until that response has arrived. createOrder keeps the price and the
 * returned order, so the success branch can hand the price to payment and cancelOrder can reuse
 * the prepay id. Course list responses get each item stamped "live" or "audio" before they reach
 * the activity.
 */
package com.lorvetec.ylyk.module.album;

import com.lorvetec.ylyk.beans.AlbumBroadcastBean;
import com.lorvetec.ylyk.beans.AlbumCourseInfoBean;
import com.lorvetec.ylyk.beans.AlbumCourseListBean;
import com.lorvetec.ylyk.beans.AlbumFilterBean;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.ClassifyBean;
import com.lorvetec.ylyk.beans.CreateCourseOrderBean;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AlbumCoursePresenter extends BaseRequestPresenter {

    /**
     * Receives every result and error. It is also passed to the base class constructor.
     */
    private AlbumCourseActivity activity;

    /**
     * Set only by the "getAlbumCourseInfo" branch. While it or its data is null, loadAlbumList and
     * sortAlbumList send nothing.
     */
    private AlbumCourseInfoBean albumCourseInfo;
    /**
     * Last order response, kept even when its code is not 0. cancelOrder reads its prepay id, so a
     * cancel before any order response sends nothing.
     */
    private CreateCourseOrderBean courseOrder;
    /**
     * Written by createOrder before the request and read when "createCourseOrder" returns. A
     * second createOrder before the first response overwrites it.
     */
    private double price;

    /**
     * The "broadcast_list" result reaches the activity only while this is non-null.
     */
    private AlbumBroadcastBean broadcastBean;

    public AlbumCoursePresenter(AlbumCourseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String tag, String msg) {
        // Errors for every tag are passed on unchanged, and the activity tells them apart by tag.
        activity.requestError(tag, msg);
    }

    @Override
    protected void onRequestSuccess(String tag, Object data) {
        // Each case matches the tag given as the last argument of a request below. A tag with no
        // case, such as "cancelOrder", falls to default and its response is ignored.
        switch (tag) {
            case "getAlbumCourseInfo":
                // Cached before it is forwarded, so later list and sort calls can read the album
                // flag.
                albumCourseInfo = (AlbumCourseInfoBean) data;
                activity.setAlbumCourseInfo(albumCourseInfo);
                break;
            case "getLiveAlbumList":
                AlbumCourseListBean liveCourseList = (AlbumCourseListBean) data;
                // Code 0 with data counts as success. Any other response shows the server's
                // message as a toast.
                if (liveCourseList.getCode() == 0 && liveCourseList.getData() != null) {
                    List<AlbumInfoCourseBean> list = liveCourseList.getData().getList();
                    // Here a null list skips setAlbumCourseList completely. The audio branch below
                    // still passes the bean on when its list is null.
                    if (list != null) {
                        for (AlbumInfoCourseBean albumCourseBean : list) {
                            // The type stamp lets later code tell live courses from audio ones,
                            // because both arrive in the same bean class.
                            albumCourseBean.setType("live");
                        }
                        activity.setAlbumCourseList(liveCourseList);
                    }
                } else {
                    ToastUtils2.showToast(activity, liveCourseList.getMessage());
                }
                break;
            case "getAlbumCourseList":
                AlbumCourseListBean courseList = (AlbumCourseListBean) data;
                if (courseList.getCode() == 0 && courseList.getData() != null) {
                    List<AlbumInfoCourseBean> list = courseList.getData().getList();
                    if (list != null) {
                        for (AlbumInfoCourseBean albumCourseBean : list) {
                            albumCourseBean.setType("audio");
                        }
                    }
                    activity.setAlbumCourseList(courseList);
                } else {
                    ToastUtils2.showToast(activity, courseList.getMessage());
                }
                break;
            case "getSortLiveAlbumList":
                AlbumCourseListBean sortLiveCourseList = (AlbumCourseListBean) data;
                if (sortLiveCourseList.getCode() == 0 && sortLiveCourseList.getData() != null) {
                    List<AlbumInfoCourseBean> list = sortLiveCourseList.getData().getList();
                    if (list != null) {
                        for (AlbumInfoCourseBean albumCourseBean : list) {
                            albumCourseBean.setType("live");
                        }
                    }
                    // Sort results go to their own setter, separate from setAlbumCourseList.
                    activity.setSortAlbumCourseList(sortLiveCourseList);
                } else {
                    ToastUtils2.showToast(activity, sortLiveCourseList.getMessage());
                }
                break;
            case "getSortAlbumCourseList":
                AlbumCourseListBean sortCourseList = (AlbumCourseListBean) data;
                if (sortCourseList.getCode() == 0 && sortCourseList.getData() != null) {
                    List<AlbumInfoCourseBean> list = sortCourseList.getData().getList();
                    if (list != null) {
                        for (AlbumInfoCourseBean albumCourseBean : list) {
                            albumCourseBean.setType("audio");
                        }
                    }
                    activity.setSortAlbumCourseList(sortCourseList);
                } else {
                    ToastUtils2.showToast(activity, sortCourseList.getMessage());
                }
                break;
            case "getDeskClassifyList":
                // The instanceof check makes a response of any other type get ignored instead of
                // throwing ClassCastException. A null data or a null category list also skips the
                // update.
                if (data instanceof ClassifyBean) {
                    ClassifyBean classifyBean = (ClassifyBean) data;
                    if (classifyBean.getData() != null && classifyBean.getData().getCategoryList() != null) {
                        activity.setDeskClassifyListData(classifyBean.getData().getCategoryList());
                    }
                }
                break;
            case "createCourseOrder":
                courseOrder = (CreateCourseOrderBean) data;
                if (courseOrder.getCode() == 0 && courseOrder.getData() != null) {
                    // The price stored by createOrder is passed together with the order data.
                    activity.pay(courseOrder.getData(), price);
                } else {
                    ToastUtils2.showToast(activity, "订单生成失败");
                }
                break;
            case "broadcast_list":
                if (broadcastBean != null) {
                    CourseListBean listBean = (CourseListBean) data;
                    activity.setBroadcastList(listBean);
                }
                break;
            case "addDesk":
            case "removeDesk":
                // Add and remove share one handler. On code 0 the activity is told, and the same
                // string event is posted on the default EventBus for both options.
                BaseResponseBean responseBean = (BaseResponseBean) data;
                if (responseBean.getCode() == 0) {
                    activity.addOrRemoveDeskSuccess();
                    EventBus.getDefault().post("EVENT_DESK_ALBUM_DELETE");
                } else {
                    ToastUtils2.showToast(activity, responseBean.getMessage());
                }
                break;

            case "getDownloadAlbumCourseList":
                AlbumCourseListBean courseDownList = (AlbumCourseListBean) data;
                // Uses the regular course list endpoint with its own tag. Every item is stamped
                // "audio" whatever the album flag is, and the result goes to
                // setDownloadAlbumCourseList.
                if (courseDownList.getCode() == 0 && courseDownList.getData() != null) {

                    List<AlbumInfoCourseBean> list = courseDownList.getData().getList();
                    if (list != null) {
                        for (AlbumInfoCourseBean albumCourseBean : list) {
                            albumCourseBean.setType("audio");
                        }
                    }
                    activity.setDownloadAlbumCourseList(courseDownList);
                } else {
                    ToastUtils2.showToast(activity, courseDownList.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one body for both directions. For example, checked=false gives option "add" and tag
     * "addDesk", and checked=true gives "delete" and "removeDesk". If building the JSON throws,
     * the exception is printed, no request is sent and the caller is not told.
     */
    public void updateDesk(boolean checked, String originAlbumGoodsId, String mCurAlbumGoodsId, int mCurCategoryId) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("albumId", originAlbumGoodsId);
            jsonObject.put("albumGoodsId", mCurAlbumGoodsId);
            jsonObject.put("categoryId", mCurCategoryId);
            // "checked" means the album is already on the desk, so it gets removed
            if (!checked) {
                jsonObject.put("option", "add");
                postJsonQuiet(ApiUrls.UPDATE_DESK, jsonObject, BaseResponseBean.class, "addDesk");
            } else {
                jsonObject.put("option", "delete");
                postJsonQuiet(ApiUrls.UPDATE_DESK, jsonObject, BaseResponseBean.class, "removeDesk");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent silently with the prepay id of the last order. There is no success case for its tag, so
     * the response has no effect.
     */
    public void cancelOrder() {
        if (courseOrder != null && courseOrder.getData() != null) {
            JSONObject jsonObject = JsonUtils.build("prepayId", courseOrder.getData().getPaymentPrepayId());
            postJsonSilent(ApiUrls.CANCEL_ORDER, jsonObject, BaseResponseBean.class, "cancelOrder");
        }
    }

    /**
     * Orders a single item. amount and totalPrice are both the activity goods price, and the
     * address, discount and installment are "0". activityInfo and its price must be non-null,
     * because doubleValue runs before any request is built.
     */
    public void createOrder(AlbumCourseInfoBean.DataBean.AlbumActivityInfoBean activityInfo) {
        price = activityInfo.getActivityGoodsPrice().doubleValue();
        JSONObject jsonObject = JsonUtils.build(
                "addressId", "0",
                "amount", activityInfo.getActivityGoodsPrice(),
                "sellerCode", activityInfo.getShareCode(),
                "discount", "0",
                "goodsId", activityInfo.getAlbumGoodsId(),
                "installmentId", "0",
                "source", "APP",
                "payType", "WX",
                "appId", "YOUR_WECHAT_APP_ID",
                "totalPrice", activityInfo.getActivityGoodsPrice(),
                "num", "1",
                "isUnlockPrice", true,
                "userId", UserSession.getUserId()
        );
        // Shows a loading indicator. The reply is handled in the "createCourseOrder" case, which
        // starts payment.
        postJsonWithLoading(ApiUrls.CREATE_COURSE_ORDER, jsonObject, CreateCourseOrderBean.class, "createCourseOrder");
    }


    public void loadAlbumInfo(String albumGoodsId) {
        JSONObject jsonObject = JsonUtils.build(
                "albumGoodsId", albumGoodsId
        );
        // Sent quietly. The reply fills albumCourseInfo, which the list calls depend on.
        postJsonQuiet(ApiUrls.ALBUM_COURSE_INFO, jsonObject, AlbumCourseInfoBean.class, "getAlbumCourseInfo");
    }

    /**
     * An album flag of "live" selects LIVE_ALBUM_LIST, and any other flag selects
     * ALBUM_COURSE_LIST. showLoading only chooses between the loading and quiet post variants, so
     * both variants reach the same success case.
     */
    public void loadAlbumList(AlbumFilterBean filterBean, boolean showLoading) {
        if (albumCourseInfo != null && albumCourseInfo.getData() != null) {
            if ("live".equals(albumCourseInfo.getData().getAlbumFlag())) {
                if (showLoading) {
                    postJsonWithLoading(ApiUrls.LIVE_ALBUM_LIST, filterBean, AlbumCourseListBean.class, "getLiveAlbumList");
                } else {
                    postJsonQuiet(ApiUrls.LIVE_ALBUM_LIST, filterBean, AlbumCourseListBean.class, "getLiveAlbumList");
                }
            } else {
                if (showLoading) {
                    postJsonWithLoading(ApiUrls.ALBUM_COURSE_LIST, filterBean, AlbumCourseListBean.class, "getAlbumCourseList");
                } else {
                    postJsonQuiet(ApiUrls.ALBUM_COURSE_LIST, filterBean, AlbumCourseListBean.class, "getAlbumCourseList");
                }
            }
        }
    }

    public void loadDeskClassifyList(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // A form request whose only parameter is the user id. The result fills the activity's desk
        // category list.
        getFormQuiet(ApiUrls.DESK_CLASSIFY_LIST, params, ClassifyBean.class, "getDeskClassifyList");
    }


    /**
     * Picks the endpoint the same way as loadAlbumList but is always quiet. Its separate tags send
     * results to setSortAlbumCourseList instead of the plain list setter.
     */
    public void sortAlbumList(AlbumFilterBean filterBean) {
        if (albumCourseInfo == null || albumCourseInfo.getData() == null) {
            return;
        }
        if ("live".equals(albumCourseInfo.getData().getAlbumFlag())) {
            postJsonQuiet(ApiUrls.LIVE_ALBUM_LIST, filterBean, AlbumCourseListBean.class, "getSortLiveAlbumList");
        } else {
            postJsonQuiet(ApiUrls.ALBUM_COURSE_LIST, filterBean, AlbumCourseListBean.class, "getSortAlbumCourseList");
        }
    }

    /**
     * Has no album-info check, so it can run before loadAlbumInfo returns.
     */
    public void loadDownloadAlbumList(AlbumFilterBean filterBean) {
        postJsonQuiet(ApiUrls.ALBUM_COURSE_LIST, filterBean, AlbumCourseListBean.class, "getDownloadAlbumCourseList");

    }
}
