/*
 * Lets the user change display settings. A seek bar picks a text-size level and resizes two sample
 * texts live, a switch stores whether the screen stays on, and three icons choose a skin. Each
 * change is written to the shared PlayerState and to CacheStore as soon as it happens, so leaving
 * the screen needs no save step. Picking a skin repaints the root layout through changeSkin and
 * posts "SKIN_CHANGE" on the default EventBus. The back key and the close control both finish with
 * result code 1.
 */
package com.lorvetec.ylyk.module.courseAudioPlay;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.livecore.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    /**
     * Sent back on both exits so the caller can tell this screen closed; no data intent is
     * attached.
     */
    private static final int RESULT_CODE = 1;

    /**
     * These fields are filled by SettingActivity_ViewBinding and are null again after its
     * unbind().
     */
    @BindView(2131364003)
    SkinnableRelativeLayout rlSettingRoot;
    @BindView(2131365294)
    View viewTop;
    @BindView(2131364355)
    ISwitch swKeepScreenOn;
    @BindView(2131362504)
    CustomSeekBar csbTextSize;
    @BindView(2131364715)
    TextView tvEnglish;
    @BindView(2131364612)
    TextView tvChinese;
    @BindView(2131363224)
    ImageView ivSkinWhite;
    @BindView(2131363225)
    ImageView ivSkinYellow;
    @BindView(2131363223)
    ImageView ivSkinBlack;

    @Override
    protected RequestSender createPresenter() {
        // Returns no presenter, so this screen has no RequestSender behind it.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 2131558490;
    }

    /**
     * PlayerState.fontSizeLevel indexes both AppConfig size arrays directly, so it must lie within
     * their bounds. Level 6 alone is set in sp, which follows the system font scale; every other
     * level is in dp.
     */
    @Override
    protected void initView() {
        applySkinUiVisibility();
        csbTextSize.setProgress(PlayerState.fontSizeLevel);
        tvEnglish.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.englishTextSizes[PlayerState.fontSizeLevel]);
        tvChinese.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, AppConfig.chineseTextSizes[PlayerState.fontSizeLevel]);
        // Defaults to true when nothing is stored yet; the cast expects the stored value to be a
        // Boolean.
        boolean isOpen = (boolean) CacheStore.getUserValue("keepScreenOn", true);
        KeyboardPaddingUtils.setViewHeight(viewTop, PlayerState.statusBarHeight);
        csbTextSize.setOnProgressChangedListener(new CustomSeekBar.ThumbListener() {
            @Override
            public void onThumbDown(View v) {

            }

            @Override
            public void onThumbMove(View v, int progress) {
                // progress indexes both size arrays directly; for example, progress 6 picks
                // element 6 of each and switches the unit to sp. The level is saved under
                // "textSizeLevel" and in PlayerState on every move, not only when the thumb is
                // released.
                int engSize = AppConfig.englishTextSizes[progress];
                int chSize = AppConfig.chineseTextSizes[progress];
                tvEnglish.setTextSize(progress == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, engSize);
                tvChinese.setTextSize(progress == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, chSize);
                CacheStore.putUserValue("textSizeLevel", progress);
                PlayerState.fontSizeLevel = progress;
            }

            @Override
            public void onThumbUp(View v, int progress) {

            }
        });
        swKeepScreenOn.setIsOpen(isOpen);
        // Each toggle writes straight to CacheStore; nothing in this class applies the
        // keep-screen-on flag to a window.
        swKeepScreenOn.setOnISwitchOnClickListener((v, on) -> CacheStore.putUserValue("keepScreenOn", on));
        // Applying the current skin again sets the icon images and also writes skinType back to
        // CacheStore.
        applySkin(PlayerState.skinType);
    }

    @Override
    protected void initData() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event sets the result and finishes; super.onKeyDown still runs
        // afterwards for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_CODE);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({2131363224, 2131363225, 2131363223, 2131363047})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The close id comes from R.id rather than a literal, so it is checked before the switch,
        // which matches literal ids only.
        if (id == R.id.iv_close) {
            setResult(RESULT_CODE);
            finish();
            return;
        }
        switch (id) {
            // applySkin runs before notifySkinChanged, so PlayerState.skinType is already updated when
            // changeSkin runs and "SKIN_CHANGE" is posted.
            case 2131363224:
                applySkin(0);
                notifySkinChanged();
                break;
            case 2131363223:
                applySkin(1);
                notifySkinChanged();
                break;
            case 2131363225:
                applySkin(2);
                notifySkinChanged();
                break;
            default:
                break;
        }
    }

    private void notifySkinChanged() {
        changeSkin(rlSettingRoot);
        EventBus.getDefault().post("SKIN_CHANGE");
    }

    // 0 = white, 1 = black, 2 = yellow
    private void applySkin(int skin) {
        // Values outside 0 to 2 leave the icons untouched but are still stored in PlayerState.skinType
        // and CacheStore.
        switch (skin) {
            case 0:
                ivSkinWhite.setImageResource(2131231449);
                ivSkinYellow.setImageResource(2131231450);
                ivSkinBlack.setImageResource(2131231442);
                break;
            case 1:
                ivSkinWhite.setImageResource(2131231448);
                ivSkinYellow.setImageResource(2131231450);
                ivSkinBlack.setImageResource(2131231443);
                break;
            case 2:
                ivSkinWhite.setImageResource(2131231448);
                ivSkinYellow.setImageResource(2131231451);
                ivSkinBlack.setImageResource(2131231442);
                break;
        }
        PlayerState.skinType = skin;
        CacheStore.putUserValue("skin", skin);
    }
}
