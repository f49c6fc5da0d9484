/*
 * A two-state toggle that handles its own clicks. The constructor registers the view as its own
 * click listener, so an outside setOnClickListener would replace it and stop the toggling. onClick
 * flips isOpen through setIsOpen, which redraws, and then tells the OnSwitchClickListener. Calling
 * setIsOpen directly changes the state without telling the listener.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap flips the state and tells the
 * listener the new state.
 */
public class ISwitch extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isOpen;
    private OnSwitchClickListener listener;

    public ISwitch(Context context) {
        this(context, null);
    }

    public ISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
        invalidate();
    }

    public void setOnISwitchOnClickListener(OnSwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setIsOpen(!isOpen);
        if (listener != null) {
            listener.buttonChange(this, isOpen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Uses 44dp by 24dp when the parent leaves the size open; otherwise it takes whatever
        // resolveSize allows.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(isOpen ? Color.parseColor("#006666") : Color.parseColor("#CCCCCC"));
        // A corner radius of half the height rounds both ends into a pill.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The thumb's centre sits half a height in from the right edge when open and from the left
        // edge when closed. Its radius of h/2 − 2 leaves a 2px ring of track visible around it.
        float cx = isOpen ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
    }

    public interface OnSwitchClickListener {
        void buttonChange(View view, boolean isOpen);
    }
}
