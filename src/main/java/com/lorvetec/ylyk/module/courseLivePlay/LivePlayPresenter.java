/*
 * Sends the live course's network requests and routes each reply, by its tag string, to the
 * activity, a status listener or EventBus. requestLiveDetail has to succeed first, because its
 * reply fills the course, goods and album ids that collect and requestLiveStatus send. cancelOrder
 * reads the order kept from the last createCourseOrder reply. Of all request errors, only the
 * live-status one gets a response, so the screen still receives a status callback when that
 * request fails.
 */
package com.lorvetec.ylyk.module.courseLivePlay;

import android.text.TextUtils;

import com.lorvetec.ylyk.beans.AlbumCourseListBean;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.CheckOverdueBean;
import com.lorvetec.ylyk.beans.CreateCourseOrderBean;
import com.lorvetec.ylyk.beans.EventCollect;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LivePlayPresenter extends BaseRequestPresenter {
    private LivePlayActivity activity;
    /**
     * Last course detail received. Its ids are copied into the four id fields below and reused by
     * later requests.
     */
    private LiveCourseDetailBean.DataBean courseDetail;
    private CreateCourseOrderBean createOrder;
    private String albumGoodsId;
    private String albumId;
    private String courseId;
    private String courseGoodsId;
    /**
     * Replaced on every requestLiveStatus call. Both the success path and the error path notify it
     * before the activity.
     */
    private LiveStatusListener statusListener;

    public LivePlayPresenter(LivePlayActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String tag, String error) {
        // Errors on every other tag get no reaction here. For live status, a freshly constructed
        // BaseResponseBean is delivered, so the listener and the activity get a callback on
        // failure as well.
        if (TextUtils.equals(tag, "getLiveStatus")) {
            BaseResponseBean baseResponseBean = new BaseResponseBean();
            if (statusListener != null)
                statusListener.onStatusChanged(baseResponseBean);
            activity.getLiveStatus(baseResponseBean);
        }
    }

    @Override
    protected void onRequestSuccess(String tag, Object data) {
        // Each case matches the tag passed as the last argument of a post call below.
        // cancelOrder's tag has no case, so its reply is ignored.
        switch (tag) {
            case "getLiveList":
                AlbumCourseListBean albumCourseListBean = (AlbumCourseListBean) data;
                if (albumCourseListBean.getCode() == 0
                    && albumCourseListBean.getData() != null
                    && albumCourseListBean.getData().getList() != null) {
                    // Each entry is marked as live before posting.
                    for (AlbumInfoCourseBean albumInfoCourseBean : albumCourseListBean.getData().getList()) {
                        albumInfoCourseBean.setType("live");
                    }
                }
                // Posted sticky whether or not the checks above passed, so a subscriber that
                // registers later still receives the list.
                EventBus.getDefault().postSticky(albumCourseListBean);
                break;
            case "getLiveDetail":
                LiveCourseDetailBean liveCourseDetailBean = (LiveCourseDetailBean) data;
                if (liveCourseDetailBean.getCode() == 0 && liveCourseDetailBean.getData() != null) {
                    courseDetail = liveCourseDetailBean.getData();
                    activity.showCourseDetail(courseDetail);
                    // Sticky, so CourseDetailFragment's sticky subscriber receives the detail even
                    // if it registers after this reply.
                    EventBus.getDefault().postSticky(courseDetail);

                    if (courseDetail != null) {
                        courseId = courseDetail.getCourseId();
                        courseGoodsId = courseDetail.getCourseGoodsId();
                        albumGoodsId = courseDetail.getAlbumGoodsId();
                        albumId = courseDetail.getAlbumId();
                        // Records under a shared cache key whether this course wants landscape
                        // playback.
                        CacheStore.put("key_current_video_need_landscape", courseDetail.isLandscape());
                    }
                } else {
                    // The error is shown as code, a colon, then the message. For example, code 2
                    // with message x shows "2:x".
                    activity.showNoNetworkDialog(liveCourseDetailBean.getCode() + ":" + liveCourseDetailBean.getMessage());
                }
                break;
            case "createCourseOrder":
                createOrder = (CreateCourseOrderBean) data;
                // On success the order data goes to the activity's pay method. Otherwise a toast
                // reports that order creation failed.
                if (createOrder.getCode() == 0 && createOrder.getData() != null) {
                    CreateCourseOrderBean.DataBean bean = createOrder.getData();
                    activity.pay(bean);
                } else {
                    ToastUtils2.showToast(activity, "订单生成失败");
                }
                break;
            case "checkOverdue":
                CheckOverdueBean checkOverdueBean = (CheckOverdueBean) data;
                // The dialog opens only when popShow is the string "1". Any other value, or a
                // non-zero code, does nothing.
                if (checkOverdueBean.getCode() == 0 && checkOverdueBean.getData() != null &&
                    "1".equals(checkOverdueBean.getData().getPopShow())) {
                    activity.showOverdueDialog(checkOverdueBean.getData());
                }
                break;
            case "getLiveStatus":
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                if (baseResponseBean.getCode() == 0) {
                    if (statusListener != null)
                        statusListener.onStatusChanged(baseResponseBean);
                    activity.getLiveStatus(baseResponseBean);
                }
                break;
            case "collect":
                if (((BaseResponseBean) data).getCode() == 0) {
                    // collect and removeCollect post the same event code, differing only in the
                    // boolean passed with courseGoodsId.
                    EventBus.getDefault().post(new MessageEvent<>(73782, new EventCollect(true, courseGoodsId)));
                }
                break;
            case "removeCollect":
                if (((BaseResponseBean) data).getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(73782, new EventCollect(false, courseGoodsId)));
                }
                break;
            case "playMark":
                if (((BaseResponseBean) data).getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(73784, courseGoodsId));
                }
                break;
        }
    }

    public void requestLiveDetail(String albumGoodsId, String courseGoodsId) {
        // forDownload is sent as "1" on every detail request. The loading variant of post is used,
        // and the reply arrives under the getLiveDetail tag.
        JSONObject jsonObject = JsonUtils.build("albumGoodsId", albumGoodsId, "forDownload", "1"
                , "courseGoodsId", courseGoodsId
        );
        this.postJsonWithLoading(ApiUrls.LIVE_DETAIL, jsonObject, LiveCourseDetailBean.class, "getLiveDetail");
    }

    public void createOrder(LiveCourseDetailBean.DataBean detail, String payType) {
        // A null detail sends no request.
        if (detail == null) return;
        // amount and totalPrice both take the sale price, with zero discount and a quantity of
        // one.
        JSONObject object = JsonUtils.build("addressId", "0"
                , "amount", detail.getSalePrice()
                , "discount", "0"
                , "goodsId", detail.getCourseGoodsId()
                , "installmentId", "0"
                , "source", "APP"
                , "payType", payType
                , "appId", "YOUR_WECHAT_APP_ID"
                , "totalPrice", detail.getSalePrice()
                , "num", "1"
                , "userId", UserSession.getUserId());
        this.postJsonQuiet(ApiUrls.CREATE_COURSE_ORDER, object, CreateCourseOrderBean.class, "createCourseOrder");
    }

    public void cancelOrder() {
        // Reads the order kept from the last createCourseOrder reply, so it can only run after
        // such a reply has arrived with data.
        JSONObject object = JsonUtils.build("prepayId", createOrder.getData().getPaymentPrepayId());
        this.postJsonSilent(ApiUrls.CANCEL_ORDER, object, BaseResponseBean.class, "cancelOrder");
    }

    public void checkOverdue(String albumGoodsId) {
        JSONObject object = JsonUtils.build("albumGoodsId", albumGoodsId);
        this.postJsonSilent(ApiUrls.CHECK_OVERDUE, object, CheckOverdueBean.class, "checkOverdue");
    }

    /**
     * 收藏或取消收藏课程
     */
    void collect(boolean collect) {
        // The ids come from the last getLiveDetail reply and are null before one arrives. The tag
        // chosen below decides which success case posts the collect event.
        JSONObject object = JsonUtils.build("option", collect ? "add" : "delete"
                , "albumGoodsId", albumGoodsId
                , "courseGoodsId", courseGoodsId
                , "albumId", albumId
                , "courseId", courseId);
        this.postJsonAlways(ApiUrls.COLLECT_COURSE, object, BaseResponseBean.class, collect ? "collect" : "removeCollect");
    }

    public void requestLiveStatus(LiveStatusListener listener) {
        // The listener is stored before posting, so the reply reaches it whether the request
        // succeeds or fails.
        this.statusListener = listener;
        JSONObject object = JsonUtils.build("courseGoodsId", courseGoodsId);
        this.postJsonSilent(ApiUrls.LIVE_STATUS, object, BaseResponseBean.class, "getLiveStatus");
    }

    void markPlayed(String albumId, String courseId) {
        // Sends the ids passed in, not the stored ones. The success event, however, carries the
        // stored courseGoodsId.
        JSONObject object = JsonUtils.build("albumId", albumId, "courseId", courseId);
        this.postJsonSilent(ApiUrls.PLAY_MARK, object, BaseResponseBean.class, "playMark");
    }
}
