/*
 * Renders the home page guide banner: a guide image plus an optional action row whose text,
 * colours, background and end icon depend on getGuideCssType(). setData styles the row and
 * attaches a click listener, and onGuideClick later switches on the same type to decide where a
 * tap leads. A null or unknown type hides both the row and its divider line, and so does any
 * exception thrown while binding.
 */
package com.lorvetec.ylyk.module.mainHome.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

public class HomePageGuideHolder extends VLayoutBaseHolder<HomePageMainBean.DataBean
        .ModuleListBean.ModuleDataBean> {
    public HomePageGuideHolder(View holderView) {
        super(holderView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(int index, HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean
            moduleDataBean) {
        super.setData(index, moduleDataBean);
        LinearLayout mLinearLayout = get(R.id.ll_guide);
        ImageView mImageView = get(R.id.iv_guide);
        TextView tvDesc = get(R.id.tv_desc);
        TextView tvAction = get(R.id.tv_action);
        View lineView = get(R.id.guideLineView);
        Drawable leftDrawable;
        // Everything after this point is wrapped so that a runtime failure during binding falls
        // back to hiding the action row and divider.
        try {
            // The guide image is loaded before the type check, so it shows even when the action
            // row is hidden; the same logo drawable is used while loading and on error.
            Glide.with(mContext).load(moduleDataBean.getGuideUrl()).error(R.drawable.icon_zly_logo_guide).placeholder(R
                    .drawable.icon_zly_logo_guide).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
            // Each branch sets the action's background and compound drawables explicitly. setData
            // may run again on the same views with a different type, and styling from the earlier
            // type would otherwise stay.
            if (moduleDataBean.getGuideCssType() != null) {
                switch (moduleDataBean.getGuideCssType()) {
                    case "noSignUp":
                        //无报名
                        mLinearLayout.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        tvDesc.setText(moduleDataBean.getDesc());
                        tvAction.setText("立即报名");
                        tvDesc.setTextColor(Color.parseColor("#FF006666"));
                        tvAction.setTextColor(Color.parseColor("#FF006666"));
                        // The outlined button background marks the types whose tap opens a web
                        // page in onGuideClick.
                        tvAction.setBackgroundResource(R.drawable.shape_strock_verification_btn);
                        tvAction.setCompoundDrawables(null, null, null, null);
                        break;
                    case "signUp":
                        //已报名未添加班主任
                        mLinearLayout.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        tvDesc.setText(moduleDataBean.getDesc());
                        tvAction.setText("添加班主任");
                        tvDesc.setTextColor(Color.parseColor("#FF666666"));
                        tvAction.setTextColor(Color.parseColor("#FF666666"));
                        // setCompoundDrawables draws nothing unless bounds are set, so the arrow
                        // is sized to 5×8dp by hand before it goes into the right-hand slot.
                        leftDrawable = mContext.getResources().getDrawable(R.drawable
                                .ic_home_page_arrow);
                        leftDrawable.setBounds(0, 0, DensityUtils.dipToPx(mContext, 5.0f), DensityUtils.dipToPx
                                (mContext, 8.0f));
                        tvAction.setCompoundDrawables(null, null, leftDrawable, null);
                        tvAction.setBackground(null);
                        break;
                    case "onClass":
                        //正在上课
                        mLinearLayout.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        tvDesc.setText(moduleDataBean.getDesc());
                        // The action text is the calendar progress from the bean rather than a
                        // fixed label, and this type has no tap destination in onGuideClick.
                        tvAction.setText(moduleDataBean.getCalendarProgress());
                        tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.royal_green));
                        tvAction.setTextColor(ContextCompat.getColor(mContext, R.color.royal_green));
                        // The int overload with all zeros clears all four compound drawables.
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvAction.setBackground(null);
                        break;
                    case "finishClass":
                        //上完课
                        mLinearLayout.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        tvDesc.setText(moduleDataBean.getDesc());
                        tvAction.setText("立即购买");
                        tvDesc.setTextColor(Color.parseColor("#FF006666"));
                        tvAction.setTextColor(Color.parseColor("#FF006666"));
                        tvAction.setBackgroundResource(R.drawable.shape_strock_verification_btn);
                        tvAction.setCompoundDrawables(null, null, null, null);
                        break;
                    case "magazineVipOver":
                        //杂志vip到期
                        mLinearLayout.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        tvDesc.setText(moduleDataBean.getDesc());
                        tvAction.setText("立即续费");
                        tvDesc.setTextColor(Color.parseColor("#FF006666"));
                        tvAction.setTextColor(Color.parseColor("#FF006666"));
                        tvAction.setBackgroundResource(R.drawable.shape_strock_verification_btn);
                        tvAction.setCompoundDrawables(null, null, null, null);
                        break;
                    // Unrecognised types hide the row but still reach the listener assignment
                    // below.
                    default:
                        mLinearLayout.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        break;
                }
                // The listener is attached for every non-null type, including hidden default rows.
                // Because it is attached only when the type is non-null, onGuideClick can switch
                // on that type without a null check.
                mLinearLayout.setOnClickListener(v -> onGuideClick(moduleDataBean, v));
            } else {
                mLinearLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The stack trace is only printed; the visible fallback is hiding the row.
            e.printStackTrace();
            mLinearLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }


    }

    @SensorsDataInstrumented
    private void onGuideClick(HomePageMainBean.DataBean.ModuleListBean.ModuleDataBean bean, View
            view) {
        // The three outlined-button types share one fall-through branch that opens getGoUrl() in a
        // web view. signUp opens the teacher screen. onClass and unknown types open nothing but
        // are still tracked below.
        switch (bean.getGuideCssType()) {
            case "noSignUp":
                //无报名
            case "finishClass":
                //上完课
            case "magazineVipOver":
                //杂志vip到期
                WebViewActivity.open(mContext, bean.getGoUrl());
                break;
            case "signUp":
                //已报名未添加班主任
                mContext.startActivity(new Intent(mContext, MyTeacherActivity.class));
                break;
            case "onClass":
                //正在上课
                break;
            default:
                break;
        }
        //神策埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
