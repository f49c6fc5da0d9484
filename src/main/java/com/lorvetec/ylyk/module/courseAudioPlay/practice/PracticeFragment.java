/*
 * Shows the practice options for the lesson in the hosting AudioPlayActivity: section reading,
 * whole-text reading and a question set, each with a status and, once finished, a score. initData
 * takes the lesson bean from the activity, and refreshPracticeStatus turns its practice data into
 * visibility and text. Clicks check login and purchase before launching a reader or web page.
 * onActivityResult merges returned results into the practice beans and redraws through
 * refreshPracticeStatus. initView, refreshPracticeStatus, onViewClicked and onActivityResult catch
 * any exception and report it to CrashReport.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.QuestionGroupBean;
import com.lorvetec.ylyk.beans.Leson.SubSectionBean;
import com.lorvetec.ylyk.beans.Leson.WholeSectionBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.all.ReadAllActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.section.ReadSectionActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeFragment extends BaseFragment {


    @BindView(R.id.tv_section_status)
    TextView tvSectionStatus;
    @BindView(R.id.tv_current_count)
    TextView tvCurrentCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_fraction)
    LinearLayout llFraction;
    @BindView(R.id.rl_section)
    RelativeLayout rlSection;

    @BindView(R.id.tv_all_status)
    TextView tvAllStatus;
    @BindView(R.id.tv_all_fraction)
    TextView tvAllFraction;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_practice)
    TextView tvPractice;

    @BindView(R.id.tv_question_status)
    TextView tvQuestionStatus;
    @BindView(R.id.tv_question_fraction)
    TextView tvQuestionFraction;

    @BindView(R.id.iv_section)
    ImageView ivSection;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;
    @BindView(R.id.ll_practice_one)
    LinearLayout llPracticeOne;
    @BindView(R.id.ll_practice_two)
    LinearLayout llPracticeTwo;
    @BindView(R.id.ll_practice_there)
    LinearLayout llPracticeThere;


    /**
     * These are taken from the lesson's practice data on each refresh, and onActivityResult
     * updates them in place before the next refresh.
     */
    private SubSectionBean subSection;
    private WholeSectionBean wholeSection;
    private QuestionGroupBean questionGroup;
    private LessonDetailBean.DataBean lessonDetail;
    /**
     * The tracking title is the translated course title when it is non-empty, otherwise the
     * original title.
     */
    private String courseTitle;
    private String courseGoodsId;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice;
    }

    /**
     * Icons get a fixed 32dp square, vertically centred. The blocks on the right wrap their width,
     * fill the height, and align to the parent's right edge.
     */
    @Override
    protected void initView() {
        try {
            // One LayoutParams template for the icons and one for the right-hand blocks. Each
            // view gets its own copy of its template.
            RelativeLayout.LayoutParams sectionLp = new RelativeLayout.LayoutParams(DensityUtils.dp(32), DensityUtils.dp(32));
            RelativeLayout.LayoutParams rotateLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            sectionLp.addRule(RelativeLayout.CENTER_VERTICAL);
            rotateLp.addRule(RelativeLayout.CENTER_VERTICAL);
            rotateLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // With PlayerState.rtlLayout set, the icons get a 20dp left margin and the right-hand
            // blocks a 20dp right margin. Otherwise the margins set here are zero.
            if (PlayerState.rtlLayout) {
                sectionLp.leftMargin = DensityUtils.dp(20);
                rotateLp.rightMargin = DensityUtils.dp(20);
            } else {
                sectionLp.leftMargin = DensityUtils.dp(0);
                rotateLp.leftMargin = DensityUtils.dp(0);
            }
            ivSection.setLayoutParams(sectionLp);
            // The copies are taken after the rules and margins are set, so each copy carries them.
            ivAll.setLayoutParams(new RelativeLayout.LayoutParams(sectionLp));
            ivQuestion.setLayoutParams(new RelativeLayout.LayoutParams(sectionLp));
            llPracticeOne.setLayoutParams(rotateLp);
            llPracticeTwo.setLayoutParams(new RelativeLayout.LayoutParams(rotateLp));
            llPracticeThere.setLayoutParams(new RelativeLayout.LayoutParams(rotateLp));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    protected void initData() {
        // The cast assumes an AudioPlayActivity host. With no activity attached, the method
        // returns and the views keep their layout state.
        AudioPlayActivity fragment = (AudioPlayActivity) getActivity();
        if (fragment == null) {
            return;
        }
        LessonDetailBean.DataBean bean = fragment.getDataBean();
        refreshPracticeStatus(bean);
    }


    /**
     * Stores the bean and its three practice parts, then sets each block. If both reading entries
     * are missing, the practice header and both rows are hidden. Otherwise each present entry
     * shows its state and a missing one hides its row. The question row is handled on its own,
     * apart from the reading rows. A null bean changes nothing.
     */
    private void refreshPracticeStatus(LessonDetailBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        try {
            lessonDetail = bean;
            courseGoodsId = bean.getCourseGoodsId();
            if (lessonDetail.getExplain() != null) {
                courseTitle = TextUtils.isEmpty(lessonDetail.getExplain().getCourseTitleTranslate()) ? lessonDetail.getExplain().getCourseTitle() : lessonDetail.getExplain().getCourseTitleTranslate();
            }
            subSection = bean.getPractice().getSubSection();
            wholeSection = bean.getPractice().getWholeSection();
            questionGroup = bean.getPractice().getQuestionGroup();

            if (subSection == null && wholeSection == null) {
                tvPractice.setVisibility(View.GONE);
                rlSection.setVisibility(View.GONE);
                rlAll.setVisibility(View.GONE);
            } else {
                if (subSection != null) {
                    String readState = subSection.getReadState();
                    // "finish" shows the completed text and hides the fraction, and "ongoing"
                    // shows the in-progress text and the count pair. Any other state leaves the
                    // row as the layout or an earlier refresh left it.
                    switch (readState) {
                        case "finish":
                            tvSectionStatus.setEnabled(true);
                            tvSectionStatus.setText("已完成");
                            llFraction.setVisibility(View.GONE);
                            break;
                        case "ongoing":
                            tvSectionStatus.setEnabled(true);
                            tvSectionStatus.setText("进行中");
                            llFraction.setVisibility(View.VISIBLE);
                            String progress = subSection.getProgress();
                            // Progress has the form "done/total", so "3/10" sets the current count
                            // to 3 and the total to 10. A string that does not split into exactly
                            // two parts leaves both counts unchanged.
                            String[] split = progress.split("/");
                            if (split.length == 2) {
                                tvCurrentCount.setText(split[0]);
                                tvCount.setText(split[1]);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    rlSection.setVisibility(View.GONE);
                }

                if (wholeSection == null) {
                    rlAll.setVisibility(View.GONE);
                } else {
                    // The whole-text row changes only when its state is "finish". It then shows
                    // the status text and the score formatted through fraction_integer.
                    if ("finish".equals(wholeSection.getReadState())) {
                        tvAllStatus.setEnabled(true);
                        tvAllStatus.setText("已完成");
                        tvAllFraction.setVisibility(View.VISIBLE);
                        tvAllFraction.setText(getString(R.string.fraction_integer, wholeSection.getPoint()));
                    }
                }

            }

            if (questionGroup == null) {
                tvQuestion.setVisibility(View.GONE);
                rlQuestion.setVisibility(View.GONE);
            } else {
                // The question row follows the same rule: only a "finish" state changes the status
                // text and shows the score.
                if ("finish".equals(questionGroup.getQuestionState())) {
                    tvQuestionStatus.setEnabled(true);
                    tvQuestionStatus.setText("已完成");
                    tvQuestionFraction.setVisibility(View.VISIBLE);
                    tvQuestionFraction.setText(getString(R.string.fraction_integer, questionGroup.getPoint()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Checks run in order. A user who is not logged in is sent to login with source "otherLogin".
     * If canRead or canListen is "0", a not-purchased toast is shown. Only then is the clicked row
     * handled. Both readers start with request code 0 and report back through onActivityResult by
     * result code. Each launch is also tracked with the course goods id, title and a practice-type
     * label.
     */
    @OnClick({R.id.rl_section, R.id.rl_all, R.id.rl_question})
    public void onViewClicked(View view) {
        try {
            int id = view.getId();

            if (!UserSession.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("loginSource", "otherLogin");
                LoginActivity.open(context, bundle);
                return;
            }
            if ("0".equals(lessonDetail.getCanRead()) || "0".equals(lessonDetail.getCanListen())) {
                ToastUtils2.showToast(context, "当前暂未购买该课程");
                return;
            }
            Intent intent;

            switch (id) {
                case R.id.rl_section:
                    // Timers are stopped before the rapid-click check, so a quick repeat click
                    // that gets rejected still stops them.
                    MediaPlayManager.INSTANCE.stopTimers();
                    if (ClickUtils.isRapidClick()) {
                        return;
                    }
                    intent = new Intent(context, ReadSectionActivity.class);
                    intent.putExtra("courseId", lessonDetail.getCourseId());
                    intent.putExtra("albumId", lessonDetail.getAlbumId());
                    intent.putExtra("courseGoodsId", lessonDetail.getCourseGoodsId());
                    startActivityForResult(intent, 0);
                    SensorsTracker.trackCoursePractice(courseGoodsId,courseTitle,"分段朗读");
                    break;
                case R.id.rl_all:
                    MediaPlayManager.INSTANCE.stopTimers();
                    if (ClickUtils.isRapidClick()) {
                        return;
                    }
                    intent = new Intent(context, ReadAllActivity.class);
                    intent.putExtra("albumId", lessonDetail.getAlbumId());
                    intent.putExtra("courseId", lessonDetail.getCourseId());
                    intent.putExtra("courseGoodsId", lessonDetail.getCourseGoodsId());
                    startActivityForResult(intent, 0);
                    SensorsTracker.trackCoursePractice(courseGoodsId,courseTitle,"整篇朗读");
                    break;
                case R.id.rl_question:
                    // The third argument is 0, the same value that onActivityResult checks as the
                    // request code.
                    WebViewActivity.open(this, questionGroup.getQuestionLink(), 0);
                    SensorsTracker.trackCoursePractice(courseGoodsId,courseTitle,"自我检查");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Request code 0 is shared, so the result code picks the source: 1 is whole-text reading, 2 is
     * section reading, and 3 is a question result carried as JSON in extraData. Each branch
     * updates the matching bean and redraws with refreshPracticeStatus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            String readAllFinish;
            int fraction;
            String readSectionFinish;
            String readSectionProgress;

            String extraData;
            if (requestCode == 0 && resultCode == 1 && data != null) {
                readAllFinish = data.getStringExtra("readAllFinish");
                // A finished state is never downgraded, because the returned state is taken only
                // when the stored one is not "finish".
                if (!"finish".equals(wholeSection.getReadState())) {
                    wholeSection.setReadState(readAllFinish);
                }
                fraction = data.getIntExtra("readAllFraction", 0);
                // The best score is kept: with 80 stored, a returned 75 leaves it at 80 and a
                // returned 90 replaces it. A missing extra reads as 0, so it cannot replace a
                // positive score.
                if (fraction > wholeSection.getPoint()) {
                    wholeSection.setPoint(fraction);
                }

                refreshPracticeStatus(lessonDetail);

            }

            if (requestCode == 0 && resultCode == 2 && data != null) {
                readSectionFinish = data.getStringExtra("readSectionFinish");
                if (!"finish".equals(subSection.getReadState())) {
                    subSection.setReadState(readSectionFinish);
                }
                readSectionProgress = data.getStringExtra("readSectionProgress");
                // Unlike the state, the progress string is always overwritten with whatever came
                // back.
                subSection.setProgress(readSectionProgress);
                refreshPracticeStatus(lessonDetail);

            }
            if (requestCode == 0 && resultCode == 3 && data != null) {
                extraData = data.getStringExtra("extraData");
                // Empty or missing extraData ends the method without a refresh.
                if (TextUtils.isEmpty(extraData)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(extraData);
                    // courseId must be a JSON string and score a JSON integer. The result applies
                    // only when courseId matches the current lesson, and it then marks the
                    // question group finished with that score. Malformed JSON is printed but not
                    // reported, while other failures, such as wrong value types, fall to the outer
                    // catch.
                    String courseId = (String) jsonObject.get("courseId");
                    int score = (int) jsonObject.get("score");
                    if (courseId.equals(lessonDetail.getCourseId())) {
                        questionGroup.setQuestionState("finish");
                        questionGroup.setPoint(score);
                        refreshPracticeStatus(lessonDetail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
