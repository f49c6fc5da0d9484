package com.lorvetec.ylyk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvetec.ylyk.R;

/**
 * A row of five stars showing an article's level: setStar lights that many from the left.
 */
public class RatingBarView extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new ImageView(context));
        }
        setStar(0, false);
    }

    /** Lights the first count stars; animate is accepted for the callers and not used. */
    public void setStar(int count, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? R.mipmap.light_star : R.mipmap.star);
        }
    }
}
