/*
 * Holds typed handles to the views of the activity_audio layout and to three bindable variables:
 * an AudioActivity, a CourseDetailsBean.ExplainInfoBean and a CourseDetailsBean.BasicBean. Callers
 * get an instance only through the static inflate and bind factories. These factories pass the
 * R.layout.activity_audio id to DataBindingUtil or ViewDataBinding.bind, which build the concrete
 * binding and hand every view to the constructor below. The constructor stores each view once in a
 * final field and attaches the included tips-card binding. The variable setters are abstract, so a
 * concrete subclass decides how a new value is stored and applied. Each getter only returns the
 * matching protected field.
 */
package com.lorvetec.ylyk.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Extends ViewDataBinding, which keeps the root view and the bookkeeping for pending rebinds. The
 * class is abstract because the three variable setters have no body here. A binding for this
 * layout can only be obtained through the factories, which return whatever subclass
 * DataBindingUtil builds, typed as ActivityAudioBinding.
 */
public abstract class ActivityAudioBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Backing field for the activity variable. The field is protected so a subclass's setActivity
     * can write it. It stays null until something assigns it, and getActivity returns it as it
     * stands, so a caller reading it before any set gets null.
     */
    protected com.lorvetec.ylyk.activity.AudioActivity mActivity;
    /**
     * Backing field for the explain-info variable. Like mActivity, it starts null, a subclass's
     * setCourseDetailContent can write it because it is protected, and getCourseDetailContent
     * returns it directly.
     */
    protected com.lorvetec.ylyk.bean.CourseDetailsBean.ExplainInfoBean mCourseDetailContent;
    /**
     * Backing field for the basic course-details variable. It starts null, can be written by a
     * subclass's setCourseDetailBase, and is read back unchanged by getCourseDetailBase.
     */
    protected com.lorvetec.ylyk.bean.CourseDetailsBean.BasicBean mCourseDetailBase;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final android.widget.LinearLayout bottomSheet;
    @NonNull
    public final android.widget.TextView btnCreateGold;
    @NonNull
    public final com.gcssloop.widget.RCRelativeLayout buyUpdateBottom;
    @NonNull
    public final android.widget.TextView buyUpdateClickBottom;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.cardview.widget.CardView cardViewTranslate;
    @NonNull
    public final android.widget.CheckBox cbLikeState;
    @NonNull
    public final android.widget.CheckBox cbShowTranslate;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorlayout;
    @NonNull
    public final android.widget.ImageView courseClose;
    @NonNull
    public final android.widget.TextView dialogTvAlbumName;
    @NonNull
    public final android.widget.TextView dialogTvCourseName;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout emptyNet;
    @NonNull
    public final android.widget.EditText etWriteTips;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout fabDetail;
    @NonNull
    public final android.widget.ImageView guideDiscuss;
    @NonNull
    public final android.widget.ImageView guidePlay;
    @NonNull
    public final android.widget.ImageView guidePoster;
    @NonNull
    public final android.widget.ImageView ibWordRead;
    @NonNull
    public final android.widget.ImageView ibWordReadLine;
    @NonNull
    public final android.widget.ImageView imvWriteTips;
    @NonNull
    public final android.widget.ImageView ivGoRead;
    @NonNull
    public final android.widget.ImageView ivGoReadInit;
    @NonNull
    public final android.widget.ImageView ivGuideBg;
    @NonNull
    public final android.widget.ImageView ivGuideMore;
    @NonNull
    public final android.widget.ImageView ivWordMore;
    @NonNull
    public final com.gcssloop.widget.RCRelativeLayout learnTimeBottom;
    @NonNull
    public final android.widget.TextView learnTimeStart;
    @NonNull
    public final com.gcssloop.widget.RCRelativeLayout learnUpdateBottom;
    @NonNull
    public final android.widget.TextView learnUpdateClick;
    @NonNull
    public final android.widget.TextView learnUpdateClickBottom;
    @NonNull
    public final android.widget.TextView learnUpdateClickWen;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llAudioExplain;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llAudioGuide;
    @NonNull
    public final android.widget.LinearLayout llAudioInformation;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llAudioReadAloud;
    @NonNull
    public final android.widget.LinearLayout llContentMain;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llControl;
    @NonNull
    public final android.widget.LinearLayout llCourseGold;
    @NonNull
    public final android.widget.LinearLayout llFriends;
    @NonNull
    public final android.widget.LinearLayout llFriendsLike;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llGuideTitle;
    @NonNull
    public final android.widget.LinearLayout llKnowledgeExtension;
    @NonNull
    public final android.widget.LinearLayout llLike;
    @NonNull
    public final android.widget.LinearLayout llRecommend;
    @NonNull
    public final android.widget.LinearLayout llRecommendTitle;
    @NonNull
    public final android.widget.LinearLayout llShowTranslate;
    @NonNull
    public final android.widget.LinearLayout llThink;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llThinkPreview;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llThinkPreviewTitle;
    @NonNull
    public final android.widget.LinearLayout llThinkTitle;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout llTop;
    @NonNull
    public final android.widget.LinearLayout llTrans;
    @NonNull
    public final android.widget.LinearLayout llTry;
    @NonNull
    public final android.widget.LinearLayout llTryTitle;
    @NonNull
    public final android.widget.LinearLayout llWord;
    @NonNull
    public final android.widget.LinearLayout llWordTitle;
    @NonNull
    public final android.widget.LinearLayout llayWordBottom;
    @NonNull
    public final android.widget.ImageView navBack;
    @NonNull
    public final android.widget.ImageView navPlay;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollViewRead;
    @NonNull
    public final android.widget.TextView noNetRefresh;
    @NonNull
    public final android.widget.TextView noTextNet;
    @NonNull
    public final android.widget.ImageView noWifi;
    @NonNull
    public final android.widget.TextView nowTime;
    @NonNull
    public final android.widget.ImageView pause;
    @NonNull
    public final android.widget.ImageView playBack;
    @NonNull
    public final android.widget.ImageView playGo;
    @NonNull
    public final android.widget.ImageView playList;
    @NonNull
    public final android.widget.ImageView playTimes;
    @NonNull
    public final android.widget.TextView popTvWord;
    @NonNull
    public final android.widget.TextView popTvWordInfo;
    /**
     * Typed as the app's own CircularLinesProgress view class, not a platform widget. Code that
     * uses it through this field can therefore call that class's own methods with no cast.
     */
    @NonNull
    public final com.lorvetec.ylyk.view.CircularLinesProgress progressLoading;
    @Nullable
    public final com.lorvetec.ylyk.databinding.LayoutWriteTipsDialogBinding pushTipsCard;
    @NonNull
    public final com.gcssloop.widget.RCRelativeLayout rcDaka;
    @NonNull
    public final com.gcssloop.widget.RCRelativeLayout rcWordBook;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerviewRead;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout relSeek;
    @NonNull
    public final android.widget.TextView remainTime;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout rl;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout rlCardView;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout rlContent;
    @NonNull
    public final com.gcssloop.widget.RCRelativeLayout rlContentInfo;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout rlInclude;
    @NonNull
    public final android.widget.RelativeLayout rlLoading;
    @NonNull
    public final com.zhy.autolayout.AutoRelativeLayout rlNest;
    @NonNull
    public final com.zhy.autolayout.AutoFrameLayout rlWriteContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecommend;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvThinkPreview;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTry;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWord;
    @NonNull
    public final android.widget.SeekBar seekbar;
    @NonNull
    public final android.widget.TextView titleAlpha;
    @NonNull
    public final android.widget.TextView titleAlphaType;
    @NonNull
    public final android.widget.ImageView titleBgOld;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView toastClose;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbarCollapsing;
    @NonNull
    public final android.widget.TextView tvAlbumName;
    @NonNull
    public final android.widget.TextView tvAlbumNameArrow;
    @NonNull
    public final android.widget.TextView tvBuyUpdateContent;
    @NonNull
    public final android.widget.TextView tvContentInfo;
    @NonNull
    public final android.widget.TextView tvGoReadInit;
    @NonNull
    public final android.widget.TextView tvGoldAuthor;
    @NonNull
    public final android.widget.TextView tvGoldContent;
    @NonNull
    public final android.widget.TextView tvGuide;
    @NonNull
    public final android.widget.TextView tvKnowledgeExtension;
    @NonNull
    public final android.widget.TextView tvLikeNum;
    @NonNull
    public final android.widget.TextView tvSaveTips;
    @NonNull
    public final android.widget.TextView tvSource;
    @NonNull
    public final android.widget.TextView tvTeacher;
    @NonNull
    public final android.widget.TextView tvTeacherMore;
    @NonNull
    public final android.widget.TextView tvTipsNum;
    @NonNull
    public final android.widget.TextView tvTipsNumArrow;
    @NonNull
    public final android.widget.TextView tvWord;
    @NonNull
    public final android.widget.TextView tvWordBook;
    @NonNull
    public final android.widget.TextView tvWordExpand;
    @NonNull
    public final android.widget.TextView tvWordTranslate;
    @NonNull
    public final android.view.View viewBg;
    @NonNull
    public final android.view.View viewContentMain;
    /**
     * A ViewStubProxy, not a plain view. Until the stub is inflated, the views it stands for do
     * not exist in the hierarchy. After inflation, reach them through the proxy's getRoot or
     * getBinding. isInflated tells which state applies, so check it before using the inflated
     * content.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy viewStub;
    @NonNull
    public final android.view.View viewWordLine;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpThink;
    /**
     * The field holds the WebView in the same way as every other view, with no extra setup here.
     * Any loading, settings or teardown of its content happens in code outside this class.
     */
    @NonNull
    public final android.webkit.WebView webviewKnowledgeExtension;
    /**
     * Protected, so only a subclass, reached through the factories, can run it. The view
     * parameters arrive in the same order as the field declarations and are copied one to one.
     * _localFieldCount tells ViewDataBinding how many observable local fields it must track for
     * change listeners.
     */
    protected ActivityAudioBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , android.widget.LinearLayout bottomSheet
        , android.widget.TextView btnCreateGold
        , com.gcssloop.widget.RCRelativeLayout buyUpdateBottom
        , android.widget.TextView buyUpdateClickBottom
        , androidx.cardview.widget.CardView cardView
        , androidx.cardview.widget.CardView cardViewTranslate
        , android.widget.CheckBox cbLikeState
        , android.widget.CheckBox cbShowTranslate
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorlayout
        , android.widget.ImageView courseClose
        , android.widget.TextView dialogTvAlbumName
        , android.widget.TextView dialogTvCourseName
        , com.zhy.autolayout.AutoRelativeLayout emptyNet
        , android.widget.EditText etWriteTips
        , com.zhy.autolayout.AutoLinearLayout fabDetail
        , android.widget.ImageView guideDiscuss
        , android.widget.ImageView guidePlay
        , android.widget.ImageView guidePoster
        , android.widget.ImageView ibWordRead
        , android.widget.ImageView ibWordReadLine
        , android.widget.ImageView imvWriteTips
        , android.widget.ImageView ivGoRead
        , android.widget.ImageView ivGoReadInit
        , android.widget.ImageView ivGuideBg
        , android.widget.ImageView ivGuideMore
        , android.widget.ImageView ivWordMore
        , com.gcssloop.widget.RCRelativeLayout learnTimeBottom
        , android.widget.TextView learnTimeStart
        , com.gcssloop.widget.RCRelativeLayout learnUpdateBottom
        , android.widget.TextView learnUpdateClick
        , android.widget.TextView learnUpdateClickBottom
        , android.widget.TextView learnUpdateClickWen
        , com.zhy.autolayout.AutoLinearLayout llAudioExplain
        , com.zhy.autolayout.AutoLinearLayout llAudioGuide
        , android.widget.LinearLayout llAudioInformation
        , com.zhy.autolayout.AutoLinearLayout llAudioReadAloud
        , android.widget.LinearLayout llContentMain
        , com.zhy.autolayout.AutoLinearLayout llControl
        , android.widget.LinearLayout llCourseGold
        , android.widget.LinearLayout llFriends
        , android.widget.LinearLayout llFriendsLike
        , com.zhy.autolayout.AutoLinearLayout llGuideTitle
        , android.widget.LinearLayout llKnowledgeExtension
        , android.widget.LinearLayout llLike
        , android.widget.LinearLayout llRecommend
        , android.widget.LinearLayout llRecommendTitle
        , android.widget.LinearLayout llShowTranslate
        , android.widget.LinearLayout llThink
        , com.zhy.autolayout.AutoLinearLayout llThinkPreview
        , com.zhy.autolayout.AutoLinearLayout llThinkPreviewTitle
        , android.widget.LinearLayout llThinkTitle
        , com.zhy.autolayout.AutoLinearLayout llTop
        , android.widget.LinearLayout llTrans
        , android.widget.LinearLayout llTry
        , android.widget.LinearLayout llTryTitle
        , android.widget.LinearLayout llWord
        , android.widget.LinearLayout llWordTitle
        , android.widget.LinearLayout llayWordBottom
        , android.widget.ImageView navBack
        , android.widget.ImageView navPlay
        , androidx.core.widget.NestedScrollView nestedScrollView
        , androidx.core.widget.NestedScrollView nestedScrollViewRead
        , android.widget.TextView noNetRefresh
        , android.widget.TextView noTextNet
        , android.widget.ImageView noWifi
        , android.widget.TextView nowTime
        , android.widget.ImageView pause
        , android.widget.ImageView playBack
        , android.widget.ImageView playGo
        , android.widget.ImageView playList
        , android.widget.ImageView playTimes
        , android.widget.TextView popTvWord
        , android.widget.TextView popTvWordInfo
        , com.lorvetec.ylyk.view.CircularLinesProgress progressLoading
        , com.lorvetec.ylyk.databinding.LayoutWriteTipsDialogBinding pushTipsCard
        , com.gcssloop.widget.RCRelativeLayout rcDaka
        , com.gcssloop.widget.RCRelativeLayout rcWordBook
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , androidx.recyclerview.widget.RecyclerView recyclerviewRead
        , com.zhy.autolayout.AutoRelativeLayout relSeek
        , android.widget.TextView remainTime
        , com.zhy.autolayout.AutoRelativeLayout rl
        , com.zhy.autolayout.AutoRelativeLayout rlCardView
        , com.zhy.autolayout.AutoLinearLayout rlContent
        , com.gcssloop.widget.RCRelativeLayout rlContentInfo
        , com.zhy.autolayout.AutoRelativeLayout rlInclude
        , android.widget.RelativeLayout rlLoading
        , com.zhy.autolayout.AutoRelativeLayout rlNest
        , com.zhy.autolayout.AutoFrameLayout rlWriteContent
        , androidx.recyclerview.widget.RecyclerView rvRecommend
        , androidx.recyclerview.widget.RecyclerView rvThinkPreview
        , androidx.recyclerview.widget.RecyclerView rvTry
        , androidx.recyclerview.widget.RecyclerView rvWord
        , android.widget.SeekBar seekbar
        , android.widget.TextView titleAlpha
        , android.widget.TextView titleAlphaType
        , android.widget.ImageView titleBgOld
        , android.widget.TextView titleText
        , android.widget.ImageView toastClose
        , androidx.appcompat.widget.Toolbar toolbarCollapsing
        , android.widget.TextView tvAlbumName
        , android.widget.TextView tvAlbumNameArrow
        , android.widget.TextView tvBuyUpdateContent
        , android.widget.TextView tvContentInfo
        , android.widget.TextView tvGoReadInit
        , android.widget.TextView tvGoldAuthor
        , android.widget.TextView tvGoldContent
        , android.widget.TextView tvGuide
        , android.widget.TextView tvKnowledgeExtension
        , android.widget.TextView tvLikeNum
        , android.widget.TextView tvSaveTips
        , android.widget.TextView tvSource
        , android.widget.TextView tvTeacher
        , android.widget.TextView tvTeacherMore
        , android.widget.TextView tvTipsNum
        , android.widget.TextView tvTipsNumArrow
        , android.widget.TextView tvWord
        , android.widget.TextView tvWordBook
        , android.widget.TextView tvWordExpand
        , android.widget.TextView tvWordTranslate
        , android.view.View viewBg
        , android.view.View viewContentMain
        , androidx.databinding.ViewStubProxy viewStub
        , android.view.View viewWordLine
        , androidx.viewpager.widget.ViewPager vpThink
        , android.webkit.WebView webviewKnowledgeExtension
    ) {
        // The super call must come first, as Java requires. It hands the binding component, the
        // root view and the observable-field count to ViewDataBinding before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bottomSheet = bottomSheet;
        this.btnCreateGold = btnCreateGold;
        this.buyUpdateBottom = buyUpdateBottom;
        this.buyUpdateClickBottom = buyUpdateClickBottom;
        this.cardView = cardView;
        this.cardViewTranslate = cardViewTranslate;
        this.cbLikeState = cbLikeState;
        this.cbShowTranslate = cbShowTranslate;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorlayout = coordinatorlayout;
        this.courseClose = courseClose;
        this.dialogTvAlbumName = dialogTvAlbumName;
        this.dialogTvCourseName = dialogTvCourseName;
        this.emptyNet = emptyNet;
        this.etWriteTips = etWriteTips;
        this.fabDetail = fabDetail;
        this.guideDiscuss = guideDiscuss;
        this.guidePlay = guidePlay;
        this.guidePoster = guidePoster;
        this.ibWordRead = ibWordRead;
        this.ibWordReadLine = ibWordReadLine;
        this.imvWriteTips = imvWriteTips;
        this.ivGoRead = ivGoRead;
        this.ivGoReadInit = ivGoReadInit;
        this.ivGuideBg = ivGuideBg;
        this.ivGuideMore = ivGuideMore;
        this.ivWordMore = ivWordMore;
        this.learnTimeBottom = learnTimeBottom;
        this.learnTimeStart = learnTimeStart;
        this.learnUpdateBottom = learnUpdateBottom;
        this.learnUpdateClick = learnUpdateClick;
        this.learnUpdateClickBottom = learnUpdateClickBottom;
        this.learnUpdateClickWen = learnUpdateClickWen;
        this.llAudioExplain = llAudioExplain;
        this.llAudioGuide = llAudioGuide;
        this.llAudioInformation = llAudioInformation;
        this.llAudioReadAloud = llAudioReadAloud;
        this.llContentMain = llContentMain;
        this.llControl = llControl;
        this.llCourseGold = llCourseGold;
        this.llFriends = llFriends;
        this.llFriendsLike = llFriendsLike;
        this.llGuideTitle = llGuideTitle;
        this.llKnowledgeExtension = llKnowledgeExtension;
        this.llLike = llLike;
        this.llRecommend = llRecommend;
        this.llRecommendTitle = llRecommendTitle;
        this.llShowTranslate = llShowTranslate;
        this.llThink = llThink;
        this.llThinkPreview = llThinkPreview;
        this.llThinkPreviewTitle = llThinkPreviewTitle;
        this.llThinkTitle = llThinkTitle;
        this.llTop = llTop;
        this.llTrans = llTrans;
        this.llTry = llTry;
        this.llTryTitle = llTryTitle;
        this.llWord = llWord;
        this.llWordTitle = llWordTitle;
        this.llayWordBottom = llayWordBottom;
        this.navBack = navBack;
        this.navPlay = navPlay;
        this.nestedScrollView = nestedScrollView;
        this.nestedScrollViewRead = nestedScrollViewRead;
        this.noNetRefresh = noNetRefresh;
        this.noTextNet = noTextNet;
        this.noWifi = noWifi;
        this.nowTime = nowTime;
        this.pause = pause;
        this.playBack = playBack;
        this.playGo = playGo;
        this.playList = playList;
        this.playTimes = playTimes;
        this.popTvWord = popTvWord;
        this.popTvWordInfo = popTvWordInfo;
        this.progressLoading = progressLoading;
        // The included binding is stored before setContainedBinding is called, so the field is
        // already set when the link to this parent is made.
        this.pushTipsCard = pushTipsCard;
        // Registers this binding as the container of the included one. Rebind requests raised by
        // the nested binding then go through this parent rather than being scheduled on their own.
        // Removing the call would let the tips card update separately from the rest of the layout.
        setContainedBinding(this.pushTipsCard);
        this.rcDaka = rcDaka;
        this.rcWordBook = rcWordBook;
        this.recyclerview = recyclerview;
        this.recyclerviewRead = recyclerviewRead;
        this.relSeek = relSeek;
        this.remainTime = remainTime;
        this.rl = rl;
        this.rlCardView = rlCardView;
        this.rlContent = rlContent;
        this.rlContentInfo = rlContentInfo;
        this.rlInclude = rlInclude;
        this.rlLoading = rlLoading;
        this.rlNest = rlNest;
        this.rlWriteContent = rlWriteContent;
        this.rvRecommend = rvRecommend;
        this.rvThinkPreview = rvThinkPreview;
        this.rvTry = rvTry;
        this.rvWord = rvWord;
        this.seekbar = seekbar;
        this.titleAlpha = titleAlpha;
        this.titleAlphaType = titleAlphaType;
        this.titleBgOld = titleBgOld;
        this.titleText = titleText;
        this.toastClose = toastClose;
        this.toolbarCollapsing = toolbarCollapsing;
        this.tvAlbumName = tvAlbumName;
        this.tvAlbumNameArrow = tvAlbumNameArrow;
        this.tvBuyUpdateContent = tvBuyUpdateContent;
        this.tvContentInfo = tvContentInfo;
        this.tvGoReadInit = tvGoReadInit;
        this.tvGoldAuthor = tvGoldAuthor;
        this.tvGoldContent = tvGoldContent;
        this.tvGuide = tvGuide;
        this.tvKnowledgeExtension = tvKnowledgeExtension;
        this.tvLikeNum = tvLikeNum;
        this.tvSaveTips = tvSaveTips;
        this.tvSource = tvSource;
        this.tvTeacher = tvTeacher;
        this.tvTeacherMore = tvTeacherMore;
        this.tvTipsNum = tvTipsNum;
        this.tvTipsNumArrow = tvTipsNumArrow;
        this.tvWord = tvWord;
        this.tvWordBook = tvWordBook;
        this.tvWordExpand = tvWordExpand;
        this.tvWordTranslate = tvWordTranslate;
        this.viewBg = viewBg;
        this.viewContentMain = viewContentMain;
        this.viewStub = viewStub;
        this.viewWordLine = viewWordLine;
        this.vpThink = vpThink;
        this.webviewKnowledgeExtension = webviewKnowledgeExtension;
    }
    public abstract void setActivity(@Nullable com.lorvetec.ylyk.activity.AudioActivity Activity);
    @Nullable
    public com.lorvetec.ylyk.activity.AudioActivity getActivity() {
        return mActivity;
    }
    /**
     * Declared only, like setActivity. A null argument is allowed by the annotation, and how the
     * bean's values reach the views is up to the subclass.
     */
    public abstract void setCourseDetailContent(@Nullable com.lorvetec.ylyk.bean.CourseDetailsBean.ExplainInfoBean CourseDetailContent);
    @Nullable
    public com.lorvetec.ylyk.bean.CourseDetailsBean.ExplainInfoBean getCourseDetailContent() {
        return mCourseDetailContent;
    }
    /**
     * Declared only. It accepts null, and the subclass decides how the basic course data is stored
     * and shown.
     */
    public abstract void setCourseDetailBase(@Nullable com.lorvetec.ylyk.bean.CourseDetailsBean.BasicBean CourseDetailBase);
    @Nullable
    public com.lorvetec.ylyk.bean.CourseDetailsBean.BasicBean getCourseDetailBase() {
        return mCourseDetailBase;
    }
    @NonNull
    public static ActivityAudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAudioBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAudioBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAudioBinding)androidx.databinding.DataBindingUtil.<ActivityAudioBinding>inflate(inflater, com.lorvetec.ylyk.R.layout.activity_audio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAudioBinding)androidx.databinding.DataBindingUtil.<ActivityAudioBinding>inflate(inflater, com.lorvetec.ylyk.R.layout.activity_audio, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityAudioBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAudioBinding)bind(bindingComponent, view, com.lorvetec.ylyk.R.layout.activity_audio);
    }
}
