// Stand-in for the live-class SDK's room activity base (com.baijiayun.liveuibase.base.LiveRoomActivity): reads the
// enter-room model from the intent, holds the RouterViewModel, manages the room's fragments and windows, and turns
// launch and living errors into the error pad.
package com.baijiayun.liveuibase.base;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.baijia.bjydialog.MaterialDialog;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;
import com.baijiayun.liveuibase.error.ErrorType;
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;
import kotlin.Unit;

public abstract class LiveRoomActivity extends AppCompatActivity {
    private RouterViewModel routerViewModel;
    protected LPSignEnterRoomModel signEnterRoomModel;
    protected LPSignEnterRoomModel joinCodeEnterRoomModel;
    protected BasePadFragment errorFragment;
    protected RedPacketPublishWindow redPacketPublishWindow;
    private final Observer<Unit> classEndObserver = unit -> { };
    private final Observer<Unit> kickOutObserver = unit -> finish();

    public RouterViewModel getRouterViewModel() { return routerViewModel; }
    public void setRouterViewModel(RouterViewModel routerViewModel) { this.routerViewModel = routerViewModel; }

    public abstract void enterRoom();
    public abstract LiveRoom getLiveRoom();
    public abstract void initView();
    public abstract void observeActions();
    public abstract void destroyWindow(BaseWindow window);
    public abstract BasePadFragment newErrorFragment();
    public abstract void onRepublishRedPacket();
    public abstract void switchRedPacketUI(boolean isGrab, LPRedPacketModel redPacketModel);
    public abstract void showRedPacketPublish();
    public abstract void showWindow(BaseWindow window, int gravity, int height, boolean fullScreenTouch);
    public abstract void removeLoading();
    public abstract void navigateToMain();
    public void afterNavigateToMain() { }

    public void showWindow(BaseWindow window, int gravity, int height) { showWindow(window, gravity, height, false); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            signEnterRoomModel = (LPSignEnterRoomModel) getIntent().getSerializableExtra("sign");
            joinCodeEnterRoomModel = (LPSignEnterRoomModel) getIntent().getSerializableExtra("code");
        }
        super.onCreate(savedInstanceState);
    }

    public Observer<Unit> getClassEndObserver() { return classEndObserver; }
    public Observer<Unit> getKickOutObserver() { return kickOutObserver; }

    public void removeObservers() {
        if (routerViewModel != null) routerViewModel.getActionKickOut().removeObserver(kickOutObserver);
    }

    @Override
    protected void onDestroy() {
        removeObservers();
        super.onDestroy();
    }

    public void doReEnterRoom(boolean isFirstTime) {
        LiveRoom room = getLiveRoom();
        if (room != null) room.quitRoom();
    }

    public void initShare() { }

    public void handleLaunchError(LPError error) {
        showError(error == null ? null : error.getMessage(), ErrorType.ERROR_HANDLE_REENTER);
    }

    public void handleLivingError(LPError error) {
        showError(error.getMessage(), error.getCode() == LPError.CODE_ERROR_LOGIN_CONFLICT
                ? ErrorType.ERROR_HANDLE_CONFLICT : ErrorType.ERROR_HANDLE_RECONNECT);
    }

    public void handleLoginConflict() { }

    private void showError(String message, ErrorType way) {
        new ViewModelProvider(this).get(ErrorFragmentModel.class).init(null, message, way, true);
        if (errorFragment == null) errorFragment = newErrorFragment();
        View container = findViewById(android.R.id.content);
        if (!errorFragment.isAdded() && container != null) addFragment(android.R.id.content, errorFragment);
    }

    public MaterialDialog showExitDialog() {
        MaterialDialog dialog = new ThemeMaterialDialogBuilder(this)
                .content("确定退出直播间吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((d, which) -> d.dismiss())
                .build();
        dialog.show();
        return dialog;
    }

    public void showReportDialog(IMessageModel message) { }

    public void showRedPacketUI(LPRedPacketModel model) { }
    public void dismissRedPacketUI() { }

    public boolean showDialogFragment(DialogFragment dialogFragment) {
        if (dialogFragment == null || dialogFragment.isAdded() || isFinishing()) return false;
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
        return true;
    }

    public void addFragment(int layoutId, Fragment fragment) {
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction().add(layoutId, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(int layoutId, Fragment fragment) {
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction().replace(layoutId, fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) return;
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
