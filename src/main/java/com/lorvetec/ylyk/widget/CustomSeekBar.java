/*
 * Draws a horizontal seek bar with a round thumb, a background track, a secondary-progress track
 * and an optional spinner around the thumb, and turns touches into progress values sent to a
 * ThumbListener. Attribute and skin colours set the paints once at construction. onMeasure fixes
 * the thumb radius, bar length and step grid, and onDraw derives the thumb from progress on every
 * frame. In step mode progress is a step index, and touches snap to the nearest of stepCount
 * evenly spaced positions. Otherwise progress runs from 0 to max in proportion to the thumb's
 * distance along the bar, and a repeating CountDownTimer spins the loading arc while loading is
 * set and the view is attached.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.changeSkin.Skinnable;

public class CustomSeekBar extends View implements Skinnable {

    /**
     * Receives drag callbacks; progress is a step index in step mode, and otherwise a value on the
     * 0..max scale truncated to int. onThumbUp is called only in continuous mode; a release in
     * step mode is reported through onThumbMove.
     */
    public interface ThumbListener {
        void onThumbDown(View view);

        void onThumbMove(View view, int progress);

        void onThumbUp(View view, int progress);
    }

    private Paint bgPaint;
    private Paint progressPaint;
    private Paint thumbBgPaint;
    private Paint thumbBorderPaint;
    private Paint loadingPaint;//加载时的背景圈

    private int bgColor, thumbBgColor, thumbColor, progressColor;

    private int barLength;//进度条的长度(不含padding)
    private float cornerRadius;
    private int barHeight;
    private float thumbPosition;//相对(padding)
    private float secondaryPosition;//相对(padding)
    private float stepSize;//两个指定位置的距离
    /**
     * Bar-relative x offset of each step, filled in onMeasure as stepSize * index; it is allocated
     * only when useSteps is set and stays null otherwise.
     */
    private float[] stepPositions;
    private int thumbRadius;
    private float loadingRadius;

    private int viewWidth;//控件含padding的长度
    private int viewHeight;
    /**
     * Stays 0 until setMax is called; only continuous mode divides by it.
     */
    private float max;
    /**
     * A step index in step mode, otherwise a value on the 0..max scale; onDraw derives
     * thumbPosition from it on every frame.
     */
    private float progress;
    private float secondProgress;
    private boolean useSteps;
    private boolean showSteps;
    private int stepCount;

    private ThumbListener listener;
    private CountDownTimer loadingTimer;
    private boolean loading;
    /**
     * Start angle of the loading arc in degrees; it grows by 20 per tick without wrapping and
     * returns to 0 when loading stops.
     */
    private float loadingAngle;
    private float loadingSweep = 60f;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index within the CustomSeekBar styleable, so these indices must
        // match the order declared there.
        TypedArray a = context.obtainStyledAttributes(attrs, com.lorvetec.ylyk.R.styleable.CustomSeekBar, defStyleAttr, 0);
        stepCount = a.getInt(4, 0);
        barHeight = (int) a.getDimension(1, DensityUtils.dpToPx(2));
        // The dimension is truncated to int, so anything below one pixel, such as 0.8, becomes 0
        // and falls back to half a dp so the track stays visible.
        if (barHeight == 0) {
            barHeight = DensityUtils.dpToPxInt(0.5f);
        }
        useSteps = a.getBoolean(2, false);
        showSteps = a.getBoolean(3, false);
        // Showing step marks implies snapping to steps.
        if (showSteps) {
            useSteps = true;
        }
        bgColor = a.getColor(0, Color.parseColor("#14000000"));
        thumbBgColor = a.getColor(7, Color.parseColor("#ffffff"));
        thumbColor = a.getColor(8, Color.parseColor("#006666"));
        progressColor = a.getColor(5, Color.parseColor("#006666"));
        a.recycle();

        // initPaints needs the colours and step flags read above, and it must run before any
        // drawing.
        initPaints();
    }

    /**
     * Builds the paints from the attribute colours, sizes the step array, creates the loading
     * ticker and finally applies the skin, whose colours replace bgColor and progressColor for the
     * seek bar ids it handles.
     */
    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

        thumbBgPaint = new Paint();
        thumbBgPaint.setAntiAlias(true);
        thumbBgPaint.setStyle(Paint.Style.FILL);
        thumbBgPaint.setColor(thumbBgColor);

        thumbBorderPaint = new Paint();
        thumbBorderPaint.setAntiAlias(true);
        thumbBorderPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(DensityUtils.dpToPx(1));
        thumbBorderPaint.setColor(thumbColor);

        loadingPaint = new Paint();
        loadingPaint.setAntiAlias(true);
        loadingPaint.setStrokeWidth(DensityUtils.dpToPx(1));
        loadingPaint.setStyle(Paint.Style.STROKE);
        loadingPaint.setColor(Color.parseColor("#1E006666"));

        loadingRadius = DensityUtils.dpToPx(5);
        cornerRadius = DensityUtils.dpToPx(2);
        if (useSteps) {
            stepPositions = new float[stepCount];
        }

        // Long.MAX_VALUE makes this an endless ticker. Every 40 ms the arc turns 20 degrees, a
        // full turn every 18 ticks (720 ms). setLoading starts and cancels it; it is paused while
        // the view is detached.
        loadingTimer = new CountDownTimer(Long.MAX_VALUE, 40) {
            @Override
            public void onTick(long millisUntilFinished) {
                loadingAngle += 20f;
                invalidate();
            }

            @Override
            public void onFinish() {
            }
        };

        // Runs last, after the paints exist; the view id is already read from the layout
        // attributes by the View constructor, so skinned ids take their colours straight away.
        refreshSkin();
    }

    @Override
    public void refreshSkin() {
        // Skin colours depend on both the view id and PlayerState.skinType; themes 0 and 2 share
        // colours. Other ids and other theme values keep the attribute colours. The video-quality
        // bar changes only its background.
        switch (getId()) {
            case R.id.seekbar:
            case R.id.seekbar_locked:
            case R.id.seekbar_unlocked:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        progressPaint.setColor(getResources().getColor(2131099842));
                        bgPaint.setColor(getResources().getColor(2131099860));
                        break;
                    case 1:
                        progressPaint.setColor(getResources().getColor(2131099848));
                        bgPaint.setColor(getResources().getColor(2131099882));
                        break;
                }
                break;
            case R.id.seekbar_ladder:

                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        bgPaint.setColor(getResources().getColor(2131099860));
                        progressPaint.setColor(getResources().getColor(2131099842));
                        break;
                    case 1:
                        bgPaint.setColor(getResources().getColor(2131099881));
                        progressPaint.setColor(getResources().getColor(2131099848));
                        break;
                }
                break;
            case R.id.seekbar_video_quality:

                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        bgPaint.setColor(getResources().getColor(2131099898));
                        break;
                    case 1:
                        bgPaint.setColor(getResources().getColor(R.color.white));
                        break;
                }
                break;
        }

        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputes thumbPosition from progress every frame, so positions set during a touch are
        // overwritten here, and in continuous mode the thumb stays put on a press until a move
        // changes progress. Example: progress 30, max 120 and barLength 260 give 65; values past
        // max clamp to the end of the bar.
        if (useSteps) {
            thumbPosition = progress * stepSize;
        } else {
            thumbPosition = progress / max * barLength;
            if (thumbPosition > barLength) {
                thumbPosition = barLength;
            }
            // Secondary progress is updated only in continuous mode; in step mode the last
            // computed value stays in use.
            secondaryPosition = secondProgress / max * barLength;
            if (secondaryPosition > barLength) {
                secondaryPosition = barLength;
            }
        }

        // Each mark is a barHeight-wide rectangle centred on its step, running from 4 dp above the
        // centre line down to the bottom edge of the bar.
        if (showSteps) {
            //steps
            bgPaint.setStrokeCap(Paint.Cap.SQUARE);
            for (float position : stepPositions) {
                canvas.drawRoundRect(
                        getPaddingLeft() + thumbRadius + position - barHeight / 2f,
                        viewHeight / 2f - DensityUtils.dpToPx(4),
                        getPaddingLeft() + thumbRadius + position + barHeight / 2f,
                        (viewHeight - barHeight) / 2f + barHeight,
                        cornerRadius,
                        cornerRadius,
                        bgPaint);
            }
        }

        //background
        canvas.drawRoundRect(
                getPaddingLeft() + thumbRadius,
                (viewHeight - barHeight) / 2f,
                getPaddingLeft() + thumbRadius + barLength,
                barHeight + (viewHeight - barHeight) / 2f,
                cornerRadius,
                cornerRadius,
                bgPaint);

        //secondary progress
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        // Drawn with the same paint over the background, so with a translucent background colour
        // the buffered part looks darker.
        canvas.drawRoundRect(
                getPaddingLeft() + thumbRadius,
                (viewHeight - barHeight) / 2f,
                getPaddingLeft() + thumbRadius + secondaryPosition,
                barHeight + (viewHeight - barHeight) / 2f,
                cornerRadius,
                cornerRadius,
                bgPaint);

        //progress
        float left = getPaddingLeft() + thumbRadius + thumbPosition;
        // With step marks shown, no progress fill is drawn and only the thumb shows the position.
        if (!showSteps) {
            canvas.drawRoundRect(
                    getPaddingLeft() + thumbRadius,
                    (viewHeight - barHeight) / 2f,
                    left,
                    (viewHeight - barHeight) / 2f + barHeight,
                    cornerRadius,
                    cornerRadius,
                    progressPaint);
        }
        //thumb
        canvas.drawCircle(
                left,
                viewHeight / 2f,
                thumbRadius,
                thumbBgPaint);

        //thumb border
        canvas.drawCircle(
                left,
                viewHeight / 2f,
                thumbRadius - thumbBorderPaint.getStrokeWidth() / 2f,
                thumbBorderPaint);

        //loading
        if (loading) {
            // A faint full ring with a 60-degree arc in the thumb border paint rotating over it,
            // both centred on the thumb with radius loadingRadius (5 dp).
            canvas.drawCircle(left, viewHeight / 2f, loadingRadius, loadingPaint);

            canvas.drawArc(left - loadingRadius,
                    viewHeight / 2f - loadingRadius,
                    left + loadingRadius,
                    viewHeight / 2f + loadingRadius, loadingAngle, loadingSweep, false, thumbBorderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the spec sizes directly rather than the measured size, so the layout params fix
        // the geometry.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Half the content height, so the thumb is as tall as the view's inner area.
        thumbRadius = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2;//thumb 是一个圆
        // The whole thumb diameter is removed so the thumb centre can reach both ends without
        // leaving the padding. Example: 300 x 40 with no padding gives thumbRadius 20 and
        // barLength 260, so the track runs from x 20 to 280.
        barLength = viewWidth - getPaddingLeft() - getPaddingRight() - (viewHeight - getPaddingTop() - getPaddingBottom());
        if (useSteps) {
            // Steps split the bar into stepCount - 1 gaps: with barLength 260 and stepCount 5,
            // stepSize is 65 and the positions are 0, 65, 130, 195 and 260.
            stepSize = 1f * barLength / (stepCount - 1);
            for (int i = 0; i < stepPositions.length; i++) {
                stepPositions[i] = stepSize * i;
            }
            thumbPosition = progress * stepSize;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requested before the enabled check, so even a disabled bar keeps the parent from taking
        // over the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (!isEnabled()) {
            return false;
        }

        // Converts the touch x to an offset along the bar, then clamps it to 0..barLength.
        thumbPosition = event.getX() - getPaddingLeft() - thumbRadius;
        //处理thumb 超出界限
        if (thumbPosition < 0) {
            thumbPosition = 0;
        }
        if (thumbPosition > barLength) {
            thumbPosition = barLength;
        }

        switch (event.getAction()) {
            // A press only notifies the listener; progress is unchanged, so the redraw keeps the
            // thumb where it was.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onThumbDown(CustomSeekBar.this);
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                // Snaps to the first step at or past the thumb, or to the one before it when that
                // is as close or closer. Example: with steps 0, 65 and 130 and the thumb at 100,
                // 100 - 65 = 35 is more than 130 - 100 = 30, so progress becomes 2. Index i - 1 is
                // never negative because step 0 sits at 0 and the thumb is never below it.
                if (useSteps) {
                    for (int i = 0; i < stepPositions.length; i++) {
                        if (thumbPosition == stepPositions[i]) {
                            progress = i;
                            if (listener != null) {
                                listener.onThumbMove(this, i);
                            }
                            break;
                        } else if (stepPositions[i] > thumbPosition) {
                            if (thumbPosition - stepPositions[i - 1] > stepPositions[i] - thumbPosition) {
                                progress = i;
                            } else {
                                progress = i - 1;
                            }
                            if (listener != null) {
                                listener.onThumbMove(this, (int) progress);
                            }
                            break;
                        }
                    }
                } else {
                    // Continuous mode scales the offset back to the 0..max range, and the listener
                    // gets the value truncated to int.
                    progress = thumbPosition / barLength * max;
                    if (listener != null) {
                        listener.onThumbMove(this, (int) progress);
                    }
                }

                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                if (useSteps) {
                    // A thumb past the last stored position, which rounding in stepSize * index
                    // can cause at the far end, matches no step in the loop below, so it is sent
                    // straight to the last index.
                    if (thumbPosition > stepPositions[stepPositions.length - 1]) {
                        if (listener != null) {
                            listener.onThumbMove(this, stepPositions.length - 1);
                        }
                        progress = stepPositions.length - 1;
                        invalidate();
                        return true;
                    }
                    for (int i = 0; i < stepPositions.length; i++) {
                        if (thumbPosition == stepPositions[i]) {
                            progress = i;
                            if (listener != null) {
                                listener.onThumbMove(this, i);
                            }
                            break;
                        } else if (stepPositions[i] > thumbPosition) {
                            if (thumbPosition - stepPositions[i - 1] > stepPositions[i] - thumbPosition) {
                                progress = i;
                            } else {
                                progress = i - 1;
                            }
                            if (listener != null) {
                                listener.onThumbMove(this, (int) progress);
                            }
                            // Moves the thumb onto the chosen step; onDraw derives the same value
                            // from progress.
                            thumbPosition = progress * stepSize;
                            break;
                        }
                    }
                    invalidate();
                } else {
                    // The release reports through onThumbUp with the value at the point where the
                    // finger lifted.
                    progress = thumbPosition / barLength * max;
                    if (listener != null) {
                        listener.onThumbUp(this, (int) progress);
                    }
                }
                return true;

            // Other actions, such as cancel, change nothing but still consume the event.
            default:
                break;
        }

        return true;
    }

    /**
     * Sets the track, secondary progress and step-mark colour at once, since all three share
     * bgPaint.
     */
    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    /**
     * Repeated calls with the same state are ignored, so the ticker is not restarted. Stopping
     * resets the angle, so the next spin starts from 0, and redraws to remove the arc.
     */
    public void setLoading(boolean loading) {
        if (loading == this.loading) {
            return;
        }
        this.loading = loading;

        if (loading) {
            loadingTimer.start();
        } else {
            loadingTimer.cancel();
            loadingAngle = 0;
            invalidate();
        }
    }

    /**
     * The int is widened to the float field; continuous mode divides progress by it in onDraw, and
     * step mode ignores it.
     */
    public void setMax(int max) {
        if (max == this.max) {
            return;
        }
        this.max = max;

        if (!useSteps) {
            thumbPosition = progress / max * barLength;
        }

        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the ticker that onDetachedFromWindow cancelled; cancelling first keeps a single
        // countdown running.
        if (loading) {
            loadingTimer.cancel();
            loadingTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so no ticks redraw a view that is off screen; loading stays
        // set, so attaching again resumes the spin.
        loadingTimer.cancel();
        super.onDetachedFromWindow();
    }

    public void setOnProgressChangedListener(ThumbListener listener) {
        this.listener = listener;
    }

    /**
     * In step mode the value is a step index, otherwise a value on the 0..max scale; an equal
     * value skips the redraw.
     */
    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;

        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Read only in continuous mode; it uses the same units as progress.
     */
    public void setSecondProgress(float progress) {
        if (progress == this.secondProgress) {
            return;
        }
        this.secondProgress = progress;

        invalidate();
    }

    /**
     * Sets the fill colour inside the thumb.
     */
    public void setThumbBgColor(int color) {
        thumbBgPaint.setColor(color);
        invalidate();
    }

    /**
     * Colours both the thumb ring and the loading arc, which share thumbBorderPaint.
     */
    public void setThumbColor(int color) {
        thumbBorderPaint.setColor(color);
        invalidate();
    }

}
