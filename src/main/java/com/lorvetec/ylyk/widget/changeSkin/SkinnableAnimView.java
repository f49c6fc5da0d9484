/*
 * Loads a Lottie animation chosen by the view's ID and the static PlayerState.skinType, first
 * during construction and again whenever refreshSkin is called. Types 0 and 2 share one file and
 * type 1 uses another. Any other type or ID leaves the view unchanged.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.LottieUtils;

/*
* 可皮肤化的Lottie动画View：按宿主ID和当前皮肤类型加载对应的动画
* */
public class SkinnableAnimView extends LottieAnimationView implements Skinnable {

    public SkinnableAnimView(Context context) {
        super(context);
        init();
    }

    /**
     * The inflating constructor reads android:id from attrs, so getId() is already set when init
     * picks the animation.
     */
    public SkinnableAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkinnableAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        refreshSkin();
    }


    @Override
    public void refreshSkin() {
        switch (getId()) {
            case 2131363306:
            case 2131363307:
                if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                    LottieUtils.loadLottieAnimation(this, "play_black.json", Integer.MAX_VALUE);
                } else if (PlayerState.skinType == 1) {
                    LottieUtils.loadLottieAnimation(this, "play_skin_b.json", Integer.MAX_VALUE);
                }
                break;
        }
    }


}
