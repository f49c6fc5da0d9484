package com.lorvetec.ylyk.module.mainMine.card;

import android.view.View;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.fragment.foreignmagazine.MyGiftCardFragment;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;

/**
 * Coupons screen. It hosts TicketFragment and asks CardPresenter for the data, which reaches the
 * fragment as a sticky TicketBean event; below them MyGiftCardFragment lists the gift cards. Callers pass "extraData" 1 for the coupons.
 */
public class CardActivity extends BaseActivity {
    private CardPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    protected RequestSender createPresenter() {
        presenter = new CardPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener((View v) -> finish());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new TicketFragment())
                .replace(R.id.fl_gift_container, new MyGiftCardFragment()).commit();
    }

    @Override
    protected void initData() {
        presenter.requestCardData();
    }
}
