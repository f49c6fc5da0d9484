/*
 * Hosts a SuperPlayerView in a popup that slides in from the bottom, cannot be closed by an
 * outside tap, and plays only while its window has focus. onViewCreated binds the views through
 * ButterKnife, puts the player in pop mode and routes its small return button to dismiss. dismiss
 * first sends two back presses to the player's controller when landscape is requested, then
 * destroys the player and releases its resources before the popup closes. The constructor is
 * protected, so instances can only come from this package or a subclass.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频播放窗
 */
public class PopAlbumVideo extends BasePopupWindow {

    @BindView(R.id.spv_album)
    SuperPlayerView spvAlbum;
    @BindView(2131363998)
    RelativeLayout rlRoot;

    /**
     * The popup is owned by the given context, whose activity it inflates in and whose
     * orientation dismiss() reads.
     */
    protected PopAlbumVideo(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {

        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }


    public View onCreateContentView() {
        return createPopupById(R.layout.pop_album_video);
    }

    @Override
    public void dismiss() {
        // This step runs only when the activity has requested landscape. In portrait the player
        // goes straight to teardown.
        if (getContext().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            spvAlbum.getControllerCallback().onBackPressed(2);
            spvAlbum.getControllerCallback().onBackPressed(1);
        }
        // Teardown runs before super.dismiss(). Every dismiss path, including the small return
        // button, therefore stops the player before the window closes.
        spvAlbum.destroyPlayer();
        spvAlbum.releaseResources();
        super.dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ButterKnife.bind(this, contentView);
        // An outside tap does not close the popup, so closing goes through dismiss and its
        // teardown.
        setOutSideDismiss(false);
        spvAlbum.setPopMode(true);
        spvAlbum.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
            @Override
            public void onSubtitleModeChange() {
                
            }

            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {

            }

            @Override
            public void OnShareClick() {

            }

            @Override
            public void onClickSmallReturnBtn() {
                dismiss();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(View contentView, boolean hasWindowFocus) {
        super.onWindowFocusChanged(contentView, hasWindowFocus);
        // spvAlbum stays null until onViewCreated binds it. Gaining focus resumes playback and
        // losing focus pauses it.
        if (spvAlbum != null) {
            if (hasWindowFocus){
                spvAlbum.resumePlayer();
            }else{
                spvAlbum.pausePlayer();
            }
        }
    }
}
