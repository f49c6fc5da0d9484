/*
 * Renders each membership entry on the profile screen as either a styled card or a placeholder
 * row. For each row, convert looks up the views into shared fields, wires the row and divider
 * clicks, and calls updateCard. updateCard picks colours, texts, icons and visibility from the
 * bean's type, limit type and status. onBindViewHolder lets the base class run convert first, then
 * applies layout params to those same fields, with margins chosen by orientation, tablet mode,
 * device maker and list size. Clicks open the bean's intro or renewal link in WebViewActivity, or
 * the login screen for a logged-out user, and are reported to Sensors Data analytics.
 */
package com.lorvetec.ylyk.module.mainMine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.MineBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DeviceUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.List;

public class VipKindAdapter extends BaseQuickAdapter<MineBean.DataBean.MembershipBean, BaseViewHolder> {
    private final Context context;
    /**
     * This is the same list handed to the base adapter. onBindViewHolder reads its size and the
     * bean at the bound position to choose margins.
     */
    private final List<MineBean.DataBean.MembershipBean> beans;

    /**
     * These view fields hold the views of whichever row was bound last. Each convert call
     * overwrites them, so they only point at the right row during the current bind.
     */
    private RelativeLayout cardLayout;
    private RelativeLayout placeholderLayout;
    private TextView titleView;
    private TextView groupNameView;
    private TextView descView;
    private TextView tagView;
    private TextView renewView;
    private View dividerView;
    private TextView actionView;
    private TextView statusTitleView;
    private TextView statusMessageView;
    private TextView statusTagView;
    private ImageView iconView;

    public VipKindAdapter(Context context, int currentLayoutRes, List<MineBean.DataBean.MembershipBean> beans) {
        super(currentLayoutRes, beans);
        this.context = context;
        this.beans = beans;
    }

    /**
     * Looks up the row's views, then sets the listeners and the content. Any exception from a
     * missing view or bad bean data is printed and reported to Bugly instead of being thrown out
     * of the bind.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineBean.DataBean.MembershipBean bean) {
        try {
            cardLayout = baseViewHolder.getView(R.id.vip_card_rly);
            placeholderLayout = baseViewHolder.getView(R.id.placeholder_rly);
            statusTitleView = baseViewHolder.getView(R.id.placeholder_title_txt);
            statusMessageView = baseViewHolder.getView(R.id.placeholder_tip_txt);
            statusTagView = baseViewHolder.getView(R.id.placeholder_tag_txt);
            iconView = baseViewHolder.getView(R.id.vip_card_icon_imv);
            titleView = baseViewHolder.getView(R.id.vip_card_title_txt);
            groupNameView = baseViewHolder.getView(R.id.vip_card_group_name_txt);
            descView = baseViewHolder.getView(R.id.vip_card_tip_txt);
            tagView = baseViewHolder.getView(R.id.vip_card_tag_txt);
            renewView = baseViewHolder.getView(R.id.vip_card_renew_txt);
            actionView = baseViewHolder.getView(R.id.vip_card_action_txt);
            dividerView = baseViewHolder.getView(R.id.vip_card_divider);

            // Tapping the whole row leads to login or a membership page. The divider has its own
            // listener for the renew path.
            baseViewHolder.itemView.setOnClickListener(v -> handleMembershipClick(bean, v));

            dividerView.setOnClickListener(v -> handleRenewClick(bean, v));

            // All lookups above must finish first, because updateCard works only through these
            // fields.
            updateCard(bean);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * When there is a context and the user is not logged in, this opens login with an "otherLogin"
     * source and skips the link logic. Otherwise it picks the intro or the renewal link. An empty
     * link opens nothing, but the tracking event still fires for a non-null bean.
     */
    @SensorsDataInstrumented
    private void handleMembershipClick(MineBean.DataBean.MembershipBean bean, View view) {
        if (context != null && !UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(context, bundle);
        } else {
            if (bean != null && context != null) {
                // Java binds && before ||, so this reads as (unlimited with limit type "1") or
                // unlimited_intro. For example, type "unlimited" with limit type "2" takes the
                // renewal-link branch.
                if ("unlimited".equals(bean.getType()) && "1".equals(bean.getLimitType()) || "unlimited_intro".equals(bean.getType())) {
                    if(!TextUtils.isEmpty(bean.getIntroLink())) {
                        WebViewActivity.open(context, bean.getIntroLink());
                    }

                } else {
                    if(!TextUtils.isEmpty(bean.getRenewalLink())) {
                        WebViewActivity.open(context, bean.getRenewalLink());
                    }

                }
                SensorsTracker.trackMeVipInformation();
            }
        }
        // This is reached on every path, including the login redirect and a null bean.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles taps on the divider. updateCard shows the divider only for an unlimited card with
     * limit type "1", status "2" and a group sub type other than "2". Here status "2" opens the
     * renewal link and any other status opens the intro link.
     */
    @SensorsDataInstrumented
    private void handleRenewClick(MineBean.DataBean.MembershipBean bean, View view) {
        if (bean != null && context != null) {
            if ("2".equals(bean.getStatus())) {
                if(!TextUtils.isEmpty(bean.getRenewalLink())) {
                    WebViewActivity.open(context, bean.getRenewalLink());
                }

            } else {
                if(!TextUtils.isEmpty(bean.getIntroLink())) {
                    WebViewActivity.open(context, bean.getIntroLink());
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rows are recycled, so the card first hides the renew line, group name, tag and divider, and
     * each type case turns on only what it needs. A null bean shows the placeholder and returns
     * before any text is set.
     */
    private void updateCard(MineBean.DataBean.MembershipBean bean){
        if ((bean == null)) {
            placeholderLayout.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.GONE);
            renewView.setVisibility(View.GONE);
            return;
        } else {
            placeholderLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.VISIBLE);
            titleView.setText(bean.getTitle());
            renewView.setVisibility(View.GONE);
            groupNameView.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            // A null type is treated as an empty string, so it falls through to the placeholder.
            switch (bean.getType() == null ? "" : bean.getType()) {
                case "unlimited":
                    actionView.setVisibility(View.GONE);

                    cardLayout.setVisibility(View.VISIBLE);

                    titleView.setTextColor(Color.parseColor("#FFDA98"));
                    groupNameView.setTextColor(Color.parseColor("#FFDA98"));
                    // An empty or null description falls back to the built-in text; otherwise the
                    // server text is used.
                    if (TextUtils.isEmpty(bean.getDesc())) {
                        descView.setText("享有无限畅听权益");
                    } else {
                        descView.setText(bean.getDesc());
                    }
                    descView.setTextColor(Color.parseColor("#FFDA98"));
                    // With neither a group name nor a sub name, the group label stays hidden.
                    // Otherwise the label is shown, and its text is empty when only the sub name
                    // is set.
                    if (TextUtils.isEmpty(bean.getGroupName()) && TextUtils.isEmpty(bean.getGroupSubName())) {
                        tagView.setVisibility(View.GONE);
                    } else {
                        groupNameView.setVisibility(View.VISIBLE);
                        // A null or empty group name gives an empty label; otherwise it gets a dash
                        // prefix, e.g. "Gold" gives "-Gold".
                        groupNameView.setText(TextUtils.isEmpty(bean.getGroupName()) ? "" : "-" + bean.getGroupName());

                        // The sub name becomes the tag text on its own background; the limit-type
                        // block below may replace both.
                        if (!TextUtils.isEmpty(bean.getGroupSubName())) {
                            tagView.setVisibility(View.VISIBLE);
                            tagView.setBackgroundResource(2131624141);
                            tagView.setText(bean.getGroupSubName());
                        }
                    }
                    // Limit type "1" shows the renew line and enables the card. Any other limit
                    // type hides the renew line and divider and disables the card.
                    if ("1".equals(bean.getLimitType())) {
                        iconView.setImageResource(2131624164);
                        cardLayout.setBackgroundResource(2131623961);

                        renewView.setVisibility(View.VISIBLE);
                        // Status "2" with a group sub type other than "2" shows the call-to-action
                        // text and the divider that leads to handleRenewClick. Otherwise the renew
                        // line shows the formatted end time and the divider stays hidden.
                        if("2".equals(bean.getStatus())&&!"2".equals(bean.getGroupSubType())){
                            renewView.setText("立即增订>");
                            dividerView.setVisibility(View.VISIBLE);
                        }else{
                            dividerView.setVisibility(View.GONE);
                            renewView.setText("增订有效期：" + TimeUtils.formatDate(bean.getEndTime()));
                        }

                        // This replaces any sub-name tag set above. For example, sub name "X" with
                        // sub type "1" ends with an empty tag on a different background, while sub
                        // type "2" keeps "X". A null sub type counts as not "2".
                        if(!"2".equals(bean.getGroupSubType())){
                            tagView.setVisibility(View.VISIBLE);
                            tagView.setText("");
                            tagView.setBackgroundResource(2131624162);
                        }

                        cardLayout.setEnabled(true);
                    } else {
                        iconView.setImageResource(2131624164);
                        cardLayout.setBackgroundResource(2131623961);
                        renewView.setVisibility(View.GONE);
                        dividerView.setVisibility(View.GONE);
                        cardLayout.setEnabled(false);
                    }
                    break;
                // The intro card always shows the action text, a fixed icon and an empty tag. It
                // has no renew line and is disabled.
                case "unlimited_intro":
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setTextColor(Color.parseColor("#006666"));

                    cardLayout.setVisibility(View.VISIBLE);

                    titleView.setTextColor(Color.parseColor("#FFDA98"));
                    if (TextUtils.isEmpty(bean.getDesc())) {
                        descView.setText("权益升级多重好礼");
                    } else {
                        descView.setText(bean.getDesc());
                    }
                    descView.setTextColor(Color.parseColor("#FFDA98"));

                    iconView.setImageResource(2131624164);
                    cardLayout.setBackgroundResource(2131624016);

                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText("");
                    tagView.setBackgroundResource(2131624155);

                    renewView.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);

                    cardLayout.setEnabled(false);

                    break;
                case "foreign_journal":
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setTextColor(Color.parseColor("#8B3C10"));

                    titleView.setTextColor(Color.parseColor("#8B3C10"));
                    // Inserts the formatted end time into a string resource; status "2" replaces
                    // this description just below.
                    descView.setText(context.getString(2131821267, TimeUtils.formatDate(bean.getEndTime())));
                    descView.setTextColor(Color.parseColor("#8B3C10"));

                    iconView.setImageResource(2131624161);
                    cardLayout.setBackgroundResource(2131624009);

                    actionView.setTextColor(Color.parseColor("#8B3C10"));

                    // Status "2" switches the description to the expired text and the action to
                    // the renew prompt. Any other status shows the details prompt.
                    if ("2".equals(bean.getStatus())) {
                        descView.setText("已过期");
                        actionView.setText("立即续费");
                    } else {
                        actionView.setText("查看详情");
                    }
                    break;
                // Same arrangement as foreign_journal, with its own colour, icon and background.
                case "carefree_listen":
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setTextColor(Color.parseColor("#2C3DAA"));

                    iconView.setImageResource(2131624163);
                    cardLayout.setBackgroundResource(2131624005);

                    titleView.setTextColor(Color.parseColor("#2C3DAA"));
                    descView.setText(context.getString(2131821267, TimeUtils.formatDate(bean.getEndTime())));
                    descView.setTextColor(Color.parseColor("#2C3DAA"));

                    actionView.setTextColor(Color.parseColor("#2C3DAA"));

                    if ("2".equals(bean.getStatus())) {
                        descView.setText("已过期");
                        actionView.setText("立即续费");
                    } else {
                        actionView.setText("查看详情");
                    }
                    break;
                // A permanent card shows no action text and uses the same default-description
                // fallback as unlimited. It is disabled.
                case "permanent":
                    actionView.setVisibility(View.GONE);
                    actionView.setTextColor(Color.parseColor("#2C3DAA"));

                    iconView.setImageResource(2131624164);
                    cardLayout.setBackgroundResource(2131624017);

                    titleView.setTextColor(Color.parseColor("#FFDA98"));
                    if (TextUtils.isEmpty(bean.getDesc())) {
                        descView.setText("享有无限畅听权益");
                    } else {
                        descView.setText(bean.getDesc());
                    }
                    descView.setTextColor(Color.parseColor("#FFDA98"));

                    cardLayout.setEnabled(false);

                    break;
                // Swaps the card for the placeholder, with a loading message and no tag.
                case "loading":
                    statusTitleView.setText("未知");
                    statusMessageView.setText("网络缓慢，正在加载中...");
                    statusTagView.setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.VISIBLE);
                    cardLayout.setVisibility(View.GONE);
                    break;
                // An unrecognised type shows the placeholder with texts from string resources and
                // with its tag visible.
                default:
                    statusTitleView.setText(2131822179);
                    statusMessageView.setText(2131821480);
                    statusTagView.setVisibility(View.VISIBLE);
                    placeholderLayout.setVisibility(View.VISIBLE);
                    cardLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The base call runs convert for this position, which points the shared view fields at this
     * holder's views. The params built below are applied to those fields, so the super call must
     * stay first.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            super.onBindViewHolder(holder, position);
            // New params objects are built on every bind, so margins from an earlier position
            // never carry over to a recycled row. The card is 72 dp tall and the icon 24 by 21 dp.
            RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(72));
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(21));
            RelativeLayout.LayoutParams statusTitleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams statusMessageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            RelativeLayout.LayoutParams renewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            RelativeLayout.LayoutParams statusTagLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(65), DensityUtils.dpToPx(24));
            RelativeLayout.LayoutParams tagLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(50), DensityUtils.dpToPx(20));
            RelativeLayout.LayoutParams actionLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(65), DensityUtils.dpToPx(24));
            statusTagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            statusTagLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            renewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            actionLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconLayoutParams.topMargin = DensityUtils.dpToPx(15);
            statusTitleLayoutParams.topMargin = DensityUtils.dpToPx(15);
            statusMessageLayoutParams.topMargin = DensityUtils.dpToPx(43);
            renewLayoutParams.topMargin = DensityUtils.dpToPx(43);
            // With no list, the method returns before applying any params, so the views keep
            // whatever params they already had.
            if (beans == null) {
                return;
            }
            // Margins depend on orientation, tablet mode and device
            if (DeviceUtils.isLandscape(context)) {
                // On a landscape tablet, the icon and placeholder texts get a 55 dp left inset and
                // the right margins range from 30 to 55 dp. On a landscape phone the left inset is
                // 44 dp and every right margin is 24 dp.
                if (PlayerState.isTablet) {
                    statusTagLayoutParams.rightMargin = DensityUtils.dpToPx(33);
                    actionLayoutParams.rightMargin = DensityUtils.dpToPx(30);

                    tagLayoutParams.rightMargin = DensityUtils.dpToPx(34.5f);
                    renewLayoutParams.rightMargin = DensityUtils.dpToPx(55);

                    statusTitleLayoutParams.leftMargin = DensityUtils.dpToPx(55);
                    statusMessageLayoutParams.leftMargin = DensityUtils.dpToPx(55);

                    iconLayoutParams.leftMargin = DensityUtils.dpToPx(55);
                } else {
                    statusTagLayoutParams.rightMargin = DensityUtils.dpToPx(24);
                    actionLayoutParams.rightMargin = DensityUtils.dpToPx(24);
                    renewLayoutParams.rightMargin = DensityUtils.dpToPx(24);
                    tagLayoutParams.rightMargin = DensityUtils.dpToPx(24);

                    statusTitleLayoutParams.leftMargin = DensityUtils.dpToPx(44);
                    statusMessageLayoutParams.leftMargin = DensityUtils.dpToPx(44);

                    iconLayoutParams.leftMargin = DensityUtils.dpToPx(44);
                }
            } else {
                if (PlayerState.isTablet) {
                    // On a portrait tablet, the status tag sits 20 dp from the right when more
                    // than one membership is listed and 21 dp when there is only one.
                    if (beans.size() > 1) {
                        statusTagLayoutParams.rightMargin = DensityUtils.dpToPx(20);
                    } else {
                        statusTagLayoutParams.rightMargin = DensityUtils.dpToPx(21);
                    }
                    // The size check keeps beans.get from throwing when the bound position is past
                    // the end of the list. For example, size 2 with position 2 falls to the 20 dp
                    // margin.
                    if ((beans.size() > position && "1".equals(beans.get(position).getLimitType()))) {
                        tagLayoutParams.rightMargin = DensityUtils.dpToPx(21.5f);
                    } else {
                        tagLayoutParams.rightMargin = DensityUtils.dpToPx(20);
                    }
                    renewLayoutParams.rightMargin = DensityUtils.dpToPx(33);

                    actionLayoutParams.rightMargin = DensityUtils.dpToPx(20);

                    statusTitleLayoutParams.leftMargin = DensityUtils.dpToPx(44);
                    statusMessageLayoutParams.leftMargin = DensityUtils.dpToPx(44);

                    iconLayoutParams.leftMargin = DensityUtils.dpToPx(44);
                } else {
                    // On a portrait phone, the tag margin set here is replaced by the device-maker
                    // check below, so the tag always ends at 13 or 12 dp.
                    if ((beans.size() > position && "1".equals(beans.get(position).getLimitType()))) {
                        tagLayoutParams.rightMargin = DensityUtils.dpToPx(11);
                    } else {
                        tagLayoutParams.rightMargin = DensityUtils.dpToPx(10);
                    }
                    renewLayoutParams.rightMargin = DensityUtils.dpToPx(24);
                    actionLayoutParams.rightMargin = DensityUtils.dpToPx(10);
                    // A device-maker check from DeviceUtils picks 13 dp instead of 12 for both the
                    // status tag and the tag.
                    if (DeviceUtils.isXiaomiDevice()) {
                        statusTagLayoutParams.rightMargin = DensityUtils.dpToPx(13);

                        tagLayoutParams.rightMargin = DensityUtils.dpToPx(13);
                    } else {
                        statusTagLayoutParams.rightMargin = DensityUtils.dpToPx(12);

                        tagLayoutParams.rightMargin = DensityUtils.dpToPx(12);
                    }


                    statusTitleLayoutParams.leftMargin = DensityUtils.dpToPx(33);
                    statusMessageLayoutParams.leftMargin = DensityUtils.dpToPx(33);

                    iconLayoutParams.leftMargin = DensityUtils.dpToPx(33);
                }
            }
            // The card and the placeholder share the same 72 dp params object. The description
            // reuses the status message params, so both sit 43 dp from the top with the same left
            // margin.
            cardLayout.setLayoutParams(cardLayoutParams);
            placeholderLayout.setLayoutParams(cardLayoutParams);
            statusTagView.setLayoutParams(statusTagLayoutParams);
            statusTitleView.setLayoutParams(statusTitleLayoutParams);
            iconView.setLayoutParams(iconLayoutParams);
            statusMessageView.setLayoutParams(statusMessageLayoutParams);
            descView.setLayoutParams(statusMessageLayoutParams);
            tagView.setLayoutParams(tagLayoutParams);
            actionView.setLayoutParams(actionLayoutParams);
            renewView.setLayoutParams(renewLayoutParams);
        } catch (Exception e) {
            // Layout failures are printed and reported to Bugly instead of being thrown out of the
            // bind.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
