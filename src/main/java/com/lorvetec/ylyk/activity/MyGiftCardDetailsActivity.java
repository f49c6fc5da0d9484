/*
 * Shows one gift card from data the caller supplies, with no server request. start copies the
 * caller's bundle into the Intent, so that bundle must hold the card as a Serializable under
 * "bean". initViews then reads the card and fills the views that ButterKnife binds, and only the
 * back button acts.
 */
package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.basemvp.base.BaseActivity;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.MyGiftCardBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.utils.DateUtil;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The gift card page: the card MyGiftCardFragment hands over ("bean") with its picture, name, type,
 * end of use and explanation.
 */
public class MyGiftCardDetailsActivity extends BaseActivity {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;
    @BindView(R.id.iv_gift_card)
    ImageView ivGiftCard;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_card_type_content)
    TextView tvCardTypeContent;
    @BindView(R.id.tv_card_time)
    TextView tvCardTime;
    @BindView(R.id.tv_card_explain)
    TextView tvCardExplain;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyGiftCardDetailsActivity.class);
        // putExtras copies every entry of the bundle, which is how "bean" reaches
        // getSerializableExtra in initViews.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift_card_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Precondition: "bean" must be present, since a missing extra makes the next line throw a
        // NullPointerException.
        MyGiftCardBean bean = (MyGiftCardBean) getIntent().getSerializableExtra("bean");
        Glide.with(this).load(bean.getImage()).into(ivGiftCard);
        tvCardName.setText(bean.getName());
        tvCardTypeContent.setText(bean.getCard_type());
        // use_end_time holds seconds as text, and multiplying by 1000 gives the milliseconds that
        // formatDate takes (e.g. "86400" becomes 86400000). Text that is not a number throws
        // NumberFormatException here.
        tvCardTime.setText("有效期至 " + DateUtil.formatDate(Long.parseLong(bean.getUse_end_time()) * 1000));
        tvCardExplain.setText(bean.getExplain());
    }

    @Override
    protected void handleEvent(EventMessage event) {

    }

    /** Back leaves; a tap on the card's type or its content does nothing more. */
    @OnClick({R.id.imv_back, R.id.tv_card_type, R.id.tv_card_type_content})
    public void onViewClicked(View view) {
        // Only the back id finishes the page, so taps on the other two bound ids fall through with
        // no effect.
        if (view.getId() == R.id.imv_back) {
            finish();
        }
    }
}
