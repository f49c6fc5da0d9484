/*
 * Skins an ImageButton from its ID and the static skin type. Three IDs swap their image, with
 * types 0 and 2 sharing one drawable and type 1 using another. Any other ID instead gets a white
 * or black background color. refreshSkin runs from the shared three-argument constructor and again
 * whenever it is called.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;

/*
* 可皮肤化的ImageButton：按宿主ID和当前皮肤类型切换图片或背景
* */
public class SkinnableImageButton extends ImageButton implements Skinnable {

    public SkinnableImageButton(Context context) {
        this(context, null);
    }

    public SkinnableImageButton(Context context, AttributeSet attrs) {
        // Defaulting to the platform imageButtonStyle keeps the standard button background and
        // focus behaviour when no style is given.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public SkinnableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshSkin();
    }

    @Override
    public void refreshSkin() {
        // The ID is read once; a view built without attributes has View.NO_ID and falls through to
        // the background-color branch.
        int id = getId();
        if (id == 2131362887) {
            if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                setImageDrawable(getResources().getDrawable(2131624034));
            } else if (PlayerState.skinType == 1) {
                setImageDrawable(getResources().getDrawable(2131624036));
            }
        } else if (id == 2131362889) {
            if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                setImageDrawable(getResources().getDrawable(2131624026));
            } else if (PlayerState.skinType == 1) {
                setImageDrawable(getResources().getDrawable(2131624027));
            }
        } else if (id == 2131362893) {
            if (PlayerState.skinType == 0 || PlayerState.skinType == 2) {
                setImageDrawable(getResources().getDrawable(2131624179));
            } else if (PlayerState.skinType == 1) {
                setImageDrawable(getResources().getDrawable(2131624180));
            }
        } else {
            // Type 2 has no branch in this fallback, so the background is left unchanged.
            if (PlayerState.skinType == 0) {
                setBackgroundColor(getResources().getColor(R.color.white));
            } else if (PlayerState.skinType == 1) {
                setBackgroundColor(getResources().getColor(R.color.black));
            }
        }
    }

}
