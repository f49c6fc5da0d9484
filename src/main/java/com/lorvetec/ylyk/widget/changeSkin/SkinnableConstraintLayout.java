/*
 * Sets the background drawable from the view's ID and the static skin type, once in the
 * constructor and again on each refreshSkin call. All constructors funnel into the three-argument
 * one, so refreshSkin runs exactly once per construction.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvetec.ylyk.global.PlayerState;

/*
* 可皮肤化的ConstraintLayout：按宿主ID和当前皮肤类型切换背景
* */
public class SkinnableConstraintLayout extends ConstraintLayout implements Skinnable {

    public SkinnableConstraintLayout(Context context) {
        this(context, null);
    }

    public SkinnableConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshSkin();
    }

    @Override
    public void refreshSkin() {
        // Only one ID is handled, with a separate background for each of types 0, 1 and 2; other
        // IDs or skin types keep the current background.
        switch (getId()) {
            case 2131362445:
                if (PlayerState.skinType == 0) {
                    setBackgroundResource(2131231635);
                } else if (PlayerState.skinType == 1) {
                    setBackgroundResource(2131231584);
                } else if (PlayerState.skinType == 2) {
                    setBackgroundResource(2131231561);
                }
                break;

        }
    }

}
