/*
 * Shows a dictionary card for a tapped word or sentence as a view added to a parent ViewGroup,
 * placed above or below the touched text and animated in and out by alpha and scale. The
 * constructor inflates the container with a placeholder card. show(parent) positions and reveals
 * it, and showCard or showSentence replaces the card content and then posts a bounds update once
 * the new card is measured. show must run before dismiss or updateBounds, since both use
 * parentView. Speaker taps play audio through MediaPlayManager. A star tap posts the card on
 * EventBus, and setCollected or showError later ends the loading state it starts.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.Leson.WordSentenceChildBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.WordCardBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DeviceUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.CustomScrollView;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class WordCardPopup implements View.OnClickListener, View.OnTouchListener {

    private RelativeLayout rootView;
    private LottieAnimationView usaAudioView;
    private LottieAnimationView ukAudioView;
    private ImageView collectIcon;
    private LottieAnimationView loadingView;
    private BaseActivity activity;
    private WordCardBean wordCard;

    private CustomScrollView scrollView;
    private int cardHeight; //卡片高度

    /**
     * The anchor's vertical span; its midpoint is compared with the midpoint of touchPosition to
     * choose the side.
     */
    private int anchorTop;
    private int anchorBottom;
    /**
     * Two window y values: index 0 is the edge the card is placed against when it goes above,
     * index 1 when it goes below. Subtracting the parent's window y converts them to parent
     * coordinates.
     */
    private float[] touchPosition;
    /**
     * When true, the word gets 16dp right padding and the collect star is hidden.
     */
    private boolean rightAligned;
    private ViewGroup parentView;

    private PopupWindow.OnDismissListener dismissListener;

    /**
     * Card area in parent coordinates, set by show and refined by updateBounds. getBounds returns
     * this same instance, so holders see later updates.
     */
    private Rect bounds = new Rect();

    /**
     * Whether the current word is in PlayerState.wordCache. A star tap sends the opposite value as
     * the add flag.
     */
    private boolean collected;

    /**
     * Set true at the start of show and false as soon as dismiss starts, before the exit animation
     * ends.
     */
    private boolean showing;

    @SuppressLint("InflateParams")
    public WordCardPopup(BaseActivity activity, float[] touchPosition, int anchorTop, int anchorBottom, boolean rightAligned, PopupWindow.OnDismissListener dismissListener) {
        // Exceptions are printed and reported to the crash reporter instead of reaching the
        // caller.
        try {
            this.activity = activity;
            this.touchPosition = touchPosition;
            this.anchorTop = anchorTop;
            this.anchorBottom = anchorBottom;
            this.rightAligned = rightAligned;
            this.dismissListener = dismissListener;

            // Example: screen height 2400px, status bar 80px and 240dp = 720px at density 3 give
            // (2400-80-720)/2.2 = 727px.
            cardHeight = (int) ((DensityUtils.getScreenHeight(activity) - PlayerState.statusBarHeight - DensityUtils.dp2px(240)) / 2.2f);
            rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.word_popup, null);
            scrollView = rootView.findViewById(R.id.scroll);
            // A null card builds the loading placeholder, or the offline message when there is no
            // network.
            scrollView.addView(buildCard(null));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Inflates a fresh card and fills it from wordCard. It also repoints the shared speaker, star
     * and loading fields at this card's views, so after each rebuild onClick, updateCollectIcon
     * and stopAnimations act on the newest card.
     */
    private View buildCard(WordCardBean wordCard) {
        View root = LayoutInflater.from(activity).inflate(R.layout.word_card, null);
        LottieAnimationView loading = root.findViewById(R.id.loading);
        TextView text = root.findViewById(R.id.text);
        loadingView = root.findViewById(R.id.loading2);
        TextView word = root.findViewById(R.id.word);
        ukAudioView = root.findViewById(R.id.uk_audio);
        usaAudioView = root.findViewById(R.id.usa_audio);
        collectIcon = root.findViewById(R.id.collect);
        LinearLayout ukLayout = root.findViewById(R.id.uk);
        LinearLayout usLayout = root.findViewById(R.id.usa);
        TextView ukPron = root.findViewById(R.id.uk_pron);
        TextView usaPron = root.findViewById(R.id.usa_pron);
        TextView synonym = root.findViewById(R.id.synonym);
        View divider = root.findViewById(R.id.divider);
        TextView extend = root.findViewById(R.id.extend);
        RelativeLayout dataLayout = root.findViewById(R.id.data_layout);
        ukAudioView.setOnClickListener(this);
        usaAudioView.setOnClickListener(this);
        collectIcon.setOnClickListener(this);

        // No data yet: the loading animation stays visible, unless the network is down, when the
        // message replaces the data layout.
        if (wordCard == null) {
            if (!SystemUtils.isNetworkAvailable()) {
                loading.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
                text.setText(activity.getString(R.string.network_void));
            }
        } else {
            WordCardBean.DataBean data = wordCard.getData();
            // Code 0 with data present is the only success path; any other code or missing data
            // shows the data-error text.
            if (wordCard.getCode() == 0 && data != null) {
                loading.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                // Level 6 switches the unit to sp so the size follows the system font scale; other
                // levels use dp. fontSizeLevel indexes the size arrays and must stay within their
                // length.
                word.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP,
                        AppConfig.titleTextSizes[PlayerState.fontSizeLevel]);
                word.setText(data.getWord());

                if(rightAligned) {
                    word.setPadding(0, 0, DensityUtils.dp2px(16), 0);
                }

                // The UK row hides only when it has neither an audio url nor phonetic text; inside
                // the row the speaker and the text hide independently.
                if (TextUtils.isEmpty(data.getUkAudioUrl()) && TextUtils.isEmpty(data.getUkPronounce())
                ) {
                    ukLayout.setVisibility(View.GONE);
                } else {
                    ukLayout.setVisibility(View.VISIBLE);
                }

                ukAudioView.setVisibility(TextUtils.isEmpty(data.getUkAudioUrl()) ? View.GONE : View.VISIBLE);
                ukPron.setVisibility(TextUtils.isEmpty(data.getUkPronounce()) ? View.GONE : View.VISIBLE);
                ukPron.setText(data.getUkPronounce());
                ukPron.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP,
                        AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);
                // Without a speaker the phonetic text gets 10dp left padding instead. Example:
                // empty UK url gives dp2px(10), otherwise 0.
                ukPron.setPadding(DensityUtils.dp2px(TextUtils.isEmpty(data.getUkAudioUrl()) ? 10 : 0), 0, 0, 0);

                if (TextUtils.isEmpty(data.getUsaAudioUrl()) && TextUtils.isEmpty(data.getUsaPronounce())
                        ) {
                    usLayout.setVisibility(View.GONE);
                } else {
                    usLayout.setVisibility(View.VISIBLE);
                }

                usaAudioView.setVisibility(TextUtils.isEmpty(data.getUsaAudioUrl()) ? View.GONE : View.VISIBLE);
                usaPron.setVisibility(TextUtils.isEmpty(data.getUsaPronounce()) ? View.GONE : View.VISIBLE);
                usaPron.setText(data.getUsaPronounce());

                usaPron.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP,
                        AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);

                usaPron.setPadding(DensityUtils.dp2px(TextUtils.isEmpty(data.getUsaAudioUrl()) ? 10 : 0), 0, 0, 0);

                synonym.setVisibility(TextUtils.isEmpty(data.getWordTranslate()) ? View.GONE : View.VISIBLE);
                usaPron.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP,
                        AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);
                synonym.setText(data.getWordTranslate());
                synonym.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP,
                        AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);


                String exInfo = data.getExtendInfo();

                divider.setVisibility(TextUtils.isEmpty(exInfo) ? View.GONE : View.VISIBLE);
                extend.setVisibility(TextUtils.isEmpty(exInfo) ? View.GONE : View.VISIBLE);

                // The extra-info text is parsed as HTML only when present; "<br />" is first
                // rewritten to "<br/>".
                if (!TextUtils.isEmpty(exInfo)) {
                    extend.setText(Html.fromHtml(exInfo.replaceAll("<br />","<br/>")));
                    extend.setTextSize(PlayerState.fontSizeLevel == 6 ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP,
                            AppConfig.contentTextSizes[PlayerState.fontSizeLevel]);
                }

                Map<String, ?> wordCache = PlayerState.wordCache;

                collected = false;
                // The word is lowercased before the key lookup, so only lowercase cache keys can
                // match. An empty or null cache leaves collected false.
                if (wordCache != null && !wordCache.isEmpty() && wordCache.keySet().contains(data.getWord().toLowerCase())) {
                    collected = true;
                }
                updateCollectIcon(collected);
            } else {
                loading.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(activity.getString(R.string.data_error));
            }
        }
        return root;
    }

    /**
     * Recomputes bounds with the scroll view's measured height, so it must run after layout;
     * scheduleBoundsUpdate posts it for that reason. It reads parentView, so show must have run.
     */
    private void updateBounds() {
        try {
            int height = scrollView.getMeasuredHeight();
            int[] parentLocationInWindow = new int[2];
            // 获取父布局在窗口中的位置
            parentView.getLocationInWindow(parentLocationInWindow);
            int parentYInWindow = parentLocationInWindow[1];

            //选择位置
            float y1 = touchPosition[0];
            float y2 = touchPosition[1];
            // Whichever midpoint is larger picks the side. Example: y1=500 and y2=540 give 520,
            // anchor 0 to 800 gives 400, and 520 > 400 puts the card above. Then, with parent y
            // 200, 7dp=21px and height 600, bottom is 500-200-21 = 279 and top is -321.
            if ((y1 + y2) / 2 > (anchorTop + anchorBottom) / 2.0f) {
                // On pads and special devices the card's actual layout edges are used instead of
                // the fixed 24dp to 351dp strip.
                if(PlayerState.isPad || DeviceUtils.isSpecialDevice(activity)){
                    bounds.set(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
                }else {
                    //放在上方
                    bounds.set(DensityUtils.dp2px(24), (int) (y1 -parentYInWindow - DensityUtils.dp2px(7) - height), DensityUtils.dp2px
                            (351),
                            (int) (y1 -parentYInWindow - DensityUtils.dp2px(7)));
                }
            } else {
                if(PlayerState.isPad || DeviceUtils.isSpecialDevice(activity)){
                    bounds.set(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
                }else {
                    //放在下方
                    bounds.set(DensityUtils.dp2px(24), (int) (y2-parentYInWindow + DensityUtils.dp2px(7)), DensityUtils.dp2px(351),
                            (int) (y2-parentYInWindow + DensityUtils.dp2px(7) + height));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Right-aligned cards never show the star. Otherwise the loading spinner is hidden and the lit
     * or plain star is shown.
     */
    private void updateCollectIcon(boolean collected) {
        if (rightAligned) {
            collectIcon.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            collectIcon.setVisibility(View.VISIBLE);
            if (collected) {
                collectIcon.setImageResource(R.mipmap.light_star);
            } else {
                collectIcon.setImageResource(R.mipmap.star);
            }
        }
    }

    private void scheduleBoundsUpdate() {
        // Posting waits until the new card has been laid out, so getMeasuredHeight reflects its
        // content.
        scrollView.post(() -> {
            updateBounds();
        });
    }

    /**
     * Ends the collect loading state begun in onClick and shows error as a toast through the
     * application context.
     */
    public void showError(String error) {
        loadingView.setVisibility(View.INVISIBLE);
        collectIcon.setVisibility(View.VISIBLE);
        ToastUtils2.showToast(YLYKApplication.getInstance(), error);
    }

    /**
     * Fades and shrinks to zero over 130ms. The view leaves parentView only when the animation
     * ends, while showing and the dismiss listener are updated at once.
     */
    public void dismiss() {
        rootView.animate().alpha(0).scaleX(0).scaleY(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        parentView.removeView(rootView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).setDuration(130).start();

        showing = false;

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Returns the live Rect, which later show or updateBounds calls overwrite in place.
     */
    public Rect getBounds() {
        return bounds;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Cancels both speaker animations and resets them to their first frame.
     */
    public void stopAnimations() {
        ukAudioView.cancelAnimation();
        ukAudioView.setProgress(0);
        usaAudioView.cancelAnimation();
        usaAudioView.setProgress(0);
    }

    /**
     * Turns a sentence item into a WordCardBean with code 0 so buildCard takes the success path.
     * Item type "3" and the sentence ids travel with the card and reach EventBus on a star tap.
     */
    public void showSentence(WordSentenceChildBean sentence) {
        try {
            WordCardBean card = new WordCardBean();
            card.setCode(0);
            WordCardBean.DataBean data = new WordCardBean.DataBean();
            card.setData(data);
            data.setWord(sentence.getOriginWord());
            data.setUkPronounce(sentence.getUkPronounce());
            data.setUkAudioUrl(sentence.getUkAudioUrl());
            data.setUsaPronounce(sentence.getUsaPronounce());
            data.setUsaAudioUrl(sentence.getUsaAudioUrl());
            data.setWordTranslate(sentence.getInterpretation());
            data.setExtendInfo(sentence.getExtendInfo());
            data.setItemType("3");
            data.setGoodSentenceId(sentence.getGoodSentenceId());
            data.setItemId(sentence.getDetailId());
            // Stored so onClick reads the audio urls and the add flag target from this card.
            wordCard = card;
            scrollView.removeAllViews();
            scrollView.addView(buildCard(card));
            scheduleBoundsUpdate();
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * A null card rebuilds the loading or offline placeholder.
     */
    public void showCard(WordCardBean wordCard) {
        try {
            this.wordCard = wordCard;
            scrollView.removeAllViews();
            scrollView.addView(buildCard(wordCard));
            scheduleBoundsUpdate();
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Records the result so the next star tap sends the opposite add flag.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
        updateCollectIcon(collected);
    }

    /**
     * Adds rootView to parent at zero alpha and scale, screen width minus 48dp wide and cardHeight
     * tall, 24dp from the left. It is placed above or below the touch, then grown in over 130ms.
     * parent is kept for dismiss and updateBounds.
     */
    public void show(ViewGroup parent) {
        try {
            showing = true;

            parentView = parent;
            rootView.setAlpha(0);
            rootView.setScaleX(0);
            rootView.setScaleY(0);

            int[] parentLocationInWindow = new int[2];
            // 获取父布局在窗口中的位置
            parent.getLocationInWindow(parentLocationInWindow);
            int parentYInWindow = parentLocationInWindow[1];

            //选择位置
            float y1 = touchPosition[0];
            float y2 = touchPosition[1];
            if ((y1 + y2) / 2 > (anchorTop + anchorBottom) / 2.0f) {
                // BOTTOM gravity keeps the content against the bottom edge of the box, so the card
                // sits right above the touched text; TOP does the same below.
                rootView.setGravity(Gravity.BOTTOM);
                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(48), cardHeight);
                lp.leftMargin = DensityUtils.dp2px(24);
                // Example: y1=900, parent y 200, 7dp=21px and cardHeight 727 give 900-200-21-727 =
                // -48, so the box can start above the parent's top.
                lp.topMargin = (int) (y1 -parentYInWindow - DensityUtils.dp2px(7) - cardHeight);
                parent.addView(rootView, lp);
                // The view has not been laid out yet, so the fallback uses an estimated 75dp
                // height and the pad branch reads edges from before the next layout. A later
                // updateBounds replaces both with measured values.
                if(PlayerState.isPad || DeviceUtils.isSpecialDevice(activity)) {
                    bounds.set(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
                }else {
                    //放在上方
                    bounds.set(DensityUtils.dp2px(24), (int) (y1 -parentYInWindow - DensityUtils.dp2px(7) - DensityUtils.dp2px(75)), DensityUtils.dp2px(351),
                            (int) (y1 -parentYInWindow - DensityUtils.dp2px(7)));
                }
            } else {
                rootView.setGravity(Gravity.TOP);
                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(48), cardHeight);
                lp.leftMargin = DensityUtils.dp2px(24);
                lp.topMargin = (int) (y2-parentYInWindow + DensityUtils.dp2px(7));
                parent.addView(rootView, lp);
                if(PlayerState.isPad || DeviceUtils.isSpecialDevice(activity)){
                    bounds.set(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
                }else {
                    //放在下方
                    bounds.set(DensityUtils.dp2px(24), (int) (y2-parentYInWindow + DensityUtils.dp2px(7)), DensityUtils.dp2px(351),
                            (int) (y2-parentYInWindow + DensityUtils.dp2px(7) + DensityUtils.dp2px(75)));
                }
            }
            // Clearing the listener keeps a pending dismiss listener from removing the view when
            // this animation ends.
            rootView.animate().setListener(null).alpha(1).scaleX(1).scaleY(1).setDuration(130).start();
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Handles taps on the speaker and star views of the current card. Exceptions are reported and
     * swallowed, and the analytics call still runs for every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.uk_audio:
                    // Starts this speaker's animation and resets the other, so only one animates,
                    // then plays the UK url through playTypeFour.
                    ukAudioView.playAnimation();
                    usaAudioView.cancelAnimation();
                    usaAudioView.setProgress(0);
                    MediaConfigBean mediaConfigBean = new MediaConfigBean();
                    mediaConfigBean.setUrl(wordCard.getData().getUkAudioUrl());
                    MediaPlayManager.INSTANCE.playTypeFour(mediaConfigBean);
                    break;
                case R.id.usa_audio:
                    usaAudioView.playAnimation();
                    ukAudioView.cancelAnimation();
                    ukAudioView.setProgress(0);
                    MediaConfigBean mediaConfigBean2 = new MediaConfigBean();
                    mediaConfigBean2.setUrl(wordCard.getData().getUsaAudioUrl());
                    MediaPlayManager.INSTANCE.playTypeFour(mediaConfigBean2);
                    break;
                case R.id.collect:
                    // Collecting needs network and login. Without login the popup closes and the
                    // login screen opens. Otherwise the star becomes a spinner and the card is
                    // posted with add set to the inverse of collected.
                    if (!SystemUtils.isNetworkAvailable()) {
                        ToastUtils2.showToast(activity, "网络连接不可用，请检查");
                    } else {
                        if (!UserSession.isLogin()) {
                            dismiss();
                            activity.jumpToLogin("otherLogin");
                        } else {
                            collectIcon.setVisibility(View.INVISIBLE);
                            loadingView.setVisibility(View.VISIBLE);
                            wordCard.getData().setAdd(!collected);
                            EventBus.getDefault().post(wordCard);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returning false leaves every touch to normal view handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
