/*
 * Provides a small endless wobble rotation and three ways to load a Lottie composition from a URL
 * into a LottieAnimationView. Each Lottie helper fetches the composition asynchronously through
 * the application instance. When the composition arrives, the helper resets the view (listeners
 * removed, view and Lottie animations stopped, progress at 0), then applies the repeat count and
 * composition. The helpers differ only in whether playback starts and whether the view is made
 * visible with a caller listener attached. The view must still be valid when the download
 * finishes, because the callbacks hold it.
 */
package com.lorvetec.ylyk.utils;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.lorvetec.ylyk.global.YLYKApplication;

/**
 * Lottie动画的工具
 */

public class LottieUtils {
    public static Animation createRotateAnimation() {
        // Rotates between -2 and +2 degrees about the view's centre (0.5 of its own width and
        // height). With REVERSE and INFINITE set, each 300 ms swing goes back and forth until the
        // animation is cancelled.
        Animation mAnimation = new RotateAnimation(-2f, 2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setDuration(300);
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return mAnimation;
    }

    public static void playLottieAnimation(final LottieAnimationView animationView, String url, final int repeatCount) {
        LottieCompositionFactory.fromUrl(YLYKApplication.getInstance(), url).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                // Removing every animator listener first drops any listener an earlier call
                // attached, so listeners don't pile up across reloads.
                animationView.removeAllAnimatorListeners();
                animationView.clearAnimation();
                animationView.cancelAnimation();
                // Progress is reset so the new composition starts from its first frame, not from
                // where the old one stopped.
                animationView.setProgress(0f);
                animationView.setRepeatCount(repeatCount);
                animationView.setComposition(result);
                animationView.playAnimation();
            }
        });
    }

    /**
     * Prepares the view with the composition but leaves it stopped at progress 0; starting
     * playback is left to the caller.
     */
    public static void loadLottieAnimation(final LottieAnimationView animationView, String url, final int repeatCount) {
        LottieCompositionFactory.fromUrl(YLYKApplication.getInstance(), url).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                animationView.removeAllAnimatorListeners();
                animationView.clearAnimation();
                animationView.cancelAnimation();
                animationView.setProgress(0f);
                animationView.setRepeatCount(repeatCount);
                animationView.setComposition(result);
            }
        });
    }

    public static void playLottieAnimationWithListener(final LottieAnimationView animationView, String url, final int repeatCount, final Animator.AnimatorListener listener) {
        LottieCompositionFactory.fromUrl(YLYKApplication.getInstance(), url).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                animationView.removeAllAnimatorListeners();
                animationView.clearAnimation();
                animationView.cancelAnimation();
                animationView.setProgress(0f);
                animationView.setRepeatCount(repeatCount);
                animationView.setComposition(result);
                animationView.playAnimation();
                // The view is made visible here, so callers can keep it hidden until the animation
                // is ready.
                animationView.setVisibility(View.VISIBLE);
                // A null listener is allowed; the view still plays and is shown.
                if (listener != null) {
                    animationView.addAnimatorListener(listener);
                }
            }
        });
    }
}
