/*
 * Binds the activity_other_infos layout to two variables: an OtherInfosActivity, whose click
 * method receives taps on five views, and an OtherInfoBean.UserInfoBean, whose nickname and intro
 * fill three text views. Callers get an instance from inflate or bind, then call setActivity and
 * setBean in either order. Each setter sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings consumes those bits under the object's lock and updates only the group whose
 * bit, or the full-rebind bit, is set. The other views are only looked up and exposed as public
 * fields.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.OtherInfosActivity;
import com.lorvetec.ylyk.bean.OtherInfoBean;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityOtherInfosBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe, 9);
        sViewsWithIds.put(R.id.nestedScrollView, 10);
        sViewsWithIds.put(R.id.imv_head, 11);
        sViewsWithIds.put(R.id.tv_learn_day, 12);
        sViewsWithIds.put(R.id.tv_learn_total, 13);
        sViewsWithIds.put(R.id.ll_frans_care, 14);
        sViewsWithIds.put(R.id.tv_care_num, 15);
        sViewsWithIds.put(R.id.tv_frans_num, 16);
        sViewsWithIds.put(R.id.ll_care_add_friend, 17);
        sViewsWithIds.put(R.id.iv_care_icon, 18);
        sViewsWithIds.put(R.id.tv_care, 19);
        sViewsWithIds.put(R.id.rl_medal, 20);
        sViewsWithIds.put(R.id.rl_no_data, 21);
        sViewsWithIds.put(R.id.imv_no_data, 22);
        sViewsWithIds.put(R.id.tv_no_data, 23);
        sViewsWithIds.put(R.id.rv_other_tips, 24);
        sViewsWithIds.put(R.id.loading, 25);
        sViewsWithIds.put(R.id.loading_img, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
    }

    @NonNull
    public final ImageView imvAudio;
    @NonNull
    public final ImageView imvBack;
    @NonNull
    public final CircleImageView imvHead;
    @NonNull
    public final ImageView imvNoData;
    @NonNull
    public final ImageView ivCareIcon;
    @NonNull
    public final LinearLayout llAddFriends;
    @NonNull
    public final LinearLayout llCare;
    @NonNull
    public final LinearLayout llCareAddFriend;
    @NonNull
    public final LinearLayout llFransCare;
    @NonNull
    public final LinearLayout llNoCare;
    @NonNull
    public final FrameLayout loading;
    @NonNull
    public final ImageView loadingImg;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final AutoLinearLayout rlMedal;
    @NonNull
    public final LinearLayout rlNoData;
    @NonNull
    public final RecyclerView rvOtherTips;
    @NonNull
    public final TwinklingRefreshLayout swipe;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCare;
    @NonNull
    public final TextView tvCareNum;
    @NonNull
    public final TextView tvFransNum;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvLearnDay;
    @NonNull
    public final TextView tvLearnTotal;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvNoData;
    /**
     * The root view. It has no id, so it is reachable only through slot 0 and stays private.
     */
    @NonNull
    private final AutoRelativeLayout mboundView0;
    /**
     * One listener shared by the five clickable views and reused across rebinds; executeBindings
     * only retargets it through setValue.
     */
    private OnClickListenerImpl mActivityClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a changed activity, bit 0x2 a changed bean, and bit 0x4 a full rebind.
     * Starting at -1 leaves every bit set until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private OtherInfosActivity mActivity;
    @Nullable
    private OtherInfoBean.UserInfoBean mBean;

    public ActivityOtherInfosBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 28 is the total slot count, root included. Each view's slot index comes either from its
        // binding tag or from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.imvAudio = (ImageView) bindings[8];
        // Clearing the tag removes the binding marker the layout put on this view; every view that
        // takes a listener or text below is cleared the same way.
        this.imvAudio.setTag(null);
        this.imvBack = (ImageView) bindings[6];
        this.imvBack.setTag(null);
        this.imvHead = (CircleImageView) bindings[11];
        this.imvNoData = (ImageView) bindings[22];
        this.ivCareIcon = (ImageView) bindings[18];
        this.llAddFriends = (LinearLayout) bindings[5];
        this.llAddFriends.setTag(null);
        this.llCare = (LinearLayout) bindings[3];
        this.llCare.setTag(null);
        this.llCareAddFriend = (LinearLayout) bindings[17];
        this.llFransCare = (LinearLayout) bindings[14];
        this.llNoCare = (LinearLayout) bindings[4];
        this.llNoCare.setTag(null);
        this.loading = (FrameLayout) bindings[25];
        this.loadingImg = (ImageView) bindings[26];
        this.mboundView0 = (AutoRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[10];
        this.rlMedal = (AutoLinearLayout) bindings[20];
        this.rlNoData = (LinearLayout) bindings[21];
        this.rvOtherTips = (RecyclerView) bindings[24];
        this.swipe = (TwinklingRefreshLayout) bindings[9];
        this.titleName = (TextView) bindings[7];
        this.titleName.setTag(null);
        this.toolbar = (Toolbar) bindings[27];
        this.tvCare = (TextView) bindings[19];
        this.tvCareNum = (TextView) bindings[15];
        this.tvFransNum = (TextView) bindings[16];
        this.tvIntro = (TextView) bindings[2];
        this.tvIntro.setTag(null);
        this.tvLearnDay = (TextView) bindings[12];
        this.tvLearnTotal = (TextView) bindings[13];
        this.tvNickname = (TextView) bindings[1];
        this.tvNickname.setTag(null);
        this.tvNoData = (TextView) bindings[23];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x5 and the 0x6 masks, so the next pass refreshes the
            // listeners and the text together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 routes to setActivity and id 2 to setBean; any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setActivity((OtherInfosActivity) variable);
        } else if (2 == variableId) {
            setBean((OtherInfoBean.UserInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable OtherInfosActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so a
            // change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public OtherInfosActivity getActivity() {
        return mActivity;
    }

    public void setBean(@Nullable OtherInfoBean.UserInfoBean Bean) {
        this.mBean = Bean;
        synchronized (this) {
            // Only bit 0x2 is set, so the next pass redoes the text but leaves the listeners as
            // they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public OtherInfoBean.UserInfoBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one locked step; any setter call after this point sets its bit
        // again and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanIntro = null;
        OnClickListenerImpl activityClickAndroidViewViewOnClickListener = null;
        // Both variables are read into locals once, so this pass works with one value of each even
        // if a setter runs meanwhile.
        OtherInfosActivity activity = mActivity;
        String beanNickname = null;
        OtherInfoBean.UserInfoBean bean = mBean;

        // 0x5 is the activity bit plus the full-rebind bit. For example, after only setBean the
        // flags are 0x2, and 0x2 & 0x5 is 0, so this block and the listener block below are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            if (activity != null) {
                // read activity::click
                if (mActivityClickAndroidViewViewOnClickListener == null) {
                    // Created on the first non-null activity; later passes reuse the same object
                    // and only swap its target. setValue's return value is not used here.
                    mActivityClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mActivityClickAndroidViewViewOnClickListener.setValue(activity);
                } else {
                    mActivityClickAndroidViewViewOnClickListener.setValue(activity);
                }
                activityClickAndroidViewViewOnClickListener = mActivityClickAndroidViewViewOnClickListener;
            }
        }
        // 0x6 is the bean bit plus the full-rebind bit. After only setActivity the flags are 0x1,
        // and 0x1 & 0x6 is 0, so the text is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null bean both strings stay null, and the setText calls below then leave the
            // three views empty instead of keeping earlier text.
            if (bean != null) {
                // read bean.intro
                beanIntro = bean.getIntro();
                // read bean.nickname
                beanNickname = bean.getNickname();
            }
        }
        // With a null activity the local listener is null here, so these calls detach any listener
        // attached on an earlier pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.imvAudio.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.imvBack.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.llAddFriends.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.llCare.setOnClickListener(activityClickAndroidViewViewOnClickListener);
            this.llNoCare.setOnClickListener(activityClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The nickname goes to both the title and tvNickname, so after each pass the two show
            // the same text.
            TextViewBindingAdapter.setText(this.titleName, beanNickname);
            TextViewBindingAdapter.setText(this.tvIntro, beanIntro);
            TextViewBindingAdapter.setText(this.tvNickname, beanNickname);
        }
    }

    @NonNull
    public static ActivityOtherInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the view is attached to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOtherInfosBinding) DataBindingUtil.<ActivityOtherInfosBinding>inflate(inflater, R.layout.activity_other_infos, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOtherInfosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherInfosBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.activity_other_infos, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOtherInfosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherInfosBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. A view from any other layout fails here with a
        // RuntimeException that names the tag it had.
        if (!"layout/activity_other_infos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtherInfosBinding(bindingComponent, view);
    }

    @NBSInstrumented
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OtherInfosActivity value;

        public OnClickListenerImpl setValue(OtherInfosActivity value) {
            this.value = value;
            // Returns null for a null activity so the result can stand for "no listener"; the
            // field is overwritten either way.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Paired with the exit call at the end of the method. The tracking call after click
            // runs only once click has returned.
            NBSActionInstrumentation.onClickEventEnter(view,this);
            this.value.click(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();

        }
    }
}
