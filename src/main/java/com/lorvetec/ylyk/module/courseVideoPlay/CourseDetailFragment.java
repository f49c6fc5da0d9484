/*
 * Shows a course's title, start time, viewer count, teacher list and HTML outline once the
 * matching course detail arrives as a sticky EventBus event. A long press on an outline image
 * saves that image. initData reads the album id, course id and download flag from the arguments;
 * when the host is VideoPlayActivity, it asks that activity's presenter to load the detail. The
 * outline web view is created on demand, attached to llRoot and released in onDestroy. When the
 * fragment is opened for download without a network, the teacher list, outline and album link are
 * skipped.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.utils.ImageSaveUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.CustomWebView;
import com.lorvetec.ylyk.widget.DrawableTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment {

    @BindView(2131363502)
    LinearLayout llRoot;
    @BindView(2131363531)
    LinearLayout llTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131365108)
    TextView tvTime;
    @BindView(2131365167)
    TextView tvWatchCount;
    @BindView(2131363434)
    LinearLayout llInAlbum;
    @BindView(2131362662)
    DrawableTextView dtvTeacherList;
    @BindView(2131364093)
    RecyclerView rvTeacher;
    @BindView(2131362652)
    DrawableTextView dtvDetail;

    /**
     * Created on the first non-empty outline and reused for later events. It is null again after
     * onDestroy.
     */
    private CustomWebView webView;

    private String courseId;
    /**
     * Set only by newDownloadInstance. newInstance omits the key, so getBoolean returns false.
     */
    private boolean download;
    private String albumId;
    private CourseVideoPresenter presenter;

    private boolean onOutlineLongClick(View v) {
        return handleImageLongClick();
    }

    /**
     * Runs on the io scheduler. Network URLs are fetched through Glide's blocking submit().get().
     * Anything else is treated as inline base64 image data.
     */
    private void loadImageBitmap(WebView.HitTestResult result, ObservableEmitter<Bitmap> emitter) throws Exception {
        final Bitmap bitmap;
        String str = result.getExtra();
        if (!URLUtil.isNetworkUrl(str)) {
            // base64
            String base64Content = str.split(",")[str.split(",").length <= 1 ? 0 : 1];
            byte[] decode = Base64.decode(base64Content, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } else {
            bitmap = Glide.with(this)
                    .asBitmap()
                    .load(str)
                    .submit().get();
        }

        // The single bitmap is passed on, and handleImageLongClick's subscriber saves it on the
        // main thread.
        emitter.onNext(bitmap);
    }

    private void saveImage(Bitmap bitmap) throws Exception {
        // Skipped if the fragment is detached by the time the image has loaded.
        if(getActivity() != null){
            ImageSaveUtils.saveBitmap(getActivity(), bitmap);
        }
    }

    @SuppressLint("CheckResult")
    private boolean handleImageLongClick() {
        // Describes what was under the finger when the long press started.
        final WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            return false;
        }

        // 5: image, 8: image inside a link
        if (result.getType() == 5 ||
                result.getType() == 8) {
            //点击图片或点击图片链接
            Observable.create((ObservableEmitter<Bitmap> emitter) -> loadImageBitmap(result, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::saveImage, CrashReport::postCatchedException);
            // Returning true consumes the long press, so the web view's own long-press handling
            // does not run. The save finishes later, and any error is sent to CrashReport.
            return true;
        } else {
            //点击其他
            return false;
        }
    }

    /**
     * The download flag is left out, so initData reads it as false.
     */
    public static CourseDetailFragment newInstance(String albumId, String courseId) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("albumId", albumId);
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CourseDetailFragment newDownloadInstance(String albumId, String courseId, boolean download) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("albumId", albumId);
        args.putBoolean("download", download);
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view bound by CourseDetailFragment_ViewBinding, or binding
        // throws.
        return 2131558760;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Logs whether arguments are missing. Without them, both ids stay null and the request
        // below is sent with null ids.
        LogUtils.error("initData", getArguments() == null);
        if (getArguments() != null) {
            albumId = getArguments().getString("albumId");
            courseId = getArguments().getString("courseId");
            download = getArguments().getBoolean("download");
        }
        // Under any other host nothing is requested here. Content then appears only if a matching
        // sticky detail is posted, as LivePlayPresenter does.
        if (getActivity() != null && getActivity() instanceof VideoPlayActivity) {
            presenter = (CourseVideoPresenter) (((VideoPlayActivity) getActivity()).getPresenter());
            presenter.requestVideoDetail(albumId, courseId, true);
        }
    }

    /**
     * Sticky delivery on the main thread means a detail posted before this fragment registered is
     * still handled once it subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(LiveCourseDetailBean.DataBean data) {
        try {
            // The course id from the arguments is compared with the detail's courseGoodsId. On a
            // mismatch, the event stays sticky for another subscriber.
            if (!TextUtils.equals(data.getCourseGoodsId(), courseId)) {
                return;
            }
            LiveCourseDetailBean.DataBean.LiveBean liveBean = data.getLive();
            if (liveBean != null) {
                tvTitle.setText(liveBean.getCourseName());
                llTime.setVisibility(View.VISIBLE);
                tvTime.setText(TimeUtils.formatTime(liveBean.getStartTime()));
                tvWatchCount.setText(String.valueOf(liveBean.getOnlineNum()));
                // Removed only when live data was present. This keeps a later re-registration from
                // redrawing the header from the same event.
                EventBus.getDefault().removeStickyEvent(data);

                // Offline download viewing stops after the header, so the teacher list and outline
                // keep their layout-defined state.
                if (download && !SystemUtils.isNetworkAvailable())
                    return;

                // Reads getMainTeacher. A null or empty list hides the teacher heading.
                List<LiveCourseDetailBean.DataBean.LiveBean.SubTeacherBean> subTeacher = liveBean.getMainTeacher();

                if (subTeacher != null && !subTeacher.isEmpty()) {
                    dtvTeacherList.setVisibility(View.VISIBLE);
                    // Each accepted event installs a new layout manager and adapter, replacing the
                    // previous list.
                    rvTeacher
                            .setLayoutManager(new LinearLayoutManager(context));
                    rvTeacher
                            .setAdapter(new TeacherAdapter(context, subTeacher));
                } else {
                    dtvTeacherList.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(liveBean.getOutline())) {
                    dtvDetail.setVisibility(View.GONE);
                } else {
                    dtvDetail.setVisibility(View.VISIBLE);
                    if (webView == null) {
                        webView = new CustomWebView(context);
                        // Attached only once, when the view is created. Later outlines reuse the
                        // same view.
                        webView.attachTo(llRoot);
                    }
                    String outline = liveBean.getOutline();
                    // The outline HTML is loaded with a fixed base URL, which relative links and
                    // images in it resolve against. The same arguments are also passed to
                    // JSHookAop.
                    webView.loadDataWithBaseURL("http://www.courses.example", outline, "text/html", "utf-8", "http://www.courses.example");
                    JSHookAop.loadDataWithBaseURL(webView, "http://www.courses.example", outline, "text/html", "utf-8", "http://www.courses.example");

                    // Set again on each event. A long press on the outline goes to
                    // handleImageLongClick.
                    webView.setOnLongClickListener(this::onOutlineLongClick);
                }
            }

        } catch (Exception e) {
            // Any failure while filling the views is printed and reported to CrashReport instead
            // of propagating to EventBus.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the web view and drops the reference, so a later event after destruction
            // would create a new one.
            webView.release();
            webView = null;
        }
    }

    /**
     * The album id is passed under the albumGoodsId key. The click is then recorded through
     * SensorsDataAutoTrackHelper.
     */
    @SensorsDataInstrumented
    private void openAlbum(String albumId, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", albumId);
        AlbumCourseActivity.open(requireContext(), bundle);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showInAlbum(String albumId) {
        // Follows the same offline download rule as onDataEvent, so the album link stays hidden.
        if (download && !SystemUtils.isNetworkAvailable())
            return;

        // llInAlbum is null before binding and after unbind. In that case the call does nothing.
        if (llInAlbum != null) {
            llInAlbum.setVisibility(View.VISIBLE);
            llInAlbum.setOnClickListener(v -> {
                openAlbum(albumId, v);
            });
        }
    }
}
