/*
 * Binds the audio screen's views to an AudioActivity and to a course's basic info bean. The
 * constructor resolves 128 tagged or id'd views into one array, passes them to the
 * ActivityAudioBinding superclass, clears their layout tags and ends with a full invalidate. Each
 * setter stores a variable, sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits and tests them against two masks. One mask attaches a
 * shared click listener that forwards clicks to the activity; the other copies the bean's album
 * name, name and content into text views. The included tips-dialog binding and any inflated view
 * stub binding are invalidated, checked and executed along with this one.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;

/**
 * Extends the binding class whose constructor receives the typed views; this subclass supplies the
 * view lookup, the variable setters, field-change handling and the rebinding logic.
 */
public class ActivityAudioBindingV21Impl extends ActivityAudioBinding  {

    /**
     * Describes the single include: the view at slot 33 hosts layout_write_tips_dialog, and its
     * binding is stored at slot 38 of the bindings array, which the constructor casts to
     * LayoutWriteTipsDialogBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expressions to slots 39 through 127, so mapBindings
     * places them after the views in slots 0 to 38 that come from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 128 is the size of the bindings array and must equal the count passed to mapBindings in
        // the public constructor; the highest slot used below is 127.
        sIncludes = new ViewDataBinding.IncludedLayouts(128);
        // The three arrays line up index by index: layout name, target slot, layout resource. A
        // mismatch would put the include's binding in the wrong slot.
        sIncludes.setIncludes(33, 
            new String[] {"layout_write_tips_dialog"},
            new int[] {38},
            new int[] {R.layout.layout_write_tips_dialog});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put fixes a slot that the constructor later casts; for example R.id.appbar goes to
        // slot 42, and bindings[42] becomes the AppBarLayout argument of the super call.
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
        // Slot 127 is the last one; the constructor wraps this view in a ViewStubProxy instead of
        // casting it to a plain view.
        sViewsWithIds.put(R.id.viewStub, 127);
    }
    // listeners
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root once, using sIncludes and sViewsWithIds, and returns the 128-slot
     * array that the private constructor unpacks.
     */
    public ActivityAudioBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 128, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Each slot is cast to the type the superclass expects, so a slot
     * holding a different view type fails here with a ClassCastException during inflation.
     */
    private ActivityAudioBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only pushTipsCard is observed, as local
        // field 0, which is the case onFieldChange handles.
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
        // Tags are cleared only after mapBindings has read them, so each listed view ends with a
        // null tag once construction is done.
        this.btnCreateGold.setTag(null);
        this.buyUpdateClickBottom.setTag(null);
        this.courseClose.setTag(null);
        this.dialogTvAlbumName.setTag(null);
        this.dialogTvCourseName.setTag(null);
        this.emptyNet.setTag(null);
        this.guideDiscuss.setTag(null);
        this.guidePlay.setTag(null);
        this.guidePoster.setTag(null);
        // A few views get a fixed string tag instead of null. The string is stored exactly as
        // written here, and this class never reads it back.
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
        // Linking the proxy to this binding lets a binding inflated from the stub later be reached
        // through viewStub.getBinding(), which executeBindings then runs.
        this.viewStub.setContainingBinding(this);
        // Stores this binding on the root view, so a lookup from the root returns this instance.
        setRootTag(root);
        // The full invalidate here also replaces the all-ones initial value of mDirtyFlags with
        // 0x10. That field initializer runs right after the super call, before this line.
        invalidateAll();
    }

    /**
     * Sets only flag 4 (0x10), not every bit. Both masks in executeBindings, 0x12 and 0x18,
     * include 0x10, so one invalidate still reruns the listener block and the text block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced. Nothing is lost, because
                // 0x10 alone triggers both view blocks.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated as well, so its own views are rewritten when
        // executeBindingsOn runs it in the next pass.
        pushTipsCard.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included tips binding has its
     * own. The lock covers only the read of mDirtyFlags; the include is asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Routes a variable id to its typed setter. Only ids 1, 3 and 4 are handled; any other id, for
     * example 2, changes nothing and returns false. A value of the wrong type for a handled id
     * fails in the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.lorvetec.ylyk.activity.AudioActivity) variable);
        }
        else if (4 == variableId) {
            setCourseDetailContent((com.lorvetec.ylyk.bean.CourseDetailsBean.ExplainInfoBean) variable);
        }
        else if (3 == variableId) {
            setCourseDetailBase((com.lorvetec.ylyk.bean.CourseDetailsBean.BasicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, sets flag 1 (0x2) and schedules a rebind. The new activity reaches the
     * click listener and the include only when executeBindings next runs.
     */
    @Override
    public void setActivity(@Nullable com.lorvetec.ylyk.activity.AudioActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 1 that setVariable maps to this setter, so observers of this binding
        // hear the change under that id.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCourseDetailContent(@Nullable com.lorvetec.ylyk.bean.CourseDetailsBean.ExplainInfoBean CourseDetailContent) {
        this.mCourseDetailContent = CourseDetailContent;
    }
    /**
     * Follows the setActivity pattern with flag 3 (0x8) and property 3. The bean's getters are
     * called only inside executeBindings, so later changes to the bean's fields appear only after
     * another set or invalidate.
     */
    @Override
    public void setCourseDetailBase(@Nullable com.lorvetec.ylyk.bean.CourseDetailsBean.BasicBean CourseDetailBase) {
        this.mCourseDetailBase = CourseDetailBase;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when an observed local field reports a change. Local field 0 is the included tips
     * binding; any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePushTipsCard((com.lorvetec.ylyk.databinding.LayoutWriteTipsDialogBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change; it sets flag 0 (0x1). Neither 0x12 nor 0x18 tests that
     * bit, so the pass it triggers writes none of this layout's views and only reaches the include
     * through executeBindingsOn.
     */
    private boolean onChangePushTipsCard(com.lorvetec.ylyk.databinding.LayoutWriteTipsDialogBinding PushTipsCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a requested rebind fires. It snapshots the dirty bits, reads the current
     * variables, then writes only the view groups whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called while views are being
        // written sets a fresh bit and causes another pass. This pass cannot clear that bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseDetailBaseContent = null;
        java.lang.String courseDetailBaseAlbumName = null;
        // The fields are read once into locals, so the reads below and the writes further down use
        // the same objects even if a setter runs in between.
        com.lorvetec.ylyk.activity.AudioActivity activity = mActivity;
        com.lorvetec.ylyk.bean.CourseDetailsBean.BasicBean courseDetailBase = mCourseDetailBase;
        java.lang.String courseDetailBaseName = null;
        android.view.View.OnClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // 0x12 matches a new activity (0x2) or a full invalidate (0x10). One OnClickListenerImpl
        // is created lazily and reused, and setValue points it at the current activity. With a
        // null activity the local stays null.
        if (((dirtyFlags & 0x12L) != 0) && (activity != null)) {
            // read activity::click
            activityOnClickAndroidViewViewOnClickListener = (((mActivityClickAndroidViewViewOnClickListener == null) ? (mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickAndroidViewViewOnClickListener).setValue(activity));
        }
        // 0x18 matches a new base bean (0x8) or a full invalidate. After only setCourseDetailBase,
        // dirtyFlags is 0x8: 0x8 & 0x18 is nonzero, 0x8 & 0x12 is zero, so texts update and
        // listeners stay as they are. A null bean leaves all three strings null.
        if (((dirtyFlags & 0x18L) != 0) && (courseDetailBase != null)) {
            // read courseDetailBase.album_name
            courseDetailBaseAlbumName = courseDetailBase.getAlbum_name();
            // read courseDetailBase.content
            courseDetailBaseContent = courseDetailBase.getContent();
            // read courseDetailBase.name
            courseDetailBaseName = courseDetailBase.getName();
        }
        // When the activity was set to null, this block still runs. It gives every view a null
        // listener, removing its click handling, and hands null to the include.
        if ((dirtyFlags & 0x12L) != 0) {

            this.btnCreateGold.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.buyUpdateClickBottom.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.courseClose.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.emptyNet.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.guideDiscuss.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.guidePlay.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.guidePoster.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.imvWriteTips.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.ivGoRead.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.learnUpdateClick.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.learnUpdateClickBottom.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.learnUpdateClickWen.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.llAudioExplain.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.llAudioReadAloud.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.llFriends.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.navBack.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.navPlay.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.noNetRefresh.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.pause.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.playBack.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.playGo.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.playList.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.playTimes.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            // The include receives the activity object itself, not the listener, under the same
            // mask as the listeners.
            this.pushTipsCard.setActivity(activity);
            this.titleBgOld.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.toastClose.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvAlbumName.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvSaveTips.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvTeacher.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvTeacherMore.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvTipsNum.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvWordBook.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Strings left null by a null bean are passed to setText as they are.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTvAlbumName, courseDetailBaseAlbumName);
            // The course name feeds three views (dialogTvCourseName, titleAlpha, titleText), the
            // album name feeds two, and the content feeds only tvGuide.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTvCourseName, courseDetailBaseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleAlpha, courseDetailBaseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, courseDetailBaseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumName, courseDetailBaseAlbumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGuide, courseDetailBaseContent);
        }
        // The include is executed on every pass, whatever this binding's bits are; its own dirty
        // state decides what it writes.
        executeBindingsOn(pushTipsCard);
        // The stub has a binding only after it has been inflated. Until then getBinding returns
        // null and the stub is skipped.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @NBSInstrumented
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the activity that receives clicks; it is reassigned through setValue on each pass
         * where 0x12 matches.
         */
        private com.lorvetec.ylyk.activity.AudioActivity value;
        /**
         * Always overwrites the field, then returns this for a non-null value and null otherwise.
         * A caller that passes null gets no listener to attach.
         */
        public OnClickListenerImpl setValue(com.lorvetec.ylyk.activity.AudioActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Every registered view shares this one instance, so the activity's click method receives
         * the clicked view and must tell the views apart itself.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The enter and exit instrumentation calls bracket both the forward to the activity
            // and the click-tracking call, in that order.
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // value is non-null whenever this listener is attached, because executeBindings calls
            // setValue only with a non-null activity before passing the listener to
            // setOnClickListener.
            this.value.click(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushTipsCard
        flag 1 (0x2L): activity
        flag 2 (0x4L): courseDetailContent
        flag 3 (0x8L): courseDetailBase
        flag 4 (0x10L): null
    flag mapping end*/
}
