/*
 * Attaches the views of the answer screen to the activity. These include a no-network panel with
 * its refresh button, a header with the question type and circular and linear progress, and
 * choice, image, checking and gap-filling question panels, each with its own title and answer
 * widgets. No click listeners are set here. As a result, the binding keeps no state but the
 * target, and unbind only sets the twenty-four fields back to null.
 */
package com.lorvetec.ylyk.activity.yplan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.view.CircularProgressView;

public class DeepLearningAnswerActivity_ViewBinding implements Unbinder {
  private DeepLearningAnswerActivity target;

  /**
   * The target parameter is not final because no anonymous listener here needs to capture it.
   */
  @UiThread
  public DeepLearningAnswerActivity_ViewBinding(DeepLearningAnswerActivity target, View source) {
    this.target = target;

    // Untyped findRequiredView is used for the container layouts, so those fields hold them as
    // plain View; every other lookup also checks the class and throws with the field name if it
    // differs.
    target.layoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork'");
    target.btnRefreshNetwork = Utils.findRequiredViewAsType(source, R.id.btn_refresh_network, "field 'btnRefreshNetwork'", Button.class);
    target.ivTestFinish = Utils.findRequiredViewAsType(source, R.id.iv_test_finish, "field 'ivTestFinish'", ImageView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circular_progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.tvYplanAnswerLine = Utils.findRequiredViewAsType(source, R.id.tv_yplan_answer_line, "field 'tvYplanAnswerLine'", TextView.class);
    target.ivYplanContinue = Utils.findRequiredViewAsType(source, R.id.iv_yplan_continue, "field 'ivYplanContinue'", ImageView.class);
    target.tvCompleteExperience = Utils.findRequiredViewAsType(source, R.id.tv_complete_experience, "field 'tvCompleteExperience'", TextView.class);
    target.progressAnswer = Utils.findRequiredViewAsType(source, R.id.progress_answer, "field 'progressAnswer'", ProgressBar.class);
    // All four question panels are bound at once, and this binding changes no visibility, so how
    // each panel appears depends on the layout and the activity.
    target.layoutYplanChoiceQuestion = Utils.findRequiredView(source, R.id.layout_yplan_choice_question, "field 'layoutYplanChoiceQuestion'");
    target.tvExamChoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_choice_title, "field 'tvExamChoiceTitle'", TextView.class);
    target.rvChoiceOption = Utils.findRequiredViewAsType(source, R.id.rv_choice_option, "field 'rvChoiceOption'", RecyclerView.class);
    target.layoutYplanImageQuestion = Utils.findRequiredView(source, R.id.layout_yplan_image_question, "field 'layoutYplanImageQuestion'");
    target.tvExamImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_image_title, "field 'tvExamImageTitle'", TextView.class);
    target.rvImageOption = Utils.findRequiredViewAsType(source, R.id.rv_image_option, "field 'rvImageOption'", RecyclerView.class);
    target.layoutYplanCheckingQuestion = Utils.findRequiredView(source, R.id.layout_yplan_checking_question, "field 'layoutYplanCheckingQuestion'");
    target.tvCheckingTitle = Utils.findRequiredViewAsType(source, R.id.tv_checking_title, "field 'tvCheckingTitle'", TextView.class);
    target.btnCheckingRight = Utils.findRequiredViewAsType(source, R.id.btn_checking_right, "field 'btnCheckingRight'", Button.class);
    target.btnCheckingLeft = Utils.findRequiredViewAsType(source, R.id.btn_checking_left, "field 'btnCheckingLeft'", Button.class);
    target.layoutYplanGapFillingQuestion = Utils.findRequiredView(source, R.id.layout_yplan_gap_filling_question, "field 'layoutYplanGapFillingQuestion'");
    target.tvGapQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_gap_question_title, "field 'tvGapQuestionTitle'", TextView.class);
    // As with every lookup here, a missing id throws during construction, so the layout must
    // contain every panel and widget listed.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvRightAnswerTxt = Utils.findRequiredViewAsType(source, R.id.tv_right_answer_txt, "field 'tvRightAnswerTxt'", TextView.class);
    target.rvGapFillingAnswer = Utils.findRequiredViewAsType(source, R.id.rv_gap_filling_answer, "field 'rvGapFillingAnswer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepLearningAnswerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object lives on; any later
    // read of these fields from the activity gets null.
    target.layoutNoNetwork = null;
    target.btnRefreshNetwork = null;
    target.ivTestFinish = null;
    target.tvQuestionType = null;
    target.circularProgressView = null;
    target.tvYplanAnswerLine = null;
    target.ivYplanContinue = null;
    target.tvCompleteExperience = null;
    target.progressAnswer = null;
    target.layoutYplanChoiceQuestion = null;
    target.tvExamChoiceTitle = null;
    target.rvChoiceOption = null;
    target.layoutYplanImageQuestion = null;
    target.tvExamImageTitle = null;
    target.rvImageOption = null;
    target.layoutYplanCheckingQuestion = null;
    target.tvCheckingTitle = null;
    target.btnCheckingRight = null;
    target.btnCheckingLeft = null;
    target.layoutYplanGapFillingQuestion = null;
    target.tvGapQuestionTitle = null;
    target.etInput = null;
    target.tvRightAnswerTxt = null;
    target.rvGapFillingAnswer = null;
  }
}
