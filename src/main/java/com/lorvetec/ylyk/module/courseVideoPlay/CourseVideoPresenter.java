/*
 * Drives the video play screen. It builds JSON request bodies for course detail, discussion pages,
 * likes, favourites, orders, overdue checks and play marks, and sends each one through an
 * inherited request helper with a string tag. onRequestSuccess and onRequestError route each
 * response by that tag. Most results are published as EventBus events or sticky posts, and a few
 * call straight back into VideoPlayActivity. The four id fields are shared state: saveCourseIds
 * fills them from a detail response, requestInteractionData may overwrite two of them, and collect
 * and the favourite and play-mark events read them, so a detail response has to arrive before
 * collect is used. courseOrder keeps the last order response for cancelOrder.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.AlbumCourseListBean;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.CheckOverdueBean;
import com.lorvetec.ylyk.beans.CreateCourseOrderBean;
import com.lorvetec.ylyk.beans.EventCollect;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.SubtitleBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CharsetDetector;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseVideoPresenter extends BaseRequestPresenter

{
    /**
     * Course ids kept between calls. saveCourseIds sets all four, and requestInteractionData also
     * sets albumId and courseId when it is given non-empty values.
     */
    private String courseId;
    private String albumGoodsId;
    private String courseGoodsId;
    private String albumId;

    /**
     * Screen that receives the callbacks for detail display, dialogs, payment and subtitles.
     */
    private VideoPlayActivity activity;
    /**
     * Last createCourseOrder response. cancelOrder reads its prepay id, so an order response must
     * have arrived before cancelOrder is called.
     */
    private CreateCourseOrderBean courseOrder;

    public CourseVideoPresenter(VideoPlayActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Only discussion-page failures and like/unlike failures become events, and like and unlike
     * share one error event code. contains is used because like tags are JSON strings built by
     * likeComment. Failures for every other tag are dropped here.
     */
    @Override
    protected void onRequestError(String tag, String err) {
        if ("getInteractionData".equals(tag)) {
            EventBus.getDefault().post(new MessageEvent<>(69651, err));
        } else if (tag.contains("toLike")) {
            EventBus.getDefault().post(new MessageEvent<>(69654, err));
        } else if (tag.contains("toCancel")) {
            EventBus.getDefault().post(new MessageEvent<>(69654, err));
        }
    }

    /**
     * Dispatches in two stages. The contains checks handle the JSON-shaped like/unlike tags and
     * the "subtitle-<name>" tags. The switch then handles the plain tags, and a JSON or subtitle
     * tag matches none of its cases.
     */
    @Override
    protected void onRequestSuccess(String tag, Object object) {
        //点赞，取消点赞
        if (tag.contains("toLike")) {
            try {
                BaseResponseBean response = (BaseResponseBean) object;
                if (response.getCode() == 0) {
                    // The tag carries the list position. likeComment sends
                    // {"tag":"toLike","position":3}, so parsing it back makes the success event
                    // carry 3. optInt yields 0 if the key is absent.
                    JSONObject tagJson = new JSONObject(tag);
                    int position = tagJson.optInt("position");
                    EventBus.getDefault().post(new MessageEvent<>(69652, position));

                } else {
                    // A non-zero code is posted on the same event as a network failure, carrying
                    // the server message.
                    EventBus.getDefault().post(new MessageEvent<>(69654, response.getMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag.contains("toCancel")) {
            try {
                BaseResponseBean response = (BaseResponseBean) object;
                if (response.getCode() == 0) {
                    JSONObject tagJson = new JSONObject(tag);
                    int position = tagJson.optInt("position");
                    EventBus.getDefault().post(new MessageEvent<>(69653, position));

                } else {
                    EventBus.getDefault().post(new MessageEvent<>(69654, response.getMessage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag.contains("subtitle-")) {
            // Stripping the prefix turns "subtitle-en" into "en", which becomes the subtitle name.
            // The response object must be the downloaded File.
            String data = tag.replace("subtitle-", "");
            loadSubtitle((File) object, data);
        }
        switch (tag) {
            //获取讨论列表
            case "getInteractionData":
                // A wrong response type or a null data block returns without posting, so listeners
                // get neither a success nor a failure event.
                if (!(object instanceof InteractionHomeListBean)) {
                    return;
                }
                InteractionHomeListBean bean = (InteractionHomeListBean) object;
                InteractionHomeListBean.DataBean data = bean.getData();
                if (data == null) {
                    return;
                }
                // Stamps the presenter's current courseId onto the page before posting it.
                data.setCourseId(courseId);
                if (bean.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(69650, data));
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(69651, bean.getMessage()));
                }

                break;
            case "getLiveList":
                // Every course in a successful list is marked "live". The bean is posted sticky
                // whether or not the code is 0, so subscribers that register later still receive
                // it.
                AlbumCourseListBean albumCourseListBean = (AlbumCourseListBean) object;
                if (albumCourseListBean.getCode() == 0) {
                    if (albumCourseListBean.getData() != null && albumCourseListBean.getData().getList() != null)
                        for (AlbumInfoCourseBean infoCourse : albumCourseListBean.getData().getList()) {
                            infoCourse.setType("live");
                        }
                }
                EventBus.getDefault().postSticky(albumCourseListBean);
                break;

            case "getLiveDetail":
                // On success the activity shows the detail, the data is posted sticky, its ids
                // become the shared ids and its landscape flag is cached. Otherwise a dialog shows
                // code and message, e.g. code 500 with message "x" shows "500:x".
                LiveCourseDetailBean courseBean = (LiveCourseDetailBean) object;
                if (courseBean.getCode() == 0 && courseBean.getData() != null) {
                    activity.showCourseDetail(courseBean.getData());
                    EventBus.getDefault().postSticky(courseBean.getData());
                    saveCourseIds(courseBean.getData());
                    CacheStore.put("key_current_video_need_landscape", courseBean.getData().isLandscape());
                } else {
                    activity.showNoNetworkDialog(courseBean.getCode() + ":" + courseBean.getMessage());

                }
                break;
            case "getVideoFragmentData":
                // Handled like getLiveDetail, except the activity is not asked to show the detail;
                // only the sticky post carries it.
                LiveCourseDetailBean fragmentBean = (LiveCourseDetailBean) object;

                if (fragmentBean.getCode() == 0 && fragmentBean.getData() != null) {
                    EventBus.getDefault().postSticky(fragmentBean.getData());
                    saveCourseIds(fragmentBean.getData());
                    CacheStore.put("key_current_video_need_landscape", fragmentBean.getData().isLandscape());
                } else {
                    activity.showNoNetworkDialog(fragmentBean.getCode() + ":" + fragmentBean.getMessage());
                }
                break;

            case "checkOverdue":
                CheckOverdueBean checkOverdueBean = (CheckOverdueBean) object;
                if (checkOverdueBean.getCode() == 0 && checkOverdueBean.getData() != null) {
                    // The dialog opens only when popShow is exactly "1". Any other value, or a
                    // failed response, does nothing.
                    if ("1".equals(checkOverdueBean.getData().getPopShow())) {
                        activity.showOverdueDialog(checkOverdueBean.getData());
                    }
                }
                break;

            case "createCourseOrder":
                // Kept in the field so that cancelOrder can later send this order's prepay id.
                courseOrder = (CreateCourseOrderBean) object;
                if (courseOrder.getCode() == 0 && courseOrder.getData() != null) {
                    activity.pay(courseOrder.getData());
                } else {
                    ToastUtils2.showToast(activity, "订单生成失败");
                }
                break;
            case "collect":
                BaseResponseBean beanCollect = (BaseResponseBean) object;
                if (beanCollect.getCode() == 0) {
                    // courseGoodsId comes from the shared fields, so the event names the course
                    // that is current when the reply arrives.
                    EventBus.getDefault().post(new MessageEvent<>(73782, new EventCollect(true, courseGoodsId)));
                }
                break;

            case "removeCollect":
                BaseResponseBean beanRemove = (BaseResponseBean) object;
                if (beanRemove.getCode() == 0)
                    EventBus.getDefault().post(new MessageEvent<>(73782, new EventCollect(false, courseGoodsId)));
                break;
            case "playMark":
                BaseResponseBean beanPlayMark = (BaseResponseBean) object;
                if (beanPlayMark.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(73784, courseGoodsId));
                }
                break;

            // Mirrors getInteractionData for the user's own posts, with its own success and
            // failure event codes.
            case "getMyInteractionData":

                if (!(object instanceof InteractionHomeListBean)) {
                    return;
                }
                InteractionHomeListBean beanGetMy = (InteractionHomeListBean) object;
                InteractionHomeListBean.DataBean dataMy = beanGetMy.getData();
                if (dataMy == null) {
                    return;
                }
                dataMy.setCourseId(courseId);
                if (beanGetMy.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(69666, dataMy));

                } else {
                    EventBus.getDefault().post(new MessageEvent<>(69683, beanGetMy.getMessage()));
                }
                break;
        }
    }

    /**
     * Reads courseOrder, so it must run after a createCourseOrder reply has been stored.
     */
    public void cancelOrder() {
        JSONObject object = JsonUtils.build("prepayId", courseOrder.getData().getPaymentPrepayId());
        postJsonSilent(ApiUrls.cancelOrderUrl, object, BaseResponseBean.class, "cancelOrder");
    }

    /**
     * Sends the album goods id to the overdue check. The reply is handled under checkOverdue and
     * may open the overdue dialog.
     */
    public void checkOverdue(String albumGoodsId) {
        JSONObject object = JsonUtils.build("albumGoodsId", albumGoodsId);
        postJsonSilent(ApiUrls.checkOverdueUrl, object, CheckOverdueBean.class, "checkOverdue");
    }

    /**
     * Sends option "add" or "delete" with the four shared ids, so saveCourseIds must have run
     * first. The tag chosen here decides which EventCollect flag is posted on success.
     */
    void collect(boolean isCollect) {
        JSONObject object = JsonUtils.build("option", isCollect ? "add" : "delete", "albumGoodsId", albumGoodsId, "courseGoodsId", courseGoodsId, "albumId", albumId, "courseId", courseId);
        postJsonAlways(ApiUrls.collectUrl, object, BaseResponseBean.class, isCollect ? "collect" : "removeCollect");
    }

    /**
     * Builds a one-item order at the course's sale price, with address, discount and installment
     * all "0". A null detail sends nothing. For example, a sale price of 99 sends amount 99,
     * totalPrice 99 and num 1.
     */
    public void createOrder(LiveCourseDetailBean.DataBean mData, String payType) {

        if (mData == null) {
            return;
        }
        JSONObject object = JsonUtils.build("addressId", "0", "amount", mData.getSalePrice(), "discount", "0", "goodsId", mData.getCourseGoodsId(),
                "installmentId", "0", "source", "APP", "payType", payType, "appId", "YOUR_WECHAT_APP_ID", "totalPrice", mData.getSalePrice(), "num", "1", "userId", UserSession.getUserId());
        postJsonQuiet(ApiUrls.createCourseOrderUrl, object, CreateCourseOrderBean.class, "createCourseOrder");

    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Requests one discussion page. Non-empty arguments replace albumId and courseId, so later
     * calls with empty strings reuse the last values. isMy adds isOwner and switches the tag to
     * getMyInteractionData. Page number and size go out as strings: load 2 and loadCount 20 send
     * "2" and "20".
     */
    public void requestInteractionData(String albumGoodsId, String corseGoodsId, int load, int loadCount, boolean isMy) {
        JSONObject object;
        try {
            if (!TextUtils.isEmpty(albumGoodsId)) {
                albumId = albumGoodsId;
            }
            if (!TextUtils.isEmpty(corseGoodsId)) {
                courseId = corseGoodsId;
            }
            object = new JSONObject();
            object.put("albumId", albumId);
            object.put("courseId", courseId);
            object.put("category", "all");
            object.put("currentPage", "" + load);
            object.put("pageSize", "" + loadCount);
            // Taken fresh on every call, so each page request carries its own query time.
            object.put("firstQueryTime", TimeUtils.getCurrentTime());
            String tag;
            if (isMy) {
                object.put("isOwner", true);
                tag = "getMyInteractionData";
            } else {
                tag = "getInteractionData";
            }
            postJsonQuiet(ApiUrls.interactionListUrl, object, InteractionHomeListBean.class, tag);
        } catch (JSONException e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>>e:" + e);
        }
    }

    /**
     * The request body is the same in both cases. The flag only picks the tag, which decides
     * whether onRequestSuccess also shows the detail on the activity. The courseId parameter is
     * sent as courseGoodsId.
     */
    public void requestVideoDetail(String albumGoodsId, String courseId, boolean isInDetailFragment) {
        JSONObject object = JsonUtils.build("albumGoodsId", albumGoodsId, "forDownload", "0", "courseGoodsId", courseId);
        if (isInDetailFragment) {
            postJsonWithLoading(ApiUrls.videoDetailUrl, object, LiveCourseDetailBean.class, "getVideoFragmentData");
        } else {
            postJsonWithLoading(ApiUrls.videoDetailUrl, object, LiveCourseDetailBean.class, "getLiveDetail");
        }
    }


    /**
     * Parses a subtitle file on the io scheduler into timed SubtitleBean entries and passes them
     * to the activity with subtitleName. With no observeOn, onNext and therefore setSubtitle run
     * on that io thread. Any read or parse error reaches onError, which drops it, so the activity
     * gets no call in that case.
     */
    public void loadSubtitle(File file, final String subtitleName) {
        Observable.just(file)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<File, List<SubtitleBean>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public List<SubtitleBean> apply(File file) throws Exception {
                        FileInputStream fis = new FileInputStream(file);
                        try {
                            // The charset is detected from the file itself rather than a default
                            // encoding being assumed.
                            InputStreamReader reader = new InputStreamReader(fis, CharsetDetector.detectFileCharset(file.getAbsolutePath(), true));
                            BufferedReader bfr = new BufferedReader(reader);
                            String line;
                            List<SubtitleBean> beanList = new ArrayList<>();
                            SubtitleBean tempBean = null;
                            // a "start --> end" timing line is followed by the line holding its text
                            while ((line = bfr.readLine()) != null) {
                                // Only the first line after a timing line becomes the entry's
                                // text. "00:00:01,000 --> 00:00:02,500", then "Hello", then
                                // "World" yields one entry with text "Hello", and "World" is
                                // skipped.
                                if (tempBean != null) {
                                    tempBean.setText(line);
                                    tempBean = null;
                                }
                                if (line.contains("-->")) {
                                    // The spaces around "-->" stay in both halves and are passed
                                    // to TimeUtils.toMillis as they are. A line ending in "-->"
                                    // has no second half, so times[1] throws and the whole parse
                                    // ends through onError.
                                    String[] times = line.split("-->");
                                    tempBean = new SubtitleBean();
                                    beanList.add(tempBean);
                                    tempBean.setStartTime(TimeUtils.toMillis(times[0]));
                                    tempBean.setEndTime(TimeUtils.toMillis(times[1]));
                                }
                            }
                            return beanList;
                        } finally {
                            // Closes the input stream even when parsing throws.
                            fis.close();
                        }
                    }
                }).subscribe(new Observer<List<SubtitleBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SubtitleBean> value) {
                if (activity != null) {
                    activity.setSubtitle(value, subtitleName);

                }
            }

            @Override
            public void onError(Throwable e) {
                //ignored
            }

            @Override
            public void onComplete() {
                //ignored
            }
        });

    }


    /**
     * Copies the four ids from a detail response into the shared fields. Both detail tags call it,
     * and collect and the collect and play-mark events read the result.
     */
    public void saveCourseIds(LiveCourseDetailBean.DataBean courseDetail) {
        albumGoodsId = courseDetail.getAlbumGoodsId();
        courseGoodsId = courseDetail.getCourseGoodsId();
        albumId = courseDetail.getAlbumId();
        courseId = courseDetail.getCourseId();
    }


    //点赞，取消点赞
    public void likeComment(String option, String commentId, int position) {
        // The option goes into the body and is also embedded in a JSON tag together with the list
        // position. onRequestSuccess matches that tag by substring and parses it to recover the
        // position.
        try {
            JSONObject object = new JSONObject();
            object.put("option", option);
            object.put("commentId", commentId);
            JSONObject json = new JSONObject();
            json.put("tag", option);
            json.put("position", position);
            postJsonQuiet(ApiUrls.interactionLikeUrl, object, BaseResponseBean.class, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends the given ids as albumId and courseId. On success the event carries the presenter's
     * courseGoodsId field, not the couseGoodsId argument.
     */
    public void reportPlayMark(String albumGoodsId, String couseGoodsId) {
        JSONObject object = JsonUtils.build("albumId", albumGoodsId, "courseId", couseGoodsId);
        postJsonSilent(ApiUrls.playMarkUrl, object, BaseResponseBean.class, "playMark");

    }
}
