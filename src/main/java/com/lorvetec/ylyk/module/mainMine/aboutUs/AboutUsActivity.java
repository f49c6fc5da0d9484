package com.lorvetec.ylyk.module.mainMine.aboutUs;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;

/**
 * About screen opened from the settings hub: the app's name and version. The settings hub passes
 * "extraData", which it also uses to decide whether its own about row shows.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener((View v) -> finish());
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    protected void initData() {
    }
}
