/*
 * Text view with one compound drawable that can be rescaled to a fixed pixel size and placed on a
 * chosen side, and whose text color and drawable follow the global skin type. The two-argument
 * constructor reads size, drawable and side from styled attributes and then calls refreshSkin.
 * refreshSkin and setImageResource both update the drawable field and end in applyDrawable, which
 * does the scaling and placement. Whatever was stored in the drawable field last is what the next
 * skin refresh draws again.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.blive.R;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.widget.changeSkin.Skinnable;

public class DrawableTextView extends AppCompatTextView implements Skinnable {

    /**
     * Target size in pixels; 0 in either this or drawableHeight means the bitmap keeps its own
     * size.
     */
    private int drawableWidth;
    private int drawableHeight;
    private Drawable drawable;
    /**
     * Side to draw on, mapped in applyDrawable: 1 left, 2 top, 3 right, 4 bottom; the attribute
     * defaults to 1.
     */
    private int drawablePosition;

    public DrawableTextView(Context context) {
        // With null attrs the styled attributes fall back to their defaults: no drawable, zero
        // sizes, position 1.
        this(context, null);
    }

    public void applyDrawable() {
        // With no drawable, nothing changes and any compound drawables already set stay as they
        // are.
        if (this.drawable != null) {
            Drawable drawableTmp = drawable;
            // Only bitmap drawables are resized; other drawable types are placed as they are, at
            // their intrinsic size.
            if (drawable instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                // If either target dimension is 0, the bitmap is rewrapped at its original pixel
                // size instead of being scaled.
                if (drawableWidth == 0 || drawableHeight == 0) {
                    drawableTmp = new BitmapDrawable(getResources(),
                            Bitmap.createScaledBitmap(b, b.getWidth(), b.getHeight(), true));
                } else {
                    // Width and height are scaled independently, so the aspect ratio is not kept,
                    // for example a 100x50 bitmap with a 40x40 target.
                    drawableTmp = new BitmapDrawable(getResources(), scaleBitmap(b, drawableWidth, drawableHeight));
                }
            }
            // setCompoundDrawablesWithIntrinsicBounds sets all four sides at once, so only the
            // chosen side keeps a drawable; any other position value leaves the current drawables
            // untouched.
            switch (drawablePosition) {
                case 1:
                    setCompoundDrawablesWithIntrinsicBounds(drawableTmp, null, null, null);
                    break;
                case 2:
                    setCompoundDrawablesWithIntrinsicBounds(null, drawableTmp, null, null);
                    break;
                case 3:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, drawableTmp, null);
                    break;
                case 4:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableTmp);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void refreshSkin() {
        // Branches on this view's id. Ids not listed keep their color and drawable, but the
        // current drawable is still applied again below.
        switch (getId()) {
            case 2131362649:
            case 2131362657:
            case 2131362666:
                // Skin types 0 and 2 share one look and type 1 has another; any other skin type
                // changes nothing. In this group only the text color changes.
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099983));
                        break;
                }
                break;
            case 2131362650:
                // This branch replaces both the drawable and the text color, so a drawable set
                // earlier through XML or setImageResource is overwritten here.
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        drawable = getResources().getDrawable(2131624196, null);
                        setTextColor(getResources().getColor(2131099842));
                        break;
                    case 1:
                        drawable = getResources().getDrawable(2131624200, null);
                        setTextColor(getResources().getColor(2131099983));
                        break;
                }
                break;
            case 2131362653:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        drawable = getResources().getDrawable(2131624193, null);
                        setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 1:
                        drawable = getResources().getDrawable(2131624198, null);
                        setTextColor(getResources().getColor(2131099983));
                        break;
                }
                break;
            case 2131364575:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099924));
                        drawable = getResources().getDrawable(2131624247, null);
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        drawable = getResources().getDrawable(2131624278, null);
                        break;
                }
                break;
            case 2131364807:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        setTextColor(getResources().getColor(2131099898));
                        break;
                    case 1:
                        setTextColor(getResources().getColor(2131099926));
                        break;
                }
                break;
            case 2131365114:
                switch (PlayerState.skinType) {
                    case 0:
                    case 2:
                        drawable = getResources().getDrawable(2131624443, null);
                        setTextColor(getResources().getColor(2131099898));
                        break;
                    case 1:
                        drawable = getResources().getDrawable(2131624293, null);
                        setTextColor(getResources().getColor(2131099904));
                        break;
                }
                break;
        }
        // Runs for every id, so a drawable replaced in the switch takes effect right away.
        applyDrawable();
    }

    /**
     * Scale factors are computed per axis, for example 200x100 to 50x50 gives 0.25 and 0.5, and
     * createBitmap applies them with filtering. The origin bitmap is left as it is.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces the drawable field. A later refreshSkin on one of the ids whose branch assigns a
     * drawable will overwrite it.
     */
    public void setImageResource(int canvasId) {
        // The theme-aware getDrawable overload only exists from API 21; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(canvasId, null);
        } else {
            drawable = getResources().getDrawable(canvasId);
        }
        applyDrawable();
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by their index in the styleable array (3 width, 0 height, 2 drawable, 1
        // position), so reordering that array's attributes changes which value lands in which
        // field.
        TypedArray a = context.obtainStyledAttributes(attrs, com.lorvetec.ylyk.R.styleable.DrawableTextView);
        drawableWidth = a.getDimensionPixelSize(3, 0);
        drawableHeight = a.getDimensionPixelSize(0, 0);
        drawable = a.getDrawable(2);
        drawablePosition = a.getInt(1, 1);
        // All values are copied out before recycle, so nothing reads the TypedArray afterwards.
        a.recycle();
        // Applies the current skin at construction. For ids whose skin branch sets a drawable,
        // this replaces the XML drawable before it is first shown.
        refreshSkin();
    }
}
