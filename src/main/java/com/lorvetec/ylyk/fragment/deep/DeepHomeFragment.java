/*
 * Shows a study plan's progress screen: the score, target, day count and percentage, above a
 * scrolling path of chapters that the user taps to open each step. The presenter's loadPlan
 * result, or a plan cached under "DEEP_PROGRESS", goes through bindProgress. bindProgress works
 * out the current chapter, numbers the guidance chapters, sets the progress bar and rebuilds the
 * shared courseList into rows of two and three chapters. markScrollPosition records which row
 * holds the current chapter, and later scrolls use that row. Taps on chapters, the footer restart
 * button and the toolbar icons go through checkLogin first, except the warning icon.
 */
package com.lorvetec.ylyk.fragment.deep;

import android.widget.LinearLayout;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.guidance.GuidanceActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.activity.note.YPlanNoteActivity;
import com.lorvetec.ylyk.activity.yplan.DeepLearningGraduateActivity;
import com.lorvetec.ylyk.activity.yplan.ExamExplainActivity;
import com.lorvetec.ylyk.activity.yplan.ExamRankingsActivity;
import com.lorvetec.ylyk.activity.yplan.QuizResultActivity;
import com.lorvetec.ylyk.adapter.deephome.DeepCourseListAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.bean.DeepHomeCourseBean;
import com.lorvetec.ylyk.bean.ExamQuestionBean;
import com.lorvetec.ylyk.bean.ExamUploadingAnswerBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.IsSetGroupBean;
import com.lorvetec.ylyk.bean.OnlineDeepYPlanBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.view.dialog.AudioFreeDialog;
import com.lorvetec.ylyk.view.dialog.YPlanShowDialog;
import com.zhy.autolayout.AutoFrameLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for DeepHomePresenter: initViews starts the loads, and onResult receives
 * both the plan and the group-status replies through one callback, switching on the result code.
 */
@NBSInstrumented
public class DeepHomeFragment extends BaseFragment implements MvpView {
    @BindView(R.id.progress_num_text)
    TextView progressNumText;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progress_day)
    TextView progressDay;
    @BindView(R.id.progress_percentage)
    TextView progressPercentage;
    @BindView(R.id.target_score)
    TextView targetScore;
    @BindView(R.id.line_recycler)
    RecyclerView lineRecycler;
    @BindView(R.id.note)
    ImageView note;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.deep_plan_warning)
    ImageView deepPlanWarning;
    @BindView(R.id.all)
    AutoFrameLayout all;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.loading_img)
    ImageView loadingImg;
    /**
     * Built over courseList in initViews; each row item is a DeepHomeCourseBean holding two or
     * three chapters plus a layout type.
     */
    DeepCourseListAdapter courseAdapter;
    /**
     * Rebuilt in place by bindProgress (cleared, then filled row by row) rather than replaced, and
     * followed by notifyDataSetChanged so the adapter sees the new rows.
     */
    List<DeepHomeCourseBean> courseList = new ArrayList<>();
    /**
     * Taken from the latest bound plan and passed as "yplanId" when opening the graduation screen.
     */
    String yPlanId = "";
    /**
     * Last plan passed to bindProgress; the graduation chapter reads its status, and taps on that
     * chapter do nothing while it is still null.
     */
    private OnlineDeepYPlanBean yPlanBean;
    /**
     * Row index in courseList (not chapter index) of the current chapter, set by
     * markScrollPosition and used by both delayed scrolls.
     */
    private int scrollPosition;
    /**
     * Target score parsed to an int by bindProgress, with 0 when it cannot be parsed; handed to
     * the warning dialog.
     */
    private int targetScoreValue = 0;
    /**
     * Copied from the plan in bindProgress and passed on to the guidance screen.
     */
    int numberOfDays = 0;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static DeepHomeFragment newInstance() {
        Bundle args = new Bundle();
        DeepHomeFragment fragment = new DeepHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBusEvent(EventMessage message) {
        // The presenter field comes from createPresenter, so the cast to DeepHomePresenter holds
        // unless newPresenter is overridden to return another type.
        switch (message.getCode()) {
            case 16385:
                // 重新请求计划数据
                ((DeepHomePresenter) presenter).loadPlan(ApiResult.create(this));
                break;
            case 16387:
                // 滚动到当前学习位置
                if (lineRecycler != null) {
                    // The scroll is posted so it runs after pending layout work, and the field is
                    // checked again inside because the view may be unbound by the time the
                    // Runnable runs.
                    lineRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lineRecycler != null) {
                                lineRecycler.scrollToPosition(scrollPosition);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_deephome, container, false);
    }

    @Override
    protected void initViews() {
        // Sets up the list, footer and click handlers before any data arrives, because
        // bindProgress returns early while views are unbound and needs courseAdapter to exist.
        courseAdapter = new DeepCourseListAdapter(courseList);
        lineRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        lineRecycler.setAdapter(courseAdapter);
        // The footer row carries the restart button; it is inflated without a parent and then
        // added to the adapter below.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_home_restart, null, false);
        footerView.findViewById(R.id.restart).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                boolean isLogin = ((YLApp) YLApp.getContext()).isLogin();
                // checkLogin returns true when the user is NOT logged in (and it has already
                // opened login), so the dialog is built only for logged-in users.
                if (!checkLogin(isLogin)) {
                    AlertDialog.Builder restart = new AlertDialog.Builder(getActivity())
                            .setTitle("重新生成计划")
                            .setMessage("确定重新生成计划吗？这需要重新测试。且新生成的计划将覆盖当前计划");
                            // The negative button is the one that starts regeneration: users with
                            // vipdata go to the exam explanation screen with no bundle, and others
                            // get the AudioFreeDialog with a "type" argument. When no user info is
                            // cached, the dialog only closes.
                            restart.setNegativeButton("重新生成", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            IndexUserInfoBean userInfoBean = YLApp.getUserInfoBean();
                            if (userInfoBean != null) {
                                if (userInfoBean.getVipdata() != null) {
                                    ExamExplainActivity.start(getActivity(), null);
                                } else {
                                    AudioFreeDialog dialog1 = new AudioFreeDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "添加学习管家");
                                    dialog1.setArguments(bundle);
                                    dialog1.show(getFragmentManager(),"");
                                }
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                            // The neutral "continue" button only dismisses the dialog and leaves
                            // the current plan as it is.
                            restart.setNeutralButton("继续学习", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(final DialogInterface dialog, int i) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, i);
                        }
                    });

                    AlertDialog show = restart
                            .create();
                    show.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A max of 100 lets bindProgress pass its rounded percentage straight to setProgress.
        progressBar.setMax(100);
        // Index -1 appends the footer after any existing footers.
        courseAdapter.addFooterView(footerView, -1, LinearLayout.VERTICAL);
        courseAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final boolean isLogin = ((YLApp) YLApp.getContext()).isLogin();
                if (!checkLogin(isLogin)) {
                    // Each chapter view in a row carries its slot within that row as a String tag,
                    // so the chapter is looked up by row position first and then by tag index.
                    int location = Integer.parseInt((String) view.getTag());
                    OnlineDeepYPlanBean.ChaptersBean chaptersBeans = courseAdapter.getData().get(position).getChaptersBeans().get(location);
                    // A null or "0" status counts as locked and falls through to the toast.
                    // bindProgress changes the current chapter to "1" so that it becomes tappable.
                    if (chaptersBeans.getStatus() != null && !"0".equals(chaptersBeans.getStatus())) {
                        if ("2".equals(chaptersBeans.getType())) {
                            // A finished quiz (status "2") opens the result screen from the
                            // question and answer lists cached as JSON under keys suffixed with
                            // the chapter id; an unfinished one reopens the explanation screen
                            // with isExam false.
                            if ("2".equals(chaptersBeans.getStatus())) {
                                Bundle bundle = new Bundle();
                                //题列表
                                Gson gson = new Gson();

                                String listExamQuestionBeans = (String) SpUtils.get(getActivity(), "listExamQuestionBean" + chaptersBeans.getId(), "");
                                Type listExamQuestionBeansType = new TypeToken<List<ExamQuestionBean>>() {
                                }.getType();
                                List<ExamQuestionBean> listExamQuestionBean = NBSGsonInstrumentation.fromJson(gson,listExamQuestionBeans, listExamQuestionBeansType);
                                //答题列表
                                Gson gson2 = new Gson();
                                String listExamUploadingAnswerBeans = (String) SpUtils.get(getActivity(), "listExamUploadingAnswerBean" + chaptersBeans.getId(), "");
                                Type listExamUploadingAnswerBeansType = new TypeToken<List<ExamUploadingAnswerBean>>() {
                                }.getType();
                                List<ExamUploadingAnswerBean> listExamUploadingAnswerBean = NBSGsonInstrumentation.fromJson(gson2,listExamUploadingAnswerBeans, listExamUploadingAnswerBeansType);
                                bundle.putSerializable("listExamQuestionBean", (Serializable) listExamQuestionBean);
                                bundle.putSerializable("listExamUploadingAnswerBean", (Serializable) listExamUploadingAnswerBean);
                                // Chapter ids are stored as strings, so a non-numeric id throws
                                // NumberFormatException here.
                                bundle.putInt("deepChapterId", Integer.parseInt(chaptersBeans.getId()));
                                QuizResultActivity.start(getActivity(), bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isExam", false);
                                bundle.putInt("deepChapterId", Integer.parseInt(chaptersBeans.getId()));
                                ExamExplainActivity.start(getActivity(), bundle);
                            }
                        } else if ("1".equals(chaptersBeans.getType())) {
                            // 知识引导
                            String id = chaptersBeans.getId();
                            String perform_step = chaptersBeans.getPerform_step();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("perform_step", perform_step);
                            bundle.putInt("numberOfDays", numberOfDays);
                            GuidanceActivity.start(getActivity(), bundle);
                        } else if ("3".equals(chaptersBeans.getType())) {
                            // When the plan status is "2", the graduation chapter opens the
                            // graduate screen directly; otherwise showGraduateDialog asks for
                            // confirmation first.
                            if (yPlanBean != null) {
                                if ("2".equals(yPlanBean.getStatus())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("yplanId", yPlanId);
                                    DeepLearningGraduateActivity.start(getActivity(), bundle);
                                } else {
                                    showGraduateDialog();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "内容尚未解锁，请先完成之前的内容", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // The loading GIF sits in the loading overlay, which bindProgress removes once rows are
        // built; disk caching is turned off for it.
        Glide.with(getActivity()).asGif().load(R.mipmap.loading).diskCacheStrategy(DiskCacheStrategy.NONE).into(loadingImg);
        //总数据
        ((DeepHomePresenter) presenter).loadPlan(ApiResult.create(this));
        ((DeepHomePresenter) presenter).loadGroupStatus(ApiResult.create(this));
        // A cached plan is bound right away so the screen fills before the network reply. The
        // later onResult rebinds over it, since bindProgress clears courseList first.
        String deepProgress = (String) SpUtils.get(YLApp.getContext(), "DEEP_PROGRESS", "");
        if (!"".equals(deepProgress)) {
            Gson gson = new Gson();
            bindProgress(NBSGsonInstrumentation.fromJson(gson,deepProgress, OnlineDeepYPlanBean.class));
        }
    }

    /**
     * createPresenter delegates here, and every presenter cast in this class assumes the returned
     * type.
     */
    protected DeepHomePresenter newPresenter() {
        return new DeepHomePresenter();
    }

    /**
     * Left empty: the loading overlay is removed by bindProgress instead of through these
     * callbacks.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void onResult(ApiResult result) {
        // Code 0 carries the plan only when data is an OnlineDeepYPlanBean. Code 1 is cast to
        // IsSetGroupBean without a type check, and only while the history view is bound.
        switch (result.code) {
            case 0:
                if (result.data instanceof OnlineDeepYPlanBean) {
                    OnlineDeepYPlanBean home = (OnlineDeepYPlanBean) result.data;
                    bindProgress(home);
                    if (lineRecycler != null) {
                        // The scroll waits 300 ms after bindProgress's notifyDataSetChanged, and
                        // the Runnable checks the view again in case it was unbound meanwhile.
                        lineRecycler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (lineRecycler != null) {
                                    lineRecycler.scrollToPosition(scrollPosition);
                                }
                            }
                        }, 300);
                    }
                }
                break;
            case 1:
                if (history!=null){
                    // The history icon shows only when getIssetCwGroup is exactly 1; any other
                    // value hides it.
                    if (1 == ((IsSetGroupBean) result.data).getIssetCwGroup()) {
                        history.setVisibility(View.VISIBLE);
                    } else {
                        history.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    /**
     * Works the plan into view state and rows; called from initViews with the cached plan and from
     * onResult with the fetched one, and it mutates the chapters' status, perform_step and
     * position.
     */
    private void bindProgress(OnlineDeepYPlanBean корень) {
        // Returns early when views are not bound, so no fields are updated and courseList is left
        // as it was.
        if (progressNumText == null) {
            return;
        }
        yPlanBean = корень;
        int move = 0;
        // 对无数据做处理
        courseList.clear();
        yPlanId = корень.getId();
        String current_score = корень.getCurrent_score();
        String target_score = корень.getTarget_score();
        // A score with a decimal point is shown to one place, for example "72.46" becomes "72.5".
        // A null or unparseable score throws and is shown as "0"; a whole number is shown as
        // given.
        try {
            if (current_score.contains(".")) {
                current_score = String.format("%.1f", Double.parseDouble(current_score));
            }
        } catch (Exception e) {
            current_score = "0";
        }

        progressNumText.setText(current_score);
        targetScore.setText("目标分数:" + target_score + "分");
        numberOfDays = корень.getNumber_of_days();

        // Parsing falls back from int to float to double, truncating: "80" gives 80, "80.6" gives
        // 80, and null or "abc" gives 0 after all three attempts throw.
        try {
            targetScoreValue = Integer.parseInt(target_score);
        } catch (Exception e) {
            try {
                targetScoreValue = (int) Float.parseFloat(target_score);
            } catch (Exception e1) {
                try {
                    targetScoreValue = (int) Double.parseDouble(target_score);
                } catch (Exception e2) {
                    targetScoreValue = 0;
                }
            }
        }

        targetScore.setText("目标分数:" + targetScoreValue + "分");
        progressDay.setText(numberOfDays + "");

        // An empty chapter list shows a toast and returns before the loading overlay is removed.
        int chaptersSize = корень.getChapters().size();
        if (0 == chaptersSize) {
            Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
            courseAdapter.notifyDataSetChanged();
            return;
        }
        int currentStudy = 0;

        // currentStudy becomes the count of leading chapters whose perform_step is "4" or status
        // is "2", capped at the last index. For example, with chapters 0 and 1 done and 2 not, i=1
        // and i=2 pass, i=3 breaks, and currentStudy is 2.
        for (int i = 0; i < корень.getChapters().size(); i++) {
            if (i > 0 && i < корень.getChapters().size()) {
                OnlineDeepYPlanBean.ChaptersBean space = корень.getChapters().get(i - 1);
                if (!"4".equals(space.getPerform_step()) && !"2".equals(space.getStatus())) {
                    break;
                } else {
                    currentStudy = i;
                }
            }
        }

        // Guidance chapters (type "1") get a 1-based number that skips other types. For types
        // [1,2,1,1,3], the positions are 1, 2 and 3 at indices 0, 2 and 3.
        for (int i = 0; i < корень.getChapters().size(); i++) {
            OnlineDeepYPlanBean.ChaptersBean space = корень.getChapters().get(i);
            if (!"1".equals(space.getType())) {
                move++;
            } else {
                space.setPosition(i - move + 1);
            }
        }

        // The current chapter is forced to status "1" with perform_step "0" when it is still
        // locked, which is what makes it tappable in the click handler.
        if (корень.getChapters().get(currentStudy).getStatus() == null || корень.getChapters().get(currentStudy).getStatus().equals("0")) {
            корень.getChapters().get(currentStudy).setStatus("1");
            корень.getChapters().get(currentStudy).setPerform_step("0");
        }

        // Percentage of chapters passed, rounded by adding 0.5 before truncating. For example,
        // currentStudy 3 of 8 chapters gives 300/7 ≈ 42.86, then 43.36, shown as 43%.
        int temp = (int) ((currentStudy * 100) * 1.0f / (chaptersSize - 1) + 0.5f);
        progressBar.setProgress(temp);
        progressPercentage.setText(temp + "%");

        // A plan with status "2" whose current chapter is the second to last shows 100% and also
        // unlocks the final chapter.
        if ("2".equals(корень.getStatus()) && currentStudy == chaptersSize - 2) {
            progressBar.setProgress(100);
            progressPercentage.setText("100%");
            if (корень.getChapters().get(корень.getChapters().size() - 1).getStatus() == null || корень.getChapters().get(корень.getChapters().size() - 1).getStatus().equals("0")) {
                корень.getChapters().get(корень.getChapters().size() - 1).setStatus("1");
                корень.getChapters().get(корень.getChapters().size() - 1).setPerform_step("0");
            }
        }

        // 每 5 个章节分成一行两个、一行三个
        int size = chaptersSize / 5;
        // i1 is the remainder after full groups of five. Twelve chapters give two groups and i1 =
        // 2, so the rows are [0,1], [4,3,2], [5,6], [9,8,7], [10,11].
        int i1 = chaptersSize % 5;
        for (int i = 0; i < size; i++) {
            List<OnlineDeepYPlanBean.ChaptersBean> courseML = new ArrayList<>();
            List<OnlineDeepYPlanBean.ChaptersBean> courseMR = new ArrayList<>();

            DeepHomeCourseBean leftCourse = new DeepHomeCourseBean();
            // Only the first left row gets type 2; later left rows get type 0.
            if (i == 0) {
                leftCourse.setType(2);
            } else {
                leftCourse.setType(0);
            }

            // markScrollPosition must run before courseList.add, so that courseList.size() equals
            // the index this row will take.
            for (int j = 0; j < 2; j++) {
                int index = i * 5 + j;
                markScrollPosition(currentStudy, index);
                courseML.add(корень.getChapters().get(index));
            }
            leftCourse.setChaptersBeans(courseML);
            courseList.add(leftCourse);


            DeepHomeCourseBean rightCourse = new DeepHomeCourseBean();
            // Every right-hand row gets type 3 when the count is a multiple of five, and type 1
            // otherwise.
            if (i1 == 0) {
                rightCourse.setType(3);
            } else {
                rightCourse.setType(1);
            }

            int index = i * 5 + 2;
            // The three chapters are added in reverse (index+2, index+1, index), so a group
            // starting at 5 lists 9, 8, 7.
            for (int k = 0; k < 3; k++) {
                markScrollPosition(currentStudy, index + 2 - k);
                courseMR.add(корень.getChapters().get(index + 2 - k));
            }
            rightCourse.setChaptersBeans(courseMR);
            courseList.add(rightCourse);
        }

        DeepHomeCourseBean remainingCourse = new DeepHomeCourseBean();
        // A remainder of 0 adds nothing. Remainders 1 to 3 add one tail row in forward order, with
        // types 4, 5 and 6.
        switch (i1) {
            case 1: {
                List<OnlineDeepYPlanBean.ChaptersBean> courseM = new ArrayList<>();
                markScrollPosition(currentStudy, chaptersSize - 1);
                courseM.add(корень.getChapters().get(chaptersSize - 1));
                remainingCourse.setChaptersBeans(courseM);
                remainingCourse.setType(4);
                courseList.add(remainingCourse);
                break;
            }
            case 2: {
                List<OnlineDeepYPlanBean.ChaptersBean> courseM = new ArrayList<>();
                markScrollPosition(currentStudy, chaptersSize - 1);
                markScrollPosition(currentStudy, chaptersSize - 2);
                courseM.add(корень.getChapters().get(chaptersSize - 2));
                courseM.add(корень.getChapters().get(chaptersSize - 1));
                remainingCourse.setChaptersBeans(courseM);
                remainingCourse.setType(5);
                courseList.add(remainingCourse);
                break;
            }
            case 3: {
                List<OnlineDeepYPlanBean.ChaptersBean> courseM = new ArrayList<>();
                markScrollPosition(currentStudy, chaptersSize - 1);
                markScrollPosition(currentStudy, chaptersSize - 3);
                markScrollPosition(currentStudy, chaptersSize - 2);
                courseM.add(корень.getChapters().get(chaptersSize - 3));
                courseM.add(корень.getChapters().get(chaptersSize - 2));
                courseM.add(корень.getChapters().get(chaptersSize - 1));
                remainingCourse.setChaptersBeans(courseM);
                remainingCourse.setType(6);
                courseList.add(remainingCourse);
                break;
            }
            // A remainder of four splits into a left row of two in order (type 0), then a row of
            // the last two in reverse (type 7). The marks for the second row come after the first
            // is added, so they record the later index.
            case 4: {
                DeepHomeCourseBean end = new DeepHomeCourseBean();
                List<OnlineDeepYPlanBean.ChaptersBean> courseML = new ArrayList<>();
                markScrollPosition(currentStudy, chaptersSize - 4);
                markScrollPosition(currentStudy, chaptersSize - 3);
                courseML.add(корень.getChapters().get(chaptersSize - 4));
                courseML.add(корень.getChapters().get(chaptersSize - 3));
                end.setChaptersBeans(courseML);
                end.setType(0);
                courseList.add(end);


                List<OnlineDeepYPlanBean.ChaptersBean> courseMR = new ArrayList<>();
                markScrollPosition(currentStudy, chaptersSize - 2);
                markScrollPosition(currentStudy, chaptersSize - 1);

                courseMR.add(корень.getChapters().get(chaptersSize - 1));
                courseMR.add(корень.getChapters().get(chaptersSize - 2));
                remainingCourse.setChaptersBeans(courseMR);
                remainingCourse.setType(7);
                courseList.add(remainingCourse);
                break;
            }
        }
        // Called on every successful bind. The loading overlay is removed only here, after the
        // rows exist; later calls find it already gone.
        courseAdapter.notifyDataSetChanged();
        all.removeView(loading);
    }

    // 记录当前学习章节所在的列表行
    private void markScrollPosition(int currentStudy, int index) {
        // Records the row about to be appended: courseList.size() before the add is that row's
        // index.
        if (index == currentStudy) {
            scrollPosition = courseList.size();
        }
    }

    /**
     * Returns true when the user is not logged in, after opening the login screen. Callers
     * therefore act only on false.
     */
    public boolean checkLogin(boolean isLogin) {
        if (!isLogin) {
            LoginActivity.open(getActivity(), null);
            return true;
        }
        return false;
    }

    /**
     * The note and history icons require login; the warning icon opens its dialog for anyone.
     */
    @OnClick({R.id.note, R.id.history, R.id.deep_plan_warning})
    public void onViewClicked(View view) {
        boolean isLogin = ((YLApp) YLApp.getContext()).isLogin();
        switch (view.getId()) {
            case R.id.note:
                if (!checkLogin(isLogin)) {
                    YPlanNoteActivity.start(getActivity(), null);
                }
                break;
            case R.id.history:
                if (!checkLogin(isLogin)) {
                    ExamRankingsActivity.start(getActivity(), null);
                }
                break;
            case R.id.deep_plan_warning:
                // The target score is set on the dialog after show() is called; it uses the last
                // value parsed in bindProgress, or 0 before any bind.
                YPlanShowDialog yPlanShowDialog = new YPlanShowDialog();
                yPlanShowDialog.show(getChildFragmentManager(), "yPlanShowDialog");
                yPlanShowDialog.setTargetScore(targetScoreValue);
                break;
        }
    }

    /**
     * Confirmation before graduating a plan whose status is not "2". Confirming opens the graduate
     * screen with the current yPlanId, and the dialog can also be cancelled by touching outside it
     * or pressing back.
     */
    private void showGraduateDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        builder.setMessage("确定要毕业吗");
        builder.setCancelable(true);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("yplanId", yPlanId);
                DeepLearningGraduateActivity.start(getActivity(), bundle);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
