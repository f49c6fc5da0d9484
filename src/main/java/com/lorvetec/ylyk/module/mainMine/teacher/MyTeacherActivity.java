/*
 * Shows adviser data taken from a sticky MyTeacherBean EventBus event rather than from a request
 * of its own. The activity registers in initView and unregisters in onDestroy. The event sets the
 * name, a circular avatar and a text formatted with the name, and stores the adviser so the
 * go_mini click can open a WeChat mini program for the current user.
 */
package com.lorvetec.ylyk.module.mainMine.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.lorvetec.ylyk.beans.MyTeacherBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeacherActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_say)
    TextView tvTeacherSay;

    /**
     * Null until the sticky event arrives, which is why the go_mini click checks it before use.
     */
    private MyTeacherBean.DataBean.AdviserBean adviser;

    @Override
    protected RequestSender createPresenter() {
        // No presenter is created, because this screen sends no requests and relies only on the
        // event.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 2131558497;
    }

    @Override
    protected void initView() {
        // Because the subscriber is sticky, registering here also delivers a MyTeacherBean posted
        // before this activity opened.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMyTeacherEvent(MyTeacherBean myTeacherBean) {
        adviser = myTeacherBean.getData().getAdviser();
        tvTeacherName.setText(adviser.getAdviserName());
        // The avatar is loaded at 140 dp divided by 1.2. For example, if 140 dp is 420 px, the
        // image is sized to 350 by 350 px.
        Glide.with(this)
                .load(adviser.getAvatarUrl())
                .placeholder(2131624267)
                .error(2131624267)
                .circleCrop()
                .override((int) (DensityUtils.dp2px(140) / 1.2f), (int) (DensityUtils.dp2px(140) / 1.2f))
                .into(ivIcon);
        tvTeacherSay.setText(getString(2131822138, adviser.getAdviserName()));
    }

    @OnClick({R.id.iv_back, R.id.go_mini})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.go_mini:
                // The mini program user name and URL must both be non-null and non-empty,
                // otherwise the click does nothing. The current user id is added as a query
                // parameter, so a URL U becomes U?userId= followed by the id.
                if(adviser != null && adviser.getMiniUserName() != null && !"".equals(adviser.getMiniUserName()) &&adviser.getGoMiniUrl() != null && !"".equals(adviser.getGoMiniUrl())){
                    WeChatManager.INSTANCE.launchMiniProgram(adviser.getMiniUserName(), adviser.getGoMiniUrl()+"?userId="+UserSession.getUserId());
                }
                break;
        }
    }
}
