/*
 * Shows a bottom sheet that turns a text excerpt into a shareable card. setContent fills in the
 * text, source and teacher, then applies the white scheme. setColor switches backgrounds, text
 * colors, icons and the QR image between four schemes. setBarcode loads the QR image with Glide
 * and sets barcodeLoaded only when a bitmap arrives, and onClick refuses to share until that flag
 * is true. Sharing and saving capture llCardBg as a bitmap at its measured size, while show and
 * hide slide the whole view in from and out to the bottom of the screen over 300 ms.
 */
package com.lorvetec.ylyk.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.TypefaceCache;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ImageSaveUtils;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.ViewCaptureUtils;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableImageView;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableLinearLayout;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableRelativeLayout;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableTextView;

/**
 * Every constructor ends in initView, so the layout is inflated into this view and the annotated
 * fields below are assigned before any public method can use them.
 */
public class ShareContentView extends RelativeLayout {

    @BindView(R.id.ll_card_bg)
    LinearLayout llCardBg;
    @BindView(R.id.iv_current)
    ImageView ivCurrent;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.iv_barcode)
    ImageView ivBarcode;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.iv_color_white)
    ImageView ivColorWhite;
    @BindView(R.id.iv_color_black)
    ImageView ivColorBlack;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_color_green)
    ImageView ivColorGreen;
    @BindView(R.id.iv_color_yellow)
    ImageView ivColorYellow;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_share_close)
    SkinnableImageView ivShareClose;
    @BindView(R.id.view_t)
    View viewT;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.tv_title)
    SkinnableTextView tvTitle;

    @BindView(R.id.tv_close)
    SkinnableTextView tvClose;

    @BindView(R.id.ll_share_root)
    SkinnableLinearLayout llShareRoot;

    @BindView(R.id.rl_share_bg)
    SkinnableRelativeLayout rlShareBg;

    @BindView(R.id.nsv_card)
    NestedScrollView nsvCard;


    /**
     * QR image URLs per scheme, stored by setContent and read by setColor: white serves the white
     * scheme, yellow the yellow one, and black both the black and green schemes.
     */
    private String blackQrCode;
    private String yellowQrCode;
    private String whiteQrCode;

    public ShareContentView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * True only after the current QR bitmap has reached ivBarcode; cleared at the start of every
     * setBarcode call and by reset, and checked before either share action.
     */
    private boolean barcodeLoaded;

    private void initView(Context context) {
        // Clickable and focusable so taps on empty parts of the sheet are consumed here instead of
        // reaching the views behind it.
        setClickable(true);
        setFocusable(true);
        // Inflates with this view as the root, so the layout's views become children of
        // ShareContentView itself.
        View view = LayoutInflater.from(context).inflate(2131559118, this);
        // Assigns every bound field and wires the click handler; the fields are null until this
        // returns, so the padding and typeface steps below must come after it.
        ButterKnife.bind(this, view);
        KeyboardPaddingUtils.applyPadding(viewT, PlayerState.defaultPadding);

        // Only the excerpt text gets this font; the other text views keep the typeface from the
        // layout.
        Typeface typeface = TypefaceCache.loadTypeface("font/segoeui.ttf", context);
        tvContent.setTypeface(typeface);

    }

    /**
     * Cover image URL from setContent; reloaded on each setBarcode call that has a non-empty QR
     * URL.
     */
    private String coverUrl;

    /**
     * Called by setColor on every scheme change. A null or empty URL clears any pending QR load
     * and the image, then returns with the flag false and the cover untouched. Otherwise the cover
     * is reloaded, falling back to the default image when coverUrl is empty, and the QR is fetched
     * as a bitmap.
     */
    private void setBarcode(String txt) {
        // Lowered first so a share tapped while the new QR is still loading is refused instead of
        // capturing the previous scheme's image.
        barcodeLoaded = false;
        if (TextUtils.isEmpty(txt)) {
            Glide.with(getContext()).clear(ivBarcode);
            ivBarcode.setImageDrawable(null);
            return;
        }

        if (!TextUtils.isEmpty(coverUrl)) {

            Glide.with(getContext()).load(coverUrl).placeholder(2131624264).error(2131624264).into(ivCover);
        } else {
            Glide.with(getContext()).clear(ivCover);
            ivCover.setImageResource(2131624264);
        }

        // A custom target lets the success callback set barcodeLoaded in the same step that puts
        // the bitmap on screen.
        Glide.with(getContext()).asBitmap().load(txt)
                .into(new CustomViewTarget<ImageView, Bitmap>(ivBarcode) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        barcodeLoaded = true;
                        ivBarcode.setImageBitmap(resource);
                    }

                    // Clearing removes the image; failure leaves the previous image on screen.
                    // After a failure the flag stays false.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        ivBarcode.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                });
    }

    public ShareContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void hide() {
        // Slides the view down by the full screen height over 300 ms and sets it GONE from the end
        // callback, so it stays visible while moving out.
        animate().translationY(DensityUtils.getScreenHeight(getContext())).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Still returns true while a hide animation is running, because visibility only changes when
     * that animation ends.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    private String sourceTitle;
    private String shareId;

    /**
     * Stores the id, title and URLs that sharing and setColor use later, then fills the text
     * views. content must be non-null because its length is read directly. Longer text is cut: a
     * 1500-character excerpt keeps characters 0 to 999 and shows a toast saying only the first
     * 1000 are displayed.
     */
    public void setContent(String content, String shareId, String csName, String courseTeacher, String cover, String whiteQr, String yellowQr, String blackQr) {
        this.shareId = shareId;
        sourceTitle = csName;
        this.coverUrl = cover;
        this.whiteQrCode = whiteQr;
        this.yellowQrCode = yellowQr;
        this.blackQrCode = blackQr;
        if (content.length() > 1000) {
            content = content.substring(0, 1000);
            ToastUtils2.showToast(getContext(), "由于你选择的内容过长，仅支持展示前1000个字符");
        }
        tvContent.setText(content);
        tvSource.setText("摘自《" + csName + "》");
        tvTeacher.setText("讲解人 " + courseTeacher);

        // Returns the card to the top so a new excerpt does not open at the previous scroll
        // position.
        nsvCard.scrollTo(0, 0);
        // Each new content starts on the white scheme, which also reloads the QR from whiteQrCode
        // and clears barcodeLoaded until it arrives.
        setColor(ivColorWhite.getId());
    }

    /** Drops the previous card's barcode, so sharing waits for the new one. */
    public void reset() {
        barcodeLoaded = false;
        ivBarcode.setImageDrawable(null);
    }

    public void show() {
        // Starts one screen height below its final place so the animation rises from the bottom
        // edge.
        setTranslationY(DensityUtils.getScreenHeight(getContext()));
        setVisibility(View.VISIBLE);
        // setListener(null) drops the listener that hide attached to this view's shared animator;
        // without it the end of this show animation would run that listener and set the view GONE.
        animate().translationY(0).setDuration(300).setListener(null).start();
    }


    /**
     * One handler serves every tappable control; after the chosen action, each click is also
     * reported to the analytics helper.
     */
    @OnClick({R.id.iv_color_white, R.id.iv_color_black, R.id.iv_color_green, R.id.iv_color_yellow, R.id.iv_save, R.id.iv_share_timeline, R.id.iv_share_wechat, R.id.iv_share_close, R.id.tv_close})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_close:
            case R.id.tv_close:

                hide();

                break;

            case R.id.iv_share_wechat:
            case R.id.iv_share_timeline:
                // Refuses sharing with a toast saying the QR failed to load whenever barcodeLoaded
                // is false, including while a load is still in progress.
                if(!barcodeLoaded){
                    ToastUtils2.showToast(getContext(),"二维码加载失败");
                    break;
                }
                // The share and its tracking event happen only when the capture returns a bitmap.
                Bitmap bitmap = ViewCaptureUtils.captureViewArgb(llCardBg, llCardBg.getMeasuredWidth(), llCardBg.getMeasuredHeight());
                if (bitmap != null) {
                    // Type 0 is sent for the iv_share_wechat button and 1 for iv_share_timeline.
                    int type = 0;
                    if (view.getId() == R.id.iv_share_timeline) {
                        type = 1;
                    }
                    WeChatManager.INSTANCE.shareImage(bitmap, type);

                    SensorsTracker.trackEnglishShare(shareId,sourceTitle);
                }
                break;
            case R.id.iv_save:
                // Saving does not check barcodeLoaded, so the card is saved with whatever QR image
                // is shown at that moment, or none.
                Bitmap bitmapSave = ViewCaptureUtils.captureViewArgb(llCardBg, llCardBg.getMeasuredWidth(), llCardBg.getMeasuredHeight());
                if (bitmapSave != null) {
                    ImageSaveUtils.saveBitmap(getContext(), bitmapSave);
                }
                break;
            case R.id.iv_color_white:
            case R.id.iv_color_black:
            case R.id.iv_color_green:
            case R.id.iv_color_yellow:
                setColor(view.getId());
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Applies one of four schemes by swatch id. Each case moves the ivCurrent indicator by its
     * left margin in 50 dp steps (white 97, black 147, green 197, yellow 247), restyles the card,
     * then calls setBarcode with that scheme's QR URL. An id outside the four changes no styling
     * and only reapplies the same layout params.
     */
    public void setColor(int id) {
        // The params object is changed in place and handed back through setLayoutParams at the
        // end, which requests the relayout that moves the indicator.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrent.getLayoutParams();
        switch (id) {
            case R.id.iv_color_white:

                params.leftMargin = DensityUtils.dpToPx(97);
                llCardBg.setBackgroundResource(2131231631);
                tvContent.setTextColor(getResources().getColor(R.color.black));
                tvSource.setTextColor(getResources().getColor(2131099920));
                tvTeacher.setTextColor(getResources().getColor(2131099920));
                tvSlogan.setTextColor(getResources().getColor(2131099920));

                ivPoint.setImageResource(2131624321);
                ivLogo.setImageResource(2131624318);
                tvText.setTextColor(getResources().getColor(2131099920));
                flBg.setBackgroundResource(2131624465);
                viewLine.setBackgroundColor(getResources().getColor(2131099870));
                setBarcode(whiteQrCode);

                break;
            case R.id.iv_color_black:
                params.leftMargin = DensityUtils.dpToPx(147);
                llCardBg.setBackgroundResource(2131231414);
                tvContent.setTextColor(getResources().getColor(2131099653));
                tvSource.setTextColor(getResources().getColor(2131099649));
                tvTeacher.setTextColor(getResources().getColor(2131099649));
                tvSlogan.setTextColor(getResources().getColor(2131099649));
                viewLine.setBackgroundColor(getResources().getColor(2131099648));
                ivPoint.setImageResource(2131624322);
                ivLogo.setImageResource(2131624319);
                tvText.setTextColor(getResources().getColor(2131099649));
                flBg.setBackgroundResource(2131624466);

                setBarcode(blackQrCode);


                break;
            case R.id.iv_color_yellow:
                params.leftMargin = DensityUtils.dpToPx(247);
                llCardBg.setBackgroundResource(2131231592);
                tvContent.setTextColor(getResources().getColor(R.color.white));
                tvSource.setTextColor(getResources().getColor(2131099983));
                tvTeacher.setTextColor(getResources().getColor(2131099983));
                tvSlogan.setTextColor(getResources().getColor(2131099983));
                viewLine.setBackgroundColor(getResources().getColor(2131099904));
                ivPoint.setImageResource(2131624323);
                ivLogo.setImageResource(2131624320);
                tvText.setTextColor(getResources().getColor(2131099983));
                flBg.setBackgroundResource(2131624467);

                setBarcode(yellowQrCode);


                break;
            case R.id.iv_color_green:
                params.leftMargin = DensityUtils.dpToPx(197);
                llCardBg.setBackgroundResource(2131231395);
                tvContent.setTextColor(getResources().getColor(2131099653));
                tvSource.setTextColor(getResources().getColor(2131099649));
                tvTeacher.setTextColor(getResources().getColor(2131099649));
                tvSlogan.setTextColor(getResources().getColor(2131099649));
                ivPoint.setImageResource(2131624322);
                ivLogo.setImageResource(2131624319);
                tvText.setTextColor(getResources().getColor(2131099649));
                flBg.setBackgroundResource(2131624466);
                viewLine.setBackgroundColor(getResources().getColor(2131099648));
                // The green scheme loads the same QR URL as the black scheme.
                setBarcode(blackQrCode);

                break;
        }
        ivCurrent.setLayoutParams(params);
    }
}
