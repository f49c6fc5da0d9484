/*
 * Connects a course-explanation fragment to the views of its inflated layout and sends clicks on
 * eight of those views to the fragment's single onViewClicked handler. The constructor looks up
 * each view by resource id inside the source view and casts it to the type of the matching
 * fragment field. For each clickable view it also keeps its own reference, so the listener can be
 * detached later. unbind reverses this by nulling the fragment's fields and removing those eight
 * listeners. unbind can succeed only once per binding, because a second call finds the target
 * already cleared and throws.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.view.observablescrollview.ObservableNestedScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoursePlayExplainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind nulls it, so a null value means
     * the bindings have already been cleared.
     */
    private CoursePlayExplainFragment target;

    /**
     * These eight fields hold the clickable views apart from the fragment's own fields. unbind can
     * then still reach them to remove their click listeners after it has nulled the fragment's
     * references.
     */
    private View viewLike;
    private View viewTranslate;
    private View viewFriends;
    private View viewTipsNum;
    private View viewCourseImg;
    private View viewRcLike;
    private View viewGuideMore;
    private View viewWriteLeaveMessage;

    /**
     * Must be called on the UI thread with a source view that contains every id listed below.
     * ButterKnife's Utils lookups throw when a required view is missing or has an incompatible
     * type, and the quoted text names the field in that error.
     */
    @UiThread
    public CoursePlayExplainFragment_ViewBinding(final CoursePlayExplainFragment target, View source) {
        this.target = target;

        // Scratch variable reused by each clickable lookup. The untyped view is found once, cast
        // into the fragment field, stored in a listener field and then given its listener.
        View view;
        // Lookups run in this order. If one of them throws, every field after it stays unassigned,
        // and the listeners already set stay attached, because no binding is returned that could
        // unbind them.
        target.iconCourseArrowGrey = Utils.findRequiredViewAsType(source, R.id.icon_course_arrow_grey, "field 'iconCourseArrowGrey'", ImageView.class);
        target.ivCourseRead = Utils.findRequiredViewAsType(source, R.id.iv_course_read, "field 'ivCourseRead'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        target.llayGuide = Utils.findRequiredViewAsType(source, R.id.llay_guide, "field 'llayGuide'", LinearLayout.class);
        // Clickable views use findRequiredView followed by castView instead of
        // findRequiredViewAsType. The same plain View reference is needed both for the listener
        // field and for setOnClickListener.
        view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'onViewClicked'");
        target.tvTranslate = Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
        viewTranslate = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession. A
        // fast double tap therefore reaches onViewClicked once, and the filtering applies across
        // all the bound views, not just this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls this same method and passes the clicked
                // view. The fragment must tell the eight sources apart from the view it receives.
                target.onViewClicked(v);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvContentInfo = Utils.findRequiredViewAsType(source, R.id.tv_content_info, "field 'tvContentInfo'", TextView.class);
        target.rvWord = Utils.findRequiredViewAsType(source, R.id.rv_word, "field 'rvWord'", RecyclerView.class);
        target.cbLikeState = Utils.findRequiredViewAsType(source, R.id.cb_like_state, "field 'cbLikeState'", CheckBox.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        // The like area is clickable here through ll_like, and again further down through rc_like.
        // Both reach the same handler, each with its own view.
        view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
        target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_friends, "field 'llFriends' and method 'onViewClicked'");
        target.llFriends = Utils.castView(view, R.id.ll_friends, "field 'llFriends'", LinearLayout.class);
        viewFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_write_leave_message, "field 'tvWriteLeaveMessage' and method 'onViewClicked'");
        target.tvWriteLeaveMessage = Utils.castView(view, R.id.tv_write_leave_message, "field 'tvWriteLeaveMessage'", TextView.class);
        viewWriteLeaveMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvLeaveMessage = Utils.findRequiredViewAsType(source, R.id.rv_leave_message, "field 'rvLeaveMessage'", RecyclerView.class);
        // The cast targets the project's ObservableNestedScrollView. A layout that declares a
        // plain scroll view under this id would fail the type check here.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ObservableNestedScrollView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_course_img, "field 'ivCourseImg' and method 'onViewClicked'");
        target.ivCourseImg = Utils.castView(view, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
        viewCourseImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTeachaerHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_teachaer_headimg, "field 'ivTeachaerHeadimg'", CircleImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tips_num, "field 'tvTipsNum' and method 'onViewClicked'");
        target.tvTipsNum = Utils.castView(view, R.id.tv_tips_num, "field 'tvTipsNum'", TextView.class);
        viewTipsNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTeacherMore = Utils.findRequiredViewAsType(source, R.id.tv_teacher_more, "field 'tvTeacherMore'", TextView.class);
        target.ivGuideBg = Utils.findRequiredViewAsType(source, R.id.iv_guide_bg, "field 'ivGuideBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_guide_more, "field 'tvGuideMore' and method 'onViewClicked'");
        target.tvGuideMore = Utils.castView(view, R.id.tv_guide_more, "field 'tvGuideMore'", TextView.class);
        viewGuideMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llWord = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'llWord'", LinearLayout.class);
        target.rcTranslate = Utils.findRequiredViewAsType(source, R.id.rc_translate, "field 'rcTranslate'", RCRelativeLayout.class);
        target.llContentInfo = Utils.findRequiredViewAsType(source, R.id.ll_content_info, "field 'llContentInfo'", LinearLayout.class);
        // Second like target. Its view is kept in viewRcLike so unbind can detach it like the
        // others.
        view = Utils.findRequiredView(source, R.id.rc_like, "field 'rcLike' and method 'onViewClicked'");
        target.rcLike = Utils.castView(view, R.id.rc_like, "field 'rcLike'", RCRelativeLayout.class);
        viewRcLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcFriends = Utils.findRequiredViewAsType(source, R.id.rc_friends, "field 'rcFriends'", RCRelativeLayout.class);
        target.tvFriendsCount = Utils.findRequiredViewAsType(source, R.id.tv_friends_count, "field 'tvFriendsCount'", TextView.class);
        target.tvQuestionCourse = Utils.findRequiredViewAsType(source, R.id.tv_question_course, "field 'tvQuestionCourse'", TextView.class);
        target.llQuestionCourse = Utils.findRequiredViewAsType(source, R.id.ll_question_course, "field 'llQuestionCourse'", LinearLayout.class);
        target.tvWordMore = Utils.findRequiredViewAsType(source, R.id.tv_word_more, "field 'tvWordMore'", TextView.class);
        target.rcWord = Utils.findRequiredViewAsType(source, R.id.rc_word, "field 'rcWord'", RCRelativeLayout.class);
        target.ivWordMoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_word_more_arrow, "field 'ivWordMoreArrow'", ImageView.class);
        target.rlWriteLeaveMessage = Utils.findRequiredViewAsType(source, R.id.rl_write_leave_message, "field 'rlWriteLeaveMessage'", RelativeLayout.class);
        target.llRecommendTitle = Utils.findRequiredViewAsType(source, R.id.ll_recommend_title, "field 'llRecommendTitle'", LinearLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.tvKnowledgeExtension = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_extension, "field 'tvKnowledgeExtension'", TextView.class);
        target.webviewKnowledgeExtension = Utils.findRequiredViewAsType(source, R.id.webview_knowledge_extension, "field 'webviewKnowledgeExtension'", WebView.class);
        target.llKnowledgeExtension = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_extension, "field 'llKnowledgeExtension'", LinearLayout.class);
        target.ivSourceHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_source_headimg, "field 'ivSourceHeadimg'", CircleImageView.class);
        target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
        target.rlSource = Utils.findRequiredViewAsType(source, R.id.rl_source, "field 'rlSource'", RelativeLayout.class);
        // Last lookup. Only after it succeeds does the constructor return, and only then can
        // unbind be called on this binding.
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    }

    /**
     * CallSuper requires any overriding subclass to call this method. The target is copied to a
     * local and checked for null, so a repeated call throws IllegalStateException instead of
     * nulling fields on nothing. this.target is cleared before any field is touched, which marks
     * the binding as cleared from that point on.
     */
    @Override
    @CallSuper
    public void unbind() {
        CoursePlayExplainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the fragment's references to the view hierarchy. Code
        // that reads these fields after unbind gets null, so it has to run only between binding
        // and unbinding.
        target.iconCourseArrowGrey = null;
        target.ivCourseRead = null;
        target.rlTop = null;
        target.tvGuide = null;
        target.llayGuide = null;
        target.tvTranslate = null;
        target.recyclerview = null;
        target.tvContentInfo = null;
        target.rvWord = null;
        target.cbLikeState = null;
        target.tvLikeNum = null;
        target.llLike = null;
        target.llFriends = null;
        target.tvWriteLeaveMessage = null;
        target.rvLeaveMessage = null;
        target.nestedScrollView = null;
        target.tvCourseName = null;
        target.ivCourseImg = null;
        target.ivTeachaerHeadimg = null;
        target.tvTeacherName = null;
        target.tvTipsNum = null;
        target.tvTeacherMore = null;
        target.ivGuideBg = null;
        target.tvGuideMore = null;
        target.llWord = null;
        target.rcTranslate = null;
        target.llContentInfo = null;
        target.rcLike = null;
        target.rcFriends = null;
        target.tvFriendsCount = null;
        target.tvQuestionCourse = null;
        target.llQuestionCourse = null;
        target.tvWordMore = null;
        target.rcWord = null;
        target.ivWordMoreArrow = null;
        target.rlWriteLeaveMessage = null;
        target.llRecommendTitle = null;
        target.rvRecommend = null;
        target.llRecommend = null;
        target.tvKnowledgeExtension = null;
        target.webviewKnowledgeExtension = null;
        target.llKnowledgeExtension = null;
        target.ivSourceHeadimg = null;
        target.tvSourceName = null;
        target.rlSource = null;
        target.swipe = null;

        // Each anonymous listener captured the fragment as target. Setting the listener to null
        // cuts the path from these views back to the fragment, and nulling the field then releases
        // the view from this binding.
        viewTranslate.setOnClickListener(null);
        viewTranslate = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        viewFriends.setOnClickListener(null);
        viewFriends = null;
        viewWriteLeaveMessage.setOnClickListener(null);
        viewWriteLeaveMessage = null;
        viewCourseImg.setOnClickListener(null);
        viewCourseImg = null;
        viewTipsNum.setOnClickListener(null);
        viewTipsNum = null;
        viewGuideMore.setOnClickListener(null);
        viewGuideMore = null;
        viewRcLike.setOnClickListener(null);
        viewRcLike = null;
    }
}
