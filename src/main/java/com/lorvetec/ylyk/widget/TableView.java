/*
 * Draws one cell of a grid of filter items, with its border style chosen by shapeType and its
 * colours taken from the clicked state of the item at position. Each shape paints some edges with
 * plain lines, using the shared linePaint recoloured per edge. The item at position+1 shares the
 * right edge and the item at position+6 shares the bottom edge; when either is clicked, that edge
 * is drawn highlighted. Rounded corners are built into path and stroked last, after the paint has
 * been reset to this cell's own state.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.beans.AlbumFilterItem;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

public class TableView extends View {
    public static int SHAPE_TOP_LEFT_CORNER = 1;
    public static int SHAPE_TOP_RIGHT_CORNER = 2;
    public static int SHAPE_RIGHT_EDGE = 3;
    public static int SHAPE_BOTTOM_RIGHT_CORNER = 4;
    public static int SHAPE_CROSS = 5;
    public static int SHAPE_RIGHT_BOTTOM_LINES = 6;

    private int shapeType = SHAPE_TOP_LEFT_CORNER;

    private final Paint linePaint = new Paint();
    /**
     * Centre-aligned, so the x passed to drawText is the middle of the label.
     */
    private final Paint textPaint;
    private final Path path;
    private float insetStart;
    private float insetEnd;

    private String label;
    private List<AlbumFilterItem> items;
    private int position;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(0.5f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(context, 2131099924));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.setColor(ContextCompat.getColor(context, R.color.black));
        textPaint.setTextAlign(Paint.Align.CENTER);
        path = new Path();

        // Until setData is called, the cell draws only its right and bottom lines.
        shapeType = SHAPE_RIGHT_BOTTOM_LINES;
    }

    private void setColorAndStrokeWidth(boolean isClicked) {
        linePaint.setColor(isClicked ? ContextCompat.getColor(getContext(), 2131099842) : ContextCompat.getColor(getContext(), 2131099924));
        int strokeWidth = DensityUtils.dpToPx(isClicked ? 1 : 0.5f);
        linePaint.setStrokeWidth(strokeWidth);
        // A stroke is centred on its line, so an inset of half its width keeps it inside the view.
        // For example, a 3 px stroke drawn at 1.5 px covers pixels 0 to 3.
        insetStart = insetEnd = strokeWidth / 2f;
    }

    /**
     * Must be called before the first draw, because onDraw reads items.get(position) with no null
     * check. Shapes that look at neighbours also need position+1, +6 and +7 to exist in the list.
     */
    public void setData(String text, int shapeType, List<AlbumFilterItem> items, int position) {
        label = text;
        this.shapeType = shapeType;
        this.items = items;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        AlbumFilterItem thisItem = items.get(position);
        // Resets the paint to this cell's state before any shape code changes it for a
        // neighbouring edge.
        setColorAndStrokeWidth(thisItem.isClicked);
        canvas.drawColor(thisItem.isClicked ? ContextCompat.getColor(getContext(), 2131099971) : ContextCompat.getColor(getContext(), R.color.white));

        int dp2 = DensityUtils.spToPx(2);
        path.reset();
        if (shapeType == SHAPE_TOP_LEFT_CORNER) {
            path.moveTo(insetEnd, getHeight() - insetEnd);
            path.lineTo(insetEnd, dp2);

            // A quadratic curve whose control point sits at the corner rounds that corner,
            // starting and ending dp2 pixels along each side.
            path.quadTo(insetEnd, insetEnd, dp2, insetEnd);

            path.lineTo(getWidth() - insetEnd, insetEnd);

            if (items.get(position + 1).isClicked) {
                setColorAndStrokeWidth(true);
            }
            canvas.drawLine(getWidth() - insetEnd, insetEnd, getWidth() - insetEnd, getHeight() - insetEnd, linePaint);

            // The bottom edge takes its highlight from the item at position+6; otherwise the paint
            // goes back to this cell's own state.
            if (items.get(position + 6).isClicked) {
                setColorAndStrokeWidth(true);
            } else {
                setColorAndStrokeWidth(thisItem.isClicked);
            }
            canvas.drawLine(getWidth() - insetEnd, getHeight() - insetEnd, insetEnd, getHeight() - insetEnd, linePaint);
            // 如果右下角的色块是被选中的状态，则重新绘制和背景进行处理
            if (items.get(position + 7).isClicked) {
                setColorAndStrokeWidth(true);
                canvas.drawLine(getWidth() - insetEnd, getHeight() - insetEnd,
                        getWidth(), getHeight() - insetEnd, linePaint);
                canvas.drawLine(getWidth() - insetEnd, getHeight(),
                        getWidth(), getHeight(), linePaint);
            }
            // 由于下面需要用同一个画笔，所以再进行重置
            setColorAndStrokeWidth(thisItem.isClicked);

        } else if (shapeType == SHAPE_RIGHT_EDGE) {
            if (items.get(position + 1).isClicked) {
                setColorAndStrokeWidth(true);
            }
            canvas.drawLine(getWidth() - insetEnd, 0, getWidth() - insetEnd, getHeight() - insetEnd, linePaint);
            // Resetting here means the path drawn at the end uses this cell's colour, not the
            // neighbour's.
            setColorAndStrokeWidth(thisItem.isClicked);
            path.moveTo(getWidth() - insetEnd, getHeight() - insetEnd);
            path.lineTo(dp2, getHeight() - insetEnd);

            path.quadTo(insetEnd, getHeight() - insetEnd, insetEnd, getHeight() - insetEnd - dp2);
            path.lineTo(insetEnd, 0);
        } else if (shapeType == SHAPE_TOP_RIGHT_CORNER) {
            path.moveTo(0, insetEnd);
            path.lineTo(getWidth() - insetEnd - dp2, insetEnd);

            path.quadTo(getWidth() - insetEnd, insetEnd, getWidth() - insetEnd, dp2);
            path.lineTo(getWidth() - insetEnd, getHeight() - insetEnd);
            if (items.get(position + 6).isClicked) {
                setColorAndStrokeWidth(true);
            }
            canvas.drawLine(getWidth() - insetEnd, getHeight() - insetEnd, 0, getHeight() - insetEnd, linePaint);
            setColorAndStrokeWidth(thisItem.isClicked);
        } else if (shapeType == SHAPE_BOTTOM_RIGHT_CORNER) {
            path.moveTo(getWidth() - insetEnd, 0);
            path.lineTo(getWidth() - insetEnd, getHeight() - insetEnd - dp2);

            path.quadTo(getWidth() - insetEnd, getHeight() - insetEnd, getWidth() - insetEnd - dp2, getHeight() - insetEnd);
            path.lineTo(0, getHeight() - insetEnd);
        } else if (shapeType == SHAPE_CROSS) {
            canvas.drawLine(0, insetEnd, getWidth() - insetEnd, insetEnd, linePaint);
            if (items.get(position + 1).isClicked) {
                setColorAndStrokeWidth(true);
            }
            canvas.drawLine(getWidth() - insetEnd, insetEnd, getWidth() - insetEnd, getHeight() - insetEnd, linePaint);
            setColorAndStrokeWidth(thisItem.isClicked);
            if (items.get(position + 6).isClicked) {
                setColorAndStrokeWidth(true);
                // The short segment at the bottom-right corner fills the gap left by inset lines
                // where highlighted edges meet.
                canvas.drawLine(getWidth() - insetEnd, getHeight() - insetEnd, getWidth(), getHeight(), linePaint);
            }
            canvas.drawLine(getWidth() - insetEnd, getHeight() - insetEnd, 0, getHeight() - insetEnd, linePaint);
            if (items.get(position + 7).isClicked) {
                setColorAndStrokeWidth(true);
                canvas.drawLine(getWidth() - insetEnd, getHeight() - insetEnd, getWidth(), getHeight() - insetEnd, linePaint);
                canvas.drawLine(getWidth() - insetEnd, getHeight(), getWidth(), getHeight(), linePaint);
            }
        } else if (shapeType == SHAPE_RIGHT_BOTTOM_LINES) {
            if (items.get(position + 1).isClicked) {
                setColorAndStrokeWidth(true);
            }
            canvas.drawLine(getWidth() - insetEnd, 0, getWidth() - insetEnd, getHeight() - insetEnd, linePaint);
            setColorAndStrokeWidth(thisItem.isClicked);
            canvas.drawLine(getWidth() - insetEnd, getHeight() - insetEnd, 0, getHeight() - insetEnd, linePaint);
        }

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // fontMetrics.top is negative, so this centres the text vertically. For example, with
        // height 100, top -30 and bottom 8, the baseline is (100 - 8 + 30) / 2 = 61.
        int baseline = (getHeight() - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

        // The path is stroked after every direct line, with the paint left in this cell's own
        // state by the resets above.
        canvas.drawPath(path, linePaint);
        canvas.drawText(label, getWidth() >> 1, baseline, textPaint);
    }
}
