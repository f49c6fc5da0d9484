/*
 * Skins an EditText from its ID and the static skin type. One ID gets a background drawable plus a
 * text color for each type, and every other ID gets only a plain white or black background.
 * refreshSkin runs at the end of construction and must be called again to follow a later skin
 * change.
 */
package com.lorvetec.ylyk.widget.changeSkin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;

/*
* 可皮肤化的EditText：按宿主ID和当前皮肤类型切换背景和文字颜色
* */
public class SkinnableEditText extends EditText implements Skinnable {


    public SkinnableEditText(Context context) {
        this(context, null);
    }

    public SkinnableEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle rather than 0 keeps the default EditText style
        // attributes when the layout names no style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SkinnableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SkinnableEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This four-argument super constructor exists only from API 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        refreshSkin();
    }

    @Override
    public void refreshSkin() {
        int id = getId();
        if (id == 2131362700) {
            if (PlayerState.skinType == 0) {
                setBackgroundResource(2131231611);
                setTextColor(getResources().getColor(2131099879));
            } else if (PlayerState.skinType == 1) {
                setBackgroundResource(2131231409);
                setTextColor(getResources().getColor(2131099983));
            } else if (PlayerState.skinType == 2) {
                setBackgroundResource(2131231473);
                setTextColor(getResources().getColor(2131099879));
            }
        } else {
            // Type 2 has no branch here, so such views keep the background the layout gave them.
            if (PlayerState.skinType == 0) {
                setBackgroundColor(getResources().getColor(R.color.white));
            } else if (PlayerState.skinType == 1) {
                setBackgroundColor(getResources().getColor(R.color.black));
            }
        }
    }
}
