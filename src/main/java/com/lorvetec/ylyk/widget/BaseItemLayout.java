/*
 * Builds the row in code: a horizontal LinearLayout holding a title TextView and a badge TextView.
 * The title's text is read from android:text in the XML attributes. setTvMsgNum sets the badge
 * text and shows the badge only for positive counts, while hideMsgNum hides it whatever the count.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings-style row: the title from the layout's android:text on the left and, on the right, a
 * red badge with the unread count. A count of 0 or less hides the badge, and so does hideMsgNum.
 */
public class BaseItemLayout extends LinearLayout {
    private final TextView titleView;
    private final TextView msgNumView;

    public BaseItemLayout(Context context) {
        this(context, null);
    }

    public BaseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        if (attrs != null) {
            // Asks for the single attribute android:text, so index 0 of the array is that
            // attribute; recycle returns the array once it has been read.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(array.getText(0));
            array.recycle();
        }
        // Width 0 with weight 1 lets the title take all the space left over, which pushes the
        // badge to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        msgNumView = new TextView(context);
        msgNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        msgNumView.setTextColor(Color.WHITE);
        msgNumView.setGravity(Gravity.CENTER);
        // A minimum width equal to the 18dp height, together with the 9dp corner radius, makes a
        // one-digit badge a circle and longer text a pill.
        msgNumView.setMinWidth((int) (18 * density));
        msgNumView.setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#FF4D4F"));
        badge.setCornerRadius(9 * density);
        msgNumView.setBackground(badge);
        msgNumView.setVisibility(View.GONE);
        addView(msgNumView, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (18 * density)));
    }

    public void setTvMsgNum(int num) {
        // Counts above 99 show "99+", so 150 reads "99+". Zero and negative counts still set their
        // text, but the next line hides the badge.
        msgNumView.setText(num > 99 ? "99+" : String.valueOf(num));
        msgNumView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    public void hideMsgNum() {
        msgNumView.setVisibility(View.GONE);
    }
}
