/*
 * Keeps the entries in dataList and the chosen entry in selected, while moveY holds the part of a
 * drag not yet turned into whole rows. onTouchEvent adds the drag distance to moveY and moves
 * selected by one row each time moveY passes half a row. onDraw paints five rows centred on
 * selected and shifted by moveY, and lifting the finger clears moveY and reports the selection.
 * With looping on, indexAt wraps positions around the list; with it off, the ends of the list stop
 * the selection.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the selected entry is drawn large in the middle with its neighbours above and
 * below. Dragging moves the selection by whole rows; on release the listener gets the new
 * position and text.
 */
public class PickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> dataList = new ArrayList<>();
    private int selected;
    private boolean canScroll = true;
    private boolean canShowAnim = true;
    private boolean canScrollLoop = true;
    private float lastY;
    private float moveY;
    private OnSelectListener listener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Copies the entries into dataList and resets the selection to the first entry. It requests a
     * layout because the measured width depends on the longest entry.
     */
    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        selected = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Positions outside the list are ignored.
     */
    public void setSelected(int position) {
        if (position >= 0 && position < dataList.size()) {
            selected = position;
            moveY = 0;
            invalidate();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Five rows fill the view's height; before the view has a height, a row falls back to 40dp.
     */
    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / 5f : 40 * getResources().getDisplayMetrics().density;
    }

    /**
     * Five rows of 40dp high; as wide as its longest entry.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float row = 40 * getResources().getDisplayMetrics().density;
        // Measures at the centre row's text size, half a row, so the widest entry fits even at its
        // largest.
        paint.setTextSize(row * 0.5f);
        float widest = 0;
        for (String text : dataList) {
            widest = Math.max(widest, paint.measureText(text));
        }
        setMeasuredDimension(resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (row * 5) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private int indexAt(int offset) {
        int index = selected + offset;
        if (canScrollLoop && !dataList.isEmpty()) {
            // Adding the size before the second modulo keeps negative indexes in range. With 5
            // entries, selected 0 and offset -2: -2 % 5 is -2, +5 gives 3, and 3 % 5 is 3. Without
            // looping the index can fall outside the list, which onDraw checks for.
            index = ((index % dataList.size()) + dataList.size()) % dataList.size();
        }
        return index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling off or no entries, touches get the normal View handling.
        if (!canScroll || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveY += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down past half a row selects the previous entry and takes one row off
                // moveY. With rows of 80, a moveY of 50 moves to selected − 1 and leaves moveY at
                // −30. Without looping, the first and last entries stop this, and moveY keeps
                // growing, so the text just slides.
                while (moveY > row / 2 && (canScrollLoop || selected > 0)) {
                    selected = indexAt(-1);
                    moveY -= row;
                }
                while (moveY < -row / 2 && (canScrollLoop || selected < dataList.size() - 1)) {
                    selected = indexAt(1);
                    moveY += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting snaps the rows back to the centre and reports the selected entry, even
                // if the selection did not change.
                moveY = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(this, selected, dataList.get(selected));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f + moveY;
        for (int offset = -2; offset <= 2; offset++) {
            int index = indexAt(offset);
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            // Rows shrink by a fifth per step away from the centre, with scales 1, 0.8 and 0.6,
            // and only the centre row is drawn dark.
            float scale = 1f - Math.abs(offset) * 0.2f;
            paint.setTextSize(row * 0.5f * scale);
            paint.setColor(offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Subtracting half of ascent plus descent puts the text's vertical middle, rather than
            // its baseline, on the row's centre line.
            float y = centerY + offset * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(index), getWidth() / 2f, y, paint);
        }
    }

    public interface OnSelectListener {
        void onSelect(View view, int position, String selected);
    }
}
