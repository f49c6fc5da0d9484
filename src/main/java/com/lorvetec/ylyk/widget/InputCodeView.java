/*
 * Draws a fixed-length numeric code entry as a row of underlined slots, one character per slot, on
 * top of an EditText. init converts sizes, reads XML attributes, caps the input length, sets up
 * both paints and creates one RectF per slot. onMeasure lays those rects out across the width, and
 * onDraw paints each typed digit centred in its rect and colours its underline active or inactive.
 * A TextWatcher copies the text into code and tells the OnCodeInputListener whether the length has
 * reached codeLength. onMeasure must run before onDraw so that the rects have bounds.
 */
package com.lorvetec.ylyk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorvetec.ylyk.R;

import java.util.ArrayList;
import java.util.List;

/** 数字验证码输入框 */

public class InputCodeView extends AppCompatEditText {
    private static final int DEFAULT_CODE_LENGTH = 4;

    /**
     * ARGB underline colours: the first is for slots holding a character, the second for empty
     * slots.
     */
    private int activeColor = 0xff006666;
    private int inactiveColor = 0xffDDDDDD;
    /**
     * spacing and strokeWidth start in dp and textSize in sp; init converts them to pixels, cut to
     * whole pixels by the int cast, before any XML value replaces them.
     */
    private float spacing = 29;
    private float strokeWidth = 3;
    private int codeLength = DEFAULT_CODE_LENGTH;

    private int textColor = Color.BLACK;
    private float textSize = 18;

    private Paint textPaint = new Paint();
    private Paint linePaint = new Paint();
    /**
     * Holds one rect per slot, created in init and positioned in onMeasure; its size must stay
     * equal to codeLength because both onMeasure and onDraw index it from 0 to codeLength - 1.
     */
    private List<RectF> rects;
    private String currentText;
    private float charWidth;

    /**
     * Text as of the last afterTextChanged, starting empty; onDraw reads the characters to draw
     * from this field.
     */
    private String code = "";
    private OnCodeInputListener listener;
    private Paint.FontMetrics fontMetrics;


    public InputCodeView(Context context) {
        super(context);
        init(context, null);
    }

    public InputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Defaults are converted first so that XML values, which getDimension already returns in
     * pixels, overwrite them unconverted.
     */
    private void init(Context context, AttributeSet attrs) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, dm);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        if (attrs != null) {
            Resources.Theme theme = context.getTheme();
            // Attributes are read by position in the InputCodeView styleable array, so each index
            // must match the order in which the attributes are declared there.
            @SuppressLint("Recycle") TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.InputCodeView, 0, 0);
            inactiveColor = typedArray.getColor(2, inactiveColor);
            activeColor = typedArray.getColor(0, activeColor);
            spacing = typedArray.getDimension(1, spacing);
            strokeWidth = typedArray.getDimension(3, strokeWidth);
            codeLength = typedArray.getInt(5, codeLength);
            textColor = typedArray.getColor(4, textColor);
            textSize = typedArray.getDimension(6, textSize);
            typedArray.recycle();
        }

        // The LengthFilter keeps the text at most codeLength long, so there is never a character
        // without a slot; it uses the codeLength read from XML just above.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        //下划线画笔配置
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAntiAlias(true);
        linePaint.setColor(inactiveColor);
        linePaint.setStyle(Paint.Style.FILL);
        //文本画笔配置
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        // Metrics and the width of "0" are measured once; centring in onDraw assumes every digit
        // is as wide as "0", and both values would need remeasuring if the text size changed
        // later.
        fontMetrics = textPaint.getFontMetrics();
        charWidth = textPaint.measureText("0");

        rects = new ArrayList<>();
        for (int i = 0; i < codeLength; i++) {
            rects.add(new RectF());
        }

        //文本发生变化时刷新界面
        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    if (s.length() <= codeLength) {
                        currentText = s.toString();
                        invalidate();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including deleting the last character, so clearing the field
                // sends onInputIncomplete with an empty string.
                if (s.length() <= codeLength) {
                    code = s.toString();
                    if (null != listener) {
                        // With codeLength 4, typing "123" reports incomplete and the fourth digit
                        // "1234" reports complete; deleting back to "123" reports incomplete
                        // again.
                        if (codeLength == code.length()) {
                            listener.onInputComplete(code);
                        } else {
                            listener.onInputIncomplete(code);
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < codeLength; i++) {
            RectF rectF = rects.get(i);
            if (code.length() > i) {
                String str = String.valueOf(code.charAt(i));
                // Centres the glyph horizontally: for a rect from 105 to 190 and charWidth 20, x =
                // 105 + 42.5 - 10 = 137.5.
                float x = rectF.left + (rectF.right - rectF.left) / 2 - charWidth / 2;
                // Puts the baseline so the glyph is centred vertically: with ascent -40 and
                // descent 10, the baseline sits (50 / 2) - 10 = 15 px below the rect's centre.
                float y = (rectF.top + rectF.bottom) / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
                canvas.drawText(str, x, y, textPaint);
                // linePaint is shared by all slots, so its colour is set on every pass before its
                // underline is drawn.
                linePaint.setColor(activeColor);
            } else {
                linePaint.setColor(inactiveColor);
            }
            canvas.drawLine(rectF.left, rectF.bottom, rectF.right, rectF.bottom, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the measure mode, and super.onMeasure is not called, so
        // the view takes exactly the size its parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Slot width is the inner width less the gaps, divided evenly: width 400, no padding,
        // spacing 20 and 4 slots give (400 - 60) / 4 = 85, so slot 1 spans 105 to 190.
        float itemLineLength = (width - getPaddingLeft() - getPaddingRight() - spacing * (codeLength - 1)) * 1F / codeLength;
        for (int i = 0; i < codeLength; i++) {
            RectF rectF = rects.get(i);
            rectF.set(getPaddingLeft() + i * (itemLineLength + spacing)
                    , getPaddingTop()
                    , getPaddingLeft() + i * (itemLineLength + spacing) + itemLineLength
                    , height - getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }

    public void setOnInputCompleteListener(OnCodeInputListener inputCompleteListener) {
        this.listener = inputCompleteListener;
    }

    public interface OnCodeInputListener {
        void onInputIncomplete(String inputStr);

        void onInputComplete(String inputStr);
    }


}
