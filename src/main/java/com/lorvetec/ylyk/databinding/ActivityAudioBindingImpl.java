/*
 * Binds an audio-course screen layout to an AudioActivity and a CourseDetailsBean.BasicBean. The
 * constructor resolves 128 view slots through mapBindings, passes them to the ActivityAudioBinding
 * superclass, clears binding tags and calls invalidateAll to schedule the first pass. Each setter
 * stores its variable, raises a bit in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits and updates only the affected views: click listeners and the
 * included dialog's activity when the activity bit is set, and text views when the base-bean bit
 * is set. The included pushTipsCard binding is executed at the end of every pass, and so is the
 * view stub's binding once the stub has been inflated.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AudioActivity;
import com.lorvetec.ylyk.bean.CourseDetailsBean;

public class ActivityAudioBindingImpl extends ActivityAudioBinding {

    /**
     * Describes the included layouts for mapBindings. It is sized to the same 128 slots as the
     * bindings array, so each included binding lands in a fixed slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(128);
        // The container at slot 33 holds one include of layout_write_tips_dialog, and that
        // include's binding goes into slot 38. The constructor later casts slot 38 to
        // LayoutWriteTipsDialogBinding for the superclass.
        sIncludes.setIncludes(33, 
            new String[] {"layout_write_tips_dialog"},
            new int[] {38},
            new int[] {R.layout.layout_write_tips_dialog});
        // Maps the resource ids of views that have an id but no binding expression to their slots,
        // so mapBindings can place them by id. Slots 39 to 127 are filled this way; a slot number
        // here must match the index the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 39);
        sViewsWithIds.put(R.id.rl_nest, 40);
        sViewsWithIds.put(R.id.coordinatorlayout, 41);
        sViewsWithIds.put(R.id.appbar, 42);
        sViewsWithIds.put(R.id.collapsing_toolbar, 43);
        sViewsWithIds.put(R.id.ll_top, 44);
        sViewsWithIds.put(R.id.tv_album_name_arrow, 45);
        sViewsWithIds.put(R.id.tv_tips_num_arrow, 46);
        sViewsWithIds.put(R.id.toolbar_collapsing, 47);
        sViewsWithIds.put(R.id.title_alpha_type, 48);
        sViewsWithIds.put(R.id.nestedScrollView, 49);
        sViewsWithIds.put(R.id.ll_audio_guide, 50);
        sViewsWithIds.put(R.id.ll_guide_title, 51);
        sViewsWithIds.put(R.id.iv_guide_bg, 52);
        sViewsWithIds.put(R.id.iv_guide_more, 53);
        sViewsWithIds.put(R.id.ll_think_preview, 54);
        sViewsWithIds.put(R.id.ll_think_preview_title, 55);
        sViewsWithIds.put(R.id.rv_think_preview, 56);
        sViewsWithIds.put(R.id.view_content_main, 57);
        sViewsWithIds.put(R.id.ll_content_main, 58);
        sViewsWithIds.put(R.id.ll_show_translate, 59);
        sViewsWithIds.put(R.id.cb_show_translate, 60);
        sViewsWithIds.put(R.id.recyclerview, 61);
        sViewsWithIds.put(R.id.rl_content_info, 62);
        sViewsWithIds.put(R.id.tv_content_info, 63);
        sViewsWithIds.put(R.id.ll_word, 64);
        sViewsWithIds.put(R.id.tv_source, 65);
        sViewsWithIds.put(R.id.ll_word_title, 66);
        sViewsWithIds.put(R.id.rv_word, 67);
        sViewsWithIds.put(R.id.iv_word_more, 68);
        sViewsWithIds.put(R.id.ll_recommend, 69);
        sViewsWithIds.put(R.id.ll_recommend_title, 70);
        sViewsWithIds.put(R.id.rv_recommend, 71);
        sViewsWithIds.put(R.id.ll_knowledge_extension, 72);
        sViewsWithIds.put(R.id.tv_knowledge_extension, 73);
        sViewsWithIds.put(R.id.webview_knowledge_extension, 74);
        sViewsWithIds.put(R.id.ll_friends_like, 75);
        sViewsWithIds.put(R.id.ll_like, 76);
        sViewsWithIds.put(R.id.cb_like_state, 77);
        sViewsWithIds.put(R.id.tv_like_num, 78);
        sViewsWithIds.put(R.id.ll_think, 79);
        sViewsWithIds.put(R.id.ll_think_title, 80);
        sViewsWithIds.put(R.id.vp_think, 81);
        sViewsWithIds.put(R.id.ll_course_gold, 82);
        sViewsWithIds.put(R.id.tv_gold_author, 83);
        sViewsWithIds.put(R.id.tv_gold_content, 84);
        sViewsWithIds.put(R.id.ll_try, 85);
        sViewsWithIds.put(R.id.ll_try_title, 86);
        sViewsWithIds.put(R.id.rv_try, 87);
        sViewsWithIds.put(R.id.nestedScrollViewRead, 88);
        sViewsWithIds.put(R.id.recyclerview_read, 89);
        sViewsWithIds.put(R.id.rl_cardView, 90);
        sViewsWithIds.put(R.id.cardView, 91);
        sViewsWithIds.put(R.id.fab_detail, 92);
        sViewsWithIds.put(R.id.iv_go_read_init, 93);
        sViewsWithIds.put(R.id.tv_go_read_init, 94);
        sViewsWithIds.put(R.id.learn_update_bottom, 95);
        sViewsWithIds.put(R.id.rc_daka, 96);
        sViewsWithIds.put(R.id.buy_update_bottom, 97);
        sViewsWithIds.put(R.id.tv_buy_update_content, 98);
        sViewsWithIds.put(R.id.learn_time_bottom, 99);
        sViewsWithIds.put(R.id.learn_time_start, 100);
        sViewsWithIds.put(R.id.cardView_translate, 101);
        sViewsWithIds.put(R.id.tv_word, 102);
        sViewsWithIds.put(R.id.ib_word_read, 103);
        sViewsWithIds.put(R.id.tv_word_translate, 104);
        sViewsWithIds.put(R.id.bottom_sheet, 105);
        sViewsWithIds.put(R.id.ll_trans, 106);
        sViewsWithIds.put(R.id.pop_tv_word, 107);
        sViewsWithIds.put(R.id.ib_word_read_line, 108);
        sViewsWithIds.put(R.id.rc_word_book, 109);
        sViewsWithIds.put(R.id.pop_tv_word_info, 110);
        sViewsWithIds.put(R.id.view_word_line, 111);
        sViewsWithIds.put(R.id.llay_word_bottom, 112);
        sViewsWithIds.put(R.id.tv_word_expand, 113);
        sViewsWithIds.put(R.id.ll_control, 114);
        sViewsWithIds.put(R.id.rel_seek, 115);
        sViewsWithIds.put(R.id.remain_time, 116);
        sViewsWithIds.put(R.id.now_time, 117);
        sViewsWithIds.put(R.id.seekbar, 118);
        sViewsWithIds.put(R.id.rl_loading, 119);
        sViewsWithIds.put(R.id.progress_loading, 120);
        sViewsWithIds.put(R.id.view_bg, 121);
        sViewsWithIds.put(R.id.rl_write_content, 122);
        sViewsWithIds.put(R.id.ll_audio_information, 123);
        sViewsWithIds.put(R.id.et_write_tips, 124);
        sViewsWithIds.put(R.id.no_wifi, 125);
        sViewsWithIds.put(R.id.no_text_net, 126);
        sViewsWithIds.put(R.id.viewStub, 127);
    }
    /**
     * Listener cached across passes. executeBindings creates it on first need, and later passes
     * only swap its target activity through setValue.
     */
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view hierarchy once and returns a 128-entry array indexed by
     * slot. The private constructor then consumes that array.
     */
    public ActivityAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 128, sIncludes, sViewsWithIds));
    }
    private ActivityAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Local field 0 is the included tips dialog
        // binding, which matches the single case in onFieldChange. Each argument is a cast of one
        // slot, so a slot index that disagrees with sIncludes, sViewsWithIds or the layout's own
        // tags fails here with a ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.TextView) bindings[11]
            , (com.gcssloop.widget.RCRelativeLayout) bindings[97]
            , (android.widget.TextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[91]
            , (androidx.cardview.widget.CardView) bindings[101]
            , (android.widget.CheckBox) bindings[77]
            , (android.widget.CheckBox) bindings[60]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[43]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[41]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[34]
            , (android.widget.EditText) bindings[124]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[92]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[108]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[68]
            , (com.gcssloop.widget.RCRelativeLayout) bindings[99]
            , (android.widget.TextView) bindings[100]
            , (com.gcssloop.widget.RCRelativeLayout) bindings[95]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[13]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[123]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[58]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[75]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[79]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[54]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[80]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (androidx.core.widget.NestedScrollView) bindings[49]
            , (androidx.core.widget.NestedScrollView) bindings[88]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[126]
            , (android.widget.ImageView) bindings[125]
            , (android.widget.TextView) bindings[117]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[110]
            , (com.lorvetec.ylyk.view.CircularLinesProgress) bindings[120]
            , (com.lorvetec.ylyk.databinding.LayoutWriteTipsDialogBinding) bindings[38]
            , (com.gcssloop.widget.RCRelativeLayout) bindings[96]
            , (com.gcssloop.widget.RCRelativeLayout) bindings[109]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[89]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[115]
            , (android.widget.TextView) bindings[116]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[0]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[90]
            , (com.zhy.autolayout.AutoLinearLayout) bindings[39]
            , (com.gcssloop.widget.RCRelativeLayout) bindings[62]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[119]
            , (com.zhy.autolayout.AutoRelativeLayout) bindings[40]
            , (com.zhy.autolayout.AutoFrameLayout) bindings[122]
            , (androidx.recyclerview.widget.RecyclerView) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (androidx.recyclerview.widget.RecyclerView) bindings[87]
            , (androidx.recyclerview.widget.RecyclerView) bindings[67]
            , (android.widget.SeekBar) bindings[118]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[47]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[104]
            , (android.view.View) bindings[121]
            , (android.view.View) bindings[57]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[127])
            , (android.view.View) bindings[111]
            , (androidx.viewpager.widget.ViewPager) bindings[81]
            , (android.webkit.WebView) bindings[74]
            );
        // Bound views carry layout tags that mapBindings uses to place them; once the slots are
        // resolved, those tags are cleared to null.
        this.btnCreateGold.setTag(null);
        this.buyUpdateClickBottom.setTag(null);
        this.courseClose.setTag(null);
        this.dialogTvAlbumName.setTag(null);
        this.dialogTvCourseName.setTag(null);
        this.emptyNet.setTag(null);
        this.guideDiscuss.setTag(null);
        this.guidePlay.setTag(null);
        this.guidePoster.setTag(null);
        // On this view, on ivGoRead, on learnUpdateClick and learnUpdateClickWen, and on
        // llAudioExplain, llAudioReadAloud and llFriends, a string tag is written instead of null,
        // so these views keep that string as their tag after setup.
        this.imvWriteTips.setTag("skin:write_tips_icon:imgSrc");
        this.ivGoRead.setTag("skin:course_read_icon:imgSrc");
        this.learnUpdateClick.setTag("skin:audio_learn_up_select:background|skin:learn_update_textcolor:textColor");
        this.learnUpdateClickBottom.setTag(null);
        this.learnUpdateClickWen.setTag("skin:audio_learn_up_select:background|skin:learn_update_textcolor:textColor");
        this.llAudioExplain.setTag("skin:oppressive_select:background");
        this.llAudioReadAloud.setTag("skin:oppressive_select:background");
        this.llFriends.setTag("skin:webView_bg:background");
        this.navBack.setTag(null);
        this.navPlay.setTag(null);
        this.noNetRefresh.setTag(null);
        this.pause.setTag(null);
        this.playBack.setTag(null);
        this.playGo.setTag(null);
        this.playList.setTag(null);
        this.playTimes.setTag(null);
        this.rl.setTag(null);
        this.rlInclude.setTag(null);
        this.titleAlpha.setTag(null);
        this.titleBgOld.setTag(null);
        this.titleText.setTag(null);
        this.toastClose.setTag(null);
        this.tvAlbumName.setTag(null);
        this.tvGuide.setTag(null);
        this.tvSaveTips.setTag(null);
        this.tvTeacher.setTag(null);
        this.tvTeacherMore.setTag(null);
        this.tvTipsNum.setTag(null);
        this.tvWordBook.setTag(null);
        // Links the stub proxy to this binding, so a binding created when the stub inflates is
        // attached here. executeBindings later reaches it through viewStub.getBinding().
        this.viewStub.setContainingBinding(this);
        // Stores this binding on the root view so it can be found again from the root.
        setRootTag(root);
        // Schedules the first binding pass; without it, no listener or text would be applied until
        // some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, which is part of both masks tested in executeBindings (0x12
                // and 0x18). The next pass therefore rewires the listeners and rewrites the texts
                // even if no variable changed. Plain assignment replaces any pending bits, and
                // nothing is lost because 0x10 already selects both groups.
                mDirtyFlags = 0x10L;
        }
        // The included dialog binding keeps its own dirty state, so it has to be invalidated
        // separately from this one.
        pushTipsCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding or the included pushTipsCard has unprocessed
        // dirty bits. The stub's binding is not consulted here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pushTipsCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter used by the data-binding runtime. Each recognised id goes to its typed
        // setter through an unchecked cast, so passing an object of the wrong type for an id
        // throws ClassCastException. Any other id returns false and stores nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((AudioActivity) variable);
        }
        else if (4 == variableId) {
            setCourseDetailContent((CourseDetailsBean.ExplainInfoBean) variable);
        }
        else if (3 == variableId) {
            setCourseDetailBase((CourseDetailsBean.BasicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable AudioActivity Activity) {
        this.mActivity = Activity;
        // Raises bit 0x2 so the next pass re-reads mActivity. notifyPropertyChanged informs anyone
        // observing this binding, and requestRebind schedules executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCourseDetailContent(@Nullable CourseDetailsBean.ExplainInfoBean CourseDetailContent) {
        this.mCourseDetailContent = CourseDetailContent;
    }
    @Override
    public void setCourseDetailBase(@Nullable CourseDetailsBean.BasicBean CourseDetailBase) {
        this.mCourseDetailBase = CourseDetailBase;
        // Raises bit 0x8, the only bit besides 0x10 in the 0x18 text mask. A new base bean
        // therefore triggers a text rewrite and leaves the listeners untouched.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed local field reports a change. Only local field 0, the included
        // pushTipsCard, is registered, so any other id returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangePushTipsCard((com.lorvetec.ylyk.databinding.LayoutWriteTipsDialogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePushTipsCard(com.lorvetec.ylyk.databinding.LayoutWriteTipsDialogBinding PushTipsCard, int fieldId) {
        // fieldId 0 means the included binding changed as a whole, and it raises bit 0x1. That bit
        // is in neither mask of executeBindings, but the pass still runs
        // executeBindingsOn(pushTipsCard) unconditionally. Returning true tells the base class to
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter running at the same time sets its
        // bit either before the copy, so it is handled now, or after the reset, so it is handled
        // in the next pass; either way, no bit is dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works from one consistent
        // pair even if a setter replaces them partway through.
        AudioActivity activity = mActivity;
        CourseDetailsBean.BasicBean courseDetailBase = mCourseDetailBase;
        OnClickListenerImpl activityClickAndroidViewViewOnClickListener = null;
        java.lang.String albumName = null;
        java.lang.String detailContent = null;
        java.lang.String courseName = null;

        // For example, after setActivity alone dirtyFlags is 0x2. 0x2 & 0x12 is 0x2, so this block
        // runs, while 0x2 & 0x18 is 0 and the text block is skipped. With a null activity, the
        // local listener stays null.
        if ((dirtyFlags & 0x12L) != 0) {



                if (activity != null) {
                    // read activity.click
                    if (mActivityClickAndroidViewViewOnClickListener == null) {
                        mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached instance with its target replaced, or null
                    // when the activity is null. Reusing one instance avoids creating a listener
                    // on every pass.
                    activityClickAndroidViewViewOnClickListener = mActivityClickAndroidViewViewOnClickListener.setValue(activity);
                }
        }
        // Entered for bit 0x8 (a new base bean) or bit 0x10 (invalidateAll). With a null bean, all
        // three strings stay null and are still passed to the text adapter below.
        if ((dirtyFlags & 0x18L) != 0) {


            if (courseDetailBase != null) {

            //        read courseDetailBase.getAlbum_name()
            albumName = courseDetailBase.getAlbum_name();
            //        read courseDetailBase.getContent()
            detailContent = courseDetailBase.getContent();
            //        read courseDetailBase.getName()
            courseName = courseDetailBase.getName();
            }
        }
        // Each click target below gets the same listener, so one click method on the activity
        // receives each of these views as its argument. When the listener is null, these calls
        // remove any listener set earlier.
        if ((dirtyFlags & 0x12L) != 0) {

            this.btnCreateGold.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.buyUpdateClickBottom.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.courseClose.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.emptyNet.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.guideDiscuss.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.guidePlay.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.guidePoster.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.imvWriteTips.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.ivGoRead.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.learnUpdateClick.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.learnUpdateClickBottom.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.learnUpdateClickWen.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.llAudioExplain.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.llAudioReadAloud.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.llFriends.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.navBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.navPlay.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.noNetRefresh.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.pause.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.playBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.playGo.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.playList.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.playTimes.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            // The included dialog receives the activity itself rather than the listener, under the
            // same 0x12 condition as the listeners.
            this.pushTipsCard.setActivity(activity);
            this.titleBgOld.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.toastClose.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvAlbumName.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvSaveTips.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvTeacher.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvTeacherMore.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvTipsNum.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.tvWordBook.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
        // courseName feeds three views and albumName feeds two, while detailContent is used only
        // for tvGuide.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTvAlbumName, albumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTvCourseName, courseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleAlpha, courseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, courseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumName, albumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGuide, detailContent);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(pushTipsCard);
        // The stub has a binding only after it has been inflated. Before that the check fails and
        // nothing more is executed.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that receives every click. Each listener pass replaces it instead of
         * creating a new listener.
         */
        private AudioActivity value;
        /**
         * Returns null for a null activity, so callers install no listener; the field is still
         * overwritten with null in that case.
         */
        public OnClickListenerImpl setValue(AudioActivity value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // Runs AudioActivity.click between the instrumentation enter and exit calls. The click
            // is reported to the Sensors Data tracker after the activity has handled it and before
            // the exit call.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            this.value.click(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushTipsCard
        flag 1 (0x2L): activity
        flag 2 (0x4L): CourseDetailContent
        flag 3 (0x8L): CourseDetailBase
        flag 4 (0x10L): null
    flag mapping end*/
}
