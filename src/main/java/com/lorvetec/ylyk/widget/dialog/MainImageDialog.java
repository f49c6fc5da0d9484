/*
 * Shows a full-screen promotional pop-up image built from a JSON string, and sends a tap on the
 * image to a destination chosen by its go type. The constructor parses the JSON into popBean and
 * picks a page label from its position. bindData loads the image. show() raises and saves a
 * per-position display counter in CacheStore, and shows the dialog only while that counter stays
 * at or below 1. A tap on the image opens the target, may save a read marker keyed by position,
 * and logs a click with the same page label used for the exposure event.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvetec.ylyk.beans.MainPopBean;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.module.mainMine.share.ShareIntroduceActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

public class MainImageDialog extends BaseDialogFragment {

    @BindView(R.id.iv_main)
    ImageView ivMain;
    /**
     * Parsed in the string constructor. It stays null when a fragment is recreated through the
     * no-argument constructor, which is why bindData and onViewClicked check it.
     */
    private MainPopBean.DataBean.PopBean popBean;
    /**
     * Tracking label for positions "0" to "3". Any other position leaves it null.
     */
    private String pageName;

    public MainImageDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_main_image;
    }

    /**
     * The raw JSON also goes to the base class. The switch reads getPosition() directly, so the
     * JSON must carry a position.
     */
    public MainImageDialog(String value) {
        super(value);
        popBean = new Gson().fromJson(value, MainPopBean.DataBean.PopBean.class);
        switch (popBean.getPosition()) {
            case "0":
                pageName = "首页";
                break;
            case "1":
                pageName = "书桌";
                break;
            case "2":
                pageName = "发现";
                break;
            case "3":
                pageName = "我的";
                break;
            default:
                break;
        }
    }

    /**
     * Skips loading when there is no context or when its activity is already destroyed, because
     * Glide.with rejects a destroyed activity.
     */
    private void loadImage(Context context, String url) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Each override size is the dp2px result divided by 1.2 and truncated. For example, 900
        // and 1200 pixels give 750 by 1000.
        Glide.with(context).load(url).override((int) (DensityUtils.dp2px(300) / 1.2f), (int) (DensityUtils.dp2px(400) / 1.2f)).into(ivMain);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void bindData(String value) {
        disableCancel();
        // popBean is null after recreation through the no-argument constructor, and nothing is
        // loaded then.
        if (popBean != null) {
            loadImage(getContext(), popBean.getImgUrl());
        }
    }

    /**
     * The close view only dismisses, with no tracking. An image tap switches on go type, then
     * always reaches the read-marker write and the click event below, including for unknown types.
     */
    @OnClick({R.id.iv_main, R.id.iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
            return;
        }
        if (popBean == null) {
            return;
        }

        // Go types: 1 opens a web page; 2 opens the album course page with the goods id; 3 opens a
        // player by goods type; 5 opens sharing or login; 6 launches a mini program; 7 asks the
        // main presenter for live data.
        switch (popBean.getGoType()) {
            case 1:
                WebViewActivity.open(getActivity(), popBean.getGoUrl());
                dismiss();
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("albumGoodsId", String.valueOf(popBean.getGoodsId()));
                AlbumCourseActivity.open(requireContext(), bundle);
                SensorsTracker.trackHomepageClick("首页广告弹窗");
                dismiss();
                break;
            case 3:
                // "10003" picks the video player when isVideo is "1" and the live player
                // otherwise. "10001" opens the audio player. Other types toast the type and
                // dismiss.
                switch (popBean.getGoodsType()) {
                    case "10003":
                        if ("1".equals(popBean.getIsVideo())) {
                            VideoPlayActivity.open(requireContext(), String.valueOf(popBean.getGoodsId()), "", "other");
                        } else {
                            LivePlayActivity.open(requireContext(), String.valueOf(popBean.getGoodsId()), "", "other");
                        }
                        break;
                    case "10001":
                        AudioPlayActivity.open(requireContext(), String.valueOf(popBean.getGoodsId()), "", "广告弹窗", "首页");
                        break;
                    default:
                        ToastUtils2.showToast(requireContext(), "GoodsType" + popBean.getGoodsType());
                        dismiss();
                        break;
                }
                // After a player starts, the dialog is dismissed only for a logged-in user, so it
                // stays open for a logged-out one.
                if (UserSession.isLogin()) {
                    dismiss();
                }
                break;
            case 5:
                // A logged-out user is sent to login with loginSource "otherLogin", and the dialog
                // stays open.
                if (UserSession.isLogin()) {
                    ShareIntroduceActivity.Companion.start(requireContext(), popBean.getActivityId());
                    dismiss();
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("loginSource", "otherLogin");
                    LoginActivity.open(requireContext(), bundle1);
                }
                break;
            case 6:
                WeChatManager.INSTANCE.launchMiniProgram(popBean.getMiniUserName(), popBean.getGoUrl());
                dismiss();
                break;
            case 7:
                // Requires the host activity to be MainActivity with a WordBookMainPresenter;
                // otherwise the casts throw ClassCastException.
                WordBookMainPresenter wordBookMainPresenter = (WordBookMainPresenter) ((MainActivity) getActivity()).getPresenter();
                wordBookMainPresenter.fetchLiveData(popBean.getRoomId());
                dismiss();
                break;
            default:
                break;
        }

        // The marker key is "popHasRead" plus the position, such as "popHasRead2". It is written
        // only after setReadValue gave a non-empty value and the user is logged in.
        if (!TextUtils.isEmpty(readValue) && UserSession.isLogin()) {
            CacheStore.put("popHasRead" + popBean.getPosition(), readValue);
        }

        SensorsTracker.trackPopupClick(String.valueOf(popBean.getPopPageId()), popBean.getImgId(), popBean.getImgName(), pageName);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Each counter defaults to 0 when nothing has been stored yet.
        int appShowCount = CacheStore.getValue("key_app_show_pop_count", Integer.valueOf(0));
        int homeShowCount = CacheStore.getValue("key_main_show_pop_count", Integer.valueOf(0));
        int deskShowCount = CacheStore.getValue("key_desk_show_pop_count", Integer.valueOf(0));
        int profileShowCount = CacheStore.getValue("key_mine_show_pop_count", Integer.valueOf(0));
        int findShowCount = CacheStore.getValue("key_discover_show_pop_count", Integer.valueOf(0));
        // The counter is incremented and saved before the check, so even a skipped call counts. A
        // stored 1 becomes 2 and the dialog is not shown. Positions outside "0" to "3" are neither
        // counted nor limited.
        switch (popBean.getPosition()) {
            case "0"://首页
                homeShowCount++;
                CacheStore.put("key_main_show_pop_count", homeShowCount);
                if (homeShowCount > 1) {
                    return;
                }
                break;
            case "3"://我的
                profileShowCount++;
                CacheStore.put("key_mine_show_pop_count", profileShowCount);
                if (profileShowCount > 1) {
                    return;
                }
                break;
            case "1"://书桌
                deskShowCount++;
                CacheStore.put("key_desk_show_pop_count", deskShowCount);
                if (deskShowCount > 1) {
                    return;
                }
                break;
            case "2"://发现
                findShowCount++;
                CacheStore.put("key_discover_show_pop_count", findShowCount);
                if (findShowCount > 1) {
                    return;
                }
                break;
            default:
                break;
        }
        super.show(manager, tag);
        SensorsTracker.trackPopupExposure(String.valueOf(popBean.getPopPageId()), popBean.getImgId(), popBean.getImgName(), pageName);
        // Reached only when the dialog was shown. It writes the app-wide count read at the start
        // minus one, so a stored 3 becomes 2.
        CacheStore.put("key_app_show_pop_count", appShowCount - 1);
    }

    /**
     * An empty value skips the read-marker write in onViewClicked.
     */
    private String readValue = "";

    public void setReadValue(String value) {
        readValue = value;
    }
}
