package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvetec.ylyk.utils.CacheStore;

/**
 * Floating write button that the user can drag inside its parent. A short touch is a click; a
 * drag leaves the button where it is dropped and stores that spot under "attachButtonX" and
 * "attachButtonY", which the lists read back through setPosition. setScrollVisible fades it out
 * while the list scrolls.
 */
public class AttachButton extends AppCompatImageView {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void moveTo(float x, float y) {
        animate().x(x).y(y).setDuration(200).start();
    }

    public void setScrollVisible(boolean visible) {
        animate().alpha(visible ? 1f : 0f).setDuration(200).start();
        setClickable(visible);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // faded out while its list scrolls, it lets touches through to the list
        if (!isClickable()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - getWidth();
                    float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - getHeight();
                    setPosition(Math.max(0, Math.min(maxX, startX + dx)), Math.max(0, Math.min(maxY, startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    CacheStore.put("attachButtonX", getX());
                    CacheStore.put("attachButtonY", getY());
                } else {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
