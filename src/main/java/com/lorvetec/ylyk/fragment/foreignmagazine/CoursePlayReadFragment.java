/*
 * Shows a course's read-aloud text as a list or, when the course has none, its explanation
 * catalog, and keeps the highlighted row in step with EventBus messages from the host. newInstance
 * packs the course bean and three access flags into the arguments. initData unpacks them and calls
 * bindCourse, which sets hasReadaloud, lets setupContentList build the matching list, and then
 * fills in the title, cover and teacher header. Incoming event codes move the highlighted row or
 * change the text size in whichever adapter exists. Row taps and the record button post codes
 * back, and row taps must first pass canPlayAudio and hasPermission.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.widget.LinearLayout;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvetec.theme.LifecycleTracker;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.ImageViewZoomInActivity;
import com.lorvetec.ylyk.activity.RecordActivity;
import com.lorvetec.ylyk.activity.TeacherActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.adapter.CourseCatalogAdapter;
import com.lorvetec.ylyk.adapter.foreignmagazine.CoursePlayReadContentAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.presenter.MoreClassifyPresenter;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.ToastUtils;
import com.lorvetec.ylyk.view.dialog.AudioFreeDialog;
import com.lorvetec.ylyk.view.observablescrollview.ObservableNestedScrollView;
import com.lorvetec.ylyk.view.observablescrollview.ObservableRecyclerView;
import com.lorvetec.ylyk.view.observablescrollview.ScrollViewCallbacks;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePlayReadFragment extends BaseFragment implements MvpView {
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.iv_teachaer_headimg)
    CircleImageView ivTeachaerHeadimg;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_more)
    TextView tvTeacherMore;
    @BindView(R.id.iv_course_read)
    ImageView ivCourseRead;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nestedScrollView)
    ObservableNestedScrollView nestedScrollView;
    @BindView(R.id.recyclerview_read)
    ObservableRecyclerView recyclerviewRead;
    /**
     * Only one of the two adapters is ever created: catalogAdapter in catalog mode and
     * contentAdapter in read-aloud mode. This is why the event handler checks hasReadaloud or null
     * before touching either one.
     */
    private CourseCatalogAdapter catalogAdapter;
    private String courseId;
    private String albumId;
    CoursePlayReadContentAdapter contentAdapter;
    /**
     * bindCourse sets this to true when the read-aloud content is non-empty, and nothing sets it
     * back to false. It picks the layout mode and gates every event case except the text-size and
     * rebind cases.
     */
    private boolean hasReadaloud = false;
    @BindView(R.id.tv_course_read)
    TextView tvCourseRead;
    private String albumName;
    private String courseTitle;
    Unbinder unbinder;
    /**
     * Read from the arguments in initData. isYlyker makes canPlayAudio allow playback at once,
     * isHave suppresses the paid-course toast, and canGet picks the text passed to
     * AudioFreeDialog.
     */
    private boolean isYlyker;
    private boolean isHave;
    private boolean canGet = false;
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityToFragment(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            // Carries a catalog row index. It only acts in catalog mode, the only mode in which
            // catalogAdapter is created.
            case 98305:
                if (!hasReadaloud) {
                    int pos = (int) eventMessage.getData();

                    catalogAdapter.selectItem(pos);
                }
                break;
            case 98306:
                if (!hasReadaloud) {
                    catalogAdapter.clearSelection();
                }
                break;
            // Highlights the content row and scrolls to it. The header view added in
            // setupContentList takes the first adapter position, so content index n sits at
            // adapter position n+1.
            case 98307:
                if (hasReadaloud) {
                    contentAdapter.setSelectedPosition((Integer) eventMessage.getData());
                    scrollToItem(recyclerviewRead,((Integer) eventMessage.getData())+1);
                }
                break;
            // Same highlight as the case above, but with no scrolling.
            case 40002:
                if (hasReadaloud) {
                    contentAdapter.setSelectedPosition((Integer) eventMessage.getData());
                }
                break;
            // Passes the text-size index to both adapters; in each mode only one of them is
            // non-null.
            case 40004:
                int index = (int) eventMessage.getData();
                if (catalogAdapter != null) {
                    catalogAdapter.setTextSizeIndex(index);
                }
                if (contentAdapter != null) {
                    contentAdapter.setTextSizeIndex(index);
                }
                break;
            // Runs bindCourse again, which rebuilds the adapter and the header from the current
            // COURSE_READ_IS_ENGLISH preference.
            case 40007:
                if (contentAdapter != null && courseDetails != null) {
                    bindCourse(courseDetails);
                }
                break;
        }
    }

    /**
     * Scrolls only when the target is off the top, or at or near the bottom of the visible range,
     * and then pins it to the top. Example: with rows 5 to 12 visible, pos 3 scrolls, pos 8 stays
     * put, and pos 11 scrolls because 11 >= 12 - 1.
     */
    private void scrollToItem(RecyclerView recyclerView, int pos) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            //获取第一个可见view的位置
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见view的位置
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // The "- 1" margin also scrolls when the target is the second-to-last visible row,
            // which may be only partly on screen.
            if (pos < firstItemPosition) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
            } else if (pos >= lastItemPosition - 1) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
            }
        }
    }

    /**
     * The bundle keys written here must match the keys read back in initData.
     */
    public static CoursePlayReadFragment newInstance(CourseDetailsBean courseDetails, boolean isYLYk, boolean isHave,boolean canGet) {
        CoursePlayReadFragment coursePlayReadFragment = new CoursePlayReadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", courseDetails);
        bundle.putBoolean("isYLYKer", isYLYk);
        bundle.putBoolean("isHave", isHave);
        bundle.putBoolean("isCanGet", canGet);
        coursePlayReadFragment.setArguments(bundle);
        return coursePlayReadFragment;
    }

    @Override
    protected void handleEvent(EventMessage message) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_course_play_read, container, false);
    }

    @Override
    protected void initData() {
        // Any boolean key missing from the arguments reads as false.
        courseDetails = (CourseDetailsBean) getArguments().getSerializable("bean");
        isYlyker = getArguments().getBoolean("isYLYKer");
        isHave = getArguments().getBoolean("isHave");
        canGet = getArguments().getBoolean("isCanGet");
        bindCourse(courseDetails);

        // Scroll callbacks are wired to both scroll containers only when the host activity
        // implements ScrollViewCallbacks; otherwise scrolling reports nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof ScrollViewCallbacks) {
            nestedScrollView.setScrollViewCallbacks((ScrollViewCallbacks) activity);
            recyclerviewRead.setScrollViewCallbacks((ScrollViewCallbacks) activity);
        }

        LifecycleTracker.getInstance().apply(getView());
    }

    CourseDetailsBean courseDetails;

    /**
     * Does nothing when course is null. It is called once from initData and again on event 40007,
     * and each call rebuilds the list from scratch.
     */
    private void bindCourse(final CourseDetailsBean course) {
        if (course != null) {
            if (course.getReadaloud_info() != null && course.getReadaloud_info().getContent() != null
                    && course.getReadaloud_info().getContent().size() > 0) {
                hasReadaloud = true;
            }
            // These fields must be set before setupContentList, because the catalog branch passes
            // courseId and albumId to its adapter.
            courseId = course.getBasic().getId();
            courseTitle = course.getBasic().getName();
            albumId = course.getBasic().getAlbum_id();
            albumName = course.getBasic().getAlbum_name();
            // This runs before the text and image writes below because, in read-aloud mode, it
            // points tvCourseName and the other header fields at a freshly inflated list header.
            // The writes then land in that header rather than in the hidden layout.
            setupContentList();

            tvCourseName.setText(course.getBasic().getName());
            String url = "";
            // Picks the URL of the last cover whose type is "16_9". If there is none, url stays
            // empty and Glide is handed an empty string.
            List<CourseDetailsBean.BasicBean.ExtCoverUrlBean> ext_cover_url = course.getBasic().getExt_cover_url();
            if (ext_cover_url != null && ext_cover_url.size() > 0) {
                for (CourseDetailsBean.BasicBean.ExtCoverUrlBean extCoverUrlBean : ext_cover_url) {
                    url = extCoverUrlBean.getType().equals("16_9") ? extCoverUrlBean.getUrl() : url;
                }
            }
            Glide.with(this).asBitmap().load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivCourseImg);
            try {
                course.getReadaloud_info();
                CourseDetailsBean.ReadaloudInfoBean readaloudInfoBean;

                // Defaults to true, so readaloud_info is used unless the preference has been set
                // to false.
                Boolean is_english = (Boolean) SpUtils.get(getActivity(), "COURSE_READ_IS_ENGLISH", true);
                if (is_english) {
                    readaloudInfoBean = course.getReadaloud_info();
                } else {
                    readaloudInfoBean = course.getReadaloud2_info();
                }
                // The teacher row is shown only when the name is non-null and non-empty; otherwise
                // the name, avatar and top row are all hidden.
                if (readaloudInfoBean.getTeacher_info() != null && readaloudInfoBean.getTeacher_info().getName() != null
                        && !"".equals(readaloudInfoBean.getTeacher_info().getName())) {
                    rlTop.setVisibility(View.VISIBLE);
                    tvTeacherName.setVisibility(View.VISIBLE);
                    ivTeachaerHeadimg.setVisibility(View.VISIBLE);
                    tvTeacherName.setText(readaloudInfoBean.getTeacher_info().getName());
                    Glide.with(this).asBitmap().load(readaloudInfoBean.getTeacher_info().getAvatar_url())
                            .placeholder(R.mipmap.icon_hepburn)
                            .error(R.mipmap.icon_hepburn)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop().into(ivTeachaerHeadimg);
                    // The listeners parse this ID into an int. A non-numeric ID throws inside the
                    // try block, so the tap is logged and nothing opens.
                    final String teacherId = readaloudInfoBean.getTeacher_info().getId();
                    tvTeacherName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (course != null) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("teacherId", Integer.parseInt(teacherId));
                                    TeacherActivity.start(getActivity(), bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    ivTeachaerHeadimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (course != null) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("teacherId", Integer.parseInt(teacherId));
                                    TeacherActivity.start(getActivity(), bundle);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    tvTeacherName.setVisibility(View.GONE);
                    ivTeachaerHeadimg.setVisibility(View.GONE);
                    rlTop.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds one of two layouts from hasReadaloud: a RecyclerView of read-aloud rows with a
     * header, or a nested scroll view holding the catalog list. The other container is hidden.
     */
    private void setupContentList() {
        if (hasReadaloud) {
            recyclerviewRead.setLayoutManager(new LinearLayoutManager(getActivity()));
            nestedScrollView.setVisibility(View.GONE);
            recyclerviewRead.setVisibility(View.VISIBLE);
            contentAdapter = new CoursePlayReadContentAdapter(getActivity());
            // When the preference is false and readaloud2_info is null, the adapter gets no rows
            // and shows only the header.
            Boolean is_english = (Boolean) SpUtils.get(getActivity(), "COURSE_READ_IS_ENGLISH", true);
            if (is_english) {
                contentAdapter.addData(courseDetails.getReadaloud_info().getContent());
            } else if (courseDetails.getReadaloud2_info() != null) {
                contentAdapter.addData(courseDetails.getReadaloud2_info().getContent());
            }


            // The header is inflated with no parent and the bound view fields are reassigned to
            // its children. ButterKnife's click bindings only cover the layout's own views, so the
            // header's cover and record views get listeners by hand that forward to onViewClicked.
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_course_read, null, false);
            tvCourseName = (TextView) headView.findViewById(R.id.tv_course_name);
            ivTeachaerHeadimg = (CircleImageView) headView.findViewById(R.id.iv_teachaer_headimg);
            tvTeacherName = (TextView) headView.findViewById(R.id.tv_teacher_name);
            tvTeacherMore = (TextView) headView.findViewById(R.id.tv_teacher_more);
            rlTop = (RelativeLayout) headView.findViewById(R.id.rl_top);
            tvCourseRead = (TextView) headView.findViewById(R.id.tv_course_read);
            ivCourseImg = (ImageView) headView.findViewById(R.id.iv_course_img);
            tvCourseRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoursePlayReadFragment.this.onViewClicked(tvCourseRead);
                }
            });

            ivCourseImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoursePlayReadFragment.this.onViewClicked(ivCourseImg);
                }
            });
            contentAdapter.addHeaderView(headView, -1, LinearLayout.VERTICAL);
            recyclerviewRead.setAdapter(contentAdapter);
            contentAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // canPlayAudio returns true whenever the user is not a member, after it has
                    // shown a toast or dialog, so the tap ends here.
                    if (canPlayAudio()) {
                        return;
                    }

                    if (!hasPermission()) {
                        return;
                    }

                    // Content is taken from the list the adapter shows for the language setting.
                    CourseDetailsBean.ReadaloudInfoBean.ContentBean contentBean = (CourseDetailsBean.ReadaloudInfoBean.ContentBean) adapter.getItem(position);

                    // Only rows of type "text" whose start_time is not "999999" highlight and post
                    // event 40003 with the tapped position; errors while doing so are swallowed.
                    if (contentBean.getType().equals("text") && !"999999".equals(contentBean.getStart_time())) {
                        try {
                            contentAdapter.setSelectedPosition(position);
                            EventBus.getDefault().post(new EventMessage<Integer>(40003, position));
                        } catch (Exception e) {

                        }
                    }

                }
            });
        } else {
            // In catalog mode the inner list has nested scrolling turned off, so the outer scroll
            // view scrolls the whole page, including the list.
            nestedScrollView.setVisibility(View.VISIBLE);
            recyclerviewRead.setVisibility(View.GONE);
            nestedScrollView.setNestedScrollingEnabled(true);
            recyclerview.setNestedScrollingEnabled(false);
            recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            catalogAdapter = new CourseCatalogAdapter(getActivity());
            catalogAdapter.setExpandable(false);
            // In this branch hasReadaloud is always false.
            catalogAdapter.setHasReadaloud(hasReadaloud);
            catalogAdapter.setCourseType(1);
            recyclerview.setAdapter(catalogAdapter);
            catalogAdapter.setCourseId(courseId);
            catalogAdapter.setAlbumId(albumId);
            // Permission is read once, when the list is built; it is only refreshed when
            // bindCourse runs again.
            catalogAdapter.setHasPermission(hasPermission());
            try {
                // Builds a copy of the explain info with the same duration and a shortened
                // paragraph list. An exception, such as explain_info being null, leaves the
                // adapter with no explain info.
                CourseDetailsBean.ExplainInfoBean mExplainInfoBean = new CourseDetailsBean.ExplainInfoBean();
                mExplainInfoBean.setDuration(courseDetails.getExplain_info().getDuration());
                List<CourseDetailsBean.ExplainInfoBean.ParagraphBean> mParagraphBeans = courseDetails.getExplain_info().getParagraph();
                List<CourseDetailsBean.ExplainInfoBean.ParagraphBean> list = new ArrayList<>();
                // keep paragraphs up to the vocabulary section
                for (int i = 0; i < mParagraphBeans.size(); i++) {
                    // Stops at the first paragraph containing both the "▍" marker and the section
                    // title, and keeps paragraphs that contain only one of them. Example: [A, B
                    // with only "▍", C with both, D] yields [A, B].
                    if (!mParagraphBeans.get(i).getContent().contains("▍") || !mParagraphBeans.get(i).getContent().contains("生词好句")) {
                        list.add(mParagraphBeans.get(i));
                    } else {
                        break;
                    }
                }
                mExplainInfoBean.setParagraph(list);
                catalogAdapter.setExplainInfo(mExplainInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the course, its basic info and a non-zero is_permissions are all present.
     */
    private boolean hasPermission() {
        return courseDetails != null && courseDetails.getBasic() != null
                && courseDetails.getBasic().getIs_permissions() != 0;
    }

    // Returns true when playback is blocked for a non-member, after telling the user why.
    private boolean canPlayAudio() {
        // Members skip every check below.
        if (isYlyker) {
            return false;
        }
        // For a non-member with paytype_id 4, a toast appears only when isHave is false. Any other
        // paytype opens AudioFreeDialog, whose type text depends on canGet. If courseDetails is
        // null, the method returns true with no message.
        if (courseDetails != null) {
            if (courseDetails.getBasic().getPaytype_id() == 4) {
                if (!isHave) {
                    if ("6".equals(albumId)) {
                        ToastUtils.show(getActivity(), "专辑课程为外刊VIP专享");
                    } else {
                        ToastUtils.show(getActivity(), "付费课程，报名后即可畅听");
                    }
                }
            } else {
                AudioFreeDialog mCheckBindWeXinDialog = new AudioFreeDialog();
                Bundle mBundle = new Bundle();
                if(canGet){
                    mBundle.putString("type", "24小时免费畅听");
                }else{
                    mBundle.putString("type", "添加学习管家");
                }
                mCheckBindWeXinDialog.setArguments(mBundle);
                mCheckBindWeXinDialog.show(getFragmentManager(), "");
            }
        }
        return true;
    }

    /**
     * Reached both through the ButterKnife bindings and through the header listeners set up in
     * setupContentList.
     */
    @OnClick({R.id.tv_course_read, R.id.iv_course_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_read:
                // Posted before the login check, so it is sent even when the user is then sent to
                // log in.
                EventBus.getDefault().post(new EventMessage<String>(40006, ""));
                if (navigateToLoginIfNeeded(YLApp.isLogin())) {
                    return;
                }
                // Opens RecordActivity with request code 201, passing the whole course bean under
                // "data" and isAudioActivity set to true.
                Intent intent = new Intent(getActivity(), RecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", courseDetails);
                bundle.putBoolean("isAudioActivity", true);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 201);
                AnalyticsUtils.trackClick(view, "common_record");
                break;
            case R.id.iv_course_img:
                if (navigateToLoginIfNeeded(YLApp.isLogin())) {
                    return;
                }
                if (courseDetails == null) {
                    return;
                }
                String url = "";
                // Uses the same rule as bindCourse: the last "16_9" cover wins, and the URL is
                // empty if there is none.
                List<CourseDetailsBean.BasicBean.ExtCoverUrlBean> ext_cover_url = courseDetails.getBasic().getExt_cover_url();
                if (ext_cover_url != null && ext_cover_url.size() > 0) {
                    for (CourseDetailsBean.BasicBean.ExtCoverUrlBean extCoverUrlBean : ext_cover_url) {
                        url = extCoverUrlBean.getType().equals("16_9") ? extCoverUrlBean.getUrl() : url;
                    }
                }


                Bundle mBundle = new Bundle();
                mBundle.putString("image_url", url);

                Intent intent2 = new Intent(getActivity(), ImageViewZoomInActivity.class);
                intent2.putExtra("bundle", mBundle);
                // The tapped view is the shared element, matched by its transition name. On
                // Lollipop and later it animates into the zoom screen; older versions start the
                // screen plainly.
                Pair<View, String> getpair2 = new Pair<>(view, ViewCompat.getTransitionName(view));
                ActivityOptionsCompat transitionActivityOptions2 =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), getpair2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityCompat.startActivity(getActivity(), intent2, transitionActivityOptions2.toBundle());
                } else {
                    ImageViewZoomInActivity.start(getActivity(), mBundle);
                }
                break;
        }
    }

    /**
     * Returns true after opening the login screen, so callers return at once; it returns false
     * when the user is already logged in.
     */
    public boolean navigateToLoginIfNeeded(boolean loggedIn) {
        if (!loggedIn) {
            LoginActivity.open(getActivity(), null);
            return true;
        }

        return false;
    }

    protected MoreClassifyPresenter createPresenter() {
        return new MoreClassifyPresenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onResult(ApiResult baseEvent) {
        int type = baseEvent.code;


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(String eventMessage) {

    }


    /**
     * Binding happens after super has inflated the view, and the Unbinder is kept so onDestroyView
     * can release the bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound field to null. In read-aloud mode those fields had been
        // repointed to header views, and they are cleared as well.
        unbinder.unbind();
    }
}
