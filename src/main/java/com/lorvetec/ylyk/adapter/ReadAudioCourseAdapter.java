/*
 * Multi-type adapter for course paragraphs. Items of type 16 are text; every other type is shown
 * as an image whose paragraph content is the image URL. Text rows take their size from a stored
 * preference and register a callback on the item, so later size changes resize the view without a
 * rebind. For logged-in users with VIP data, the text becomes selectable through
 * SelectableTextHelper: shared selections open SaveImgActivity, saved notes go to
 * TextSelectListener, and translations are posted on EventBus. A touch listener also dispatches
 * taps on ClickableSpans inside the text.
 */
package com.lorvetec.ylyk.adapter;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youdao.sdk.ydtranslate.Translate;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.SaveImgActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AudioContBean;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.view.textcopy.CopyShareListener;
import com.lorvetec.ylyk.view.textcopy.NoteSaveListener;
import com.lorvetec.ylyk.view.textcopy.SelectableTextHelper;
import com.lorvetec.ylyk.view.textcopy.TranslateCallback;

import java.util.List;

public class ReadAudioCourseAdapter extends BaseMultiItemQuickAdapter<AudioContBean, BaseViewHolder> {


    /**
     * Holds the text view of the most recently bound selectable row; each such bind overwrites it.
     */
    TextView contentView;
    TextSelectListener textSelectListener;

    /**
     * Raw screen coordinates of the latest ACTION_DOWN on any selectable text view. The fields are
     * shared by all rows.
     */
    private float touchRawX;
    private float touchRawY;

    /**
     * Indexed by the stored ITEM_TEXT_SIZE preference and by size-change callbacks, so valid
     * indexes are 0 to 2 only.
     */
    private int[] textSizes = new int[]{14, 16, 20};


    public ReadAudioCourseAdapter(List<AudioContBean> data) {
        super(data);

        // These type values must match what AudioContBean.getType returns for text and image
        // paragraphs.
        addItemType(16, R.layout.item_read_content_text);
        addItemType(32, R.layout.item_audio_content_rv2);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioContBean item) {
        bindAudioItem(helper, item);
    }

    protected void bindAudioItem(BaseViewHolder helper, AudioContBean item) {
        CourseDetailsBean.ExplainInfoBean.ParagraphBean paragraphBean = item.getParagraphBean();
        if (item.getType() == 16) {
            final TextView textView = helper.getView(R.id.content);
            // The cast assumes the stored value is an Integer. If nothing is stored, index 1 gives
            // 16sp; a stored 2 gives 20sp.
            int textSize = (Integer) SpUtils.get(getContext(), "ITEM_TEXT_SIZE", 1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes[textSize]);
            // The callback captures this row's TextView, so a later onchangeSize(0) sets it to
            // 14sp directly. Rebinding replaces the item's callback with one bound to the new
            // view.
            item.setChangeTextSize(new AudioContBean.ChangeTextSize() {
                @Override
                public void onchangeSize(int size) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes[size]);
                }
            });

            Typeface mPingFangMedium = Typeface.createFromAsset(getContext().getAssets(), "font/segoeui.ttf");
            helper.<TextView>getView(R.id.content).setTypeface(mPingFangMedium);
            helper.setText(R.id.content, paragraphBean.getContent());
            // Subtracting the header count turns the holder position into a data-list index.
            int adapterPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
            YLApp mApplication = (YLApp) YLApp.getInstance();
            // Text selection is set up only for a logged-in user whose info bean has non-null VIP
            // data.
            if (YLApp.isLoggedIn()) {
                IndexUserInfoBean userInfoBean = YLApp.getUserInfo();
                if (userInfoBean != null && userInfoBean.getVipdata() != null) {
                    setupTextSelection(helper);
                }
            }

        } else {
            // The image loads only when the context is an Activity that is not finishing; with a
            // non-Activity context, no image is loaded.
            if (getContext() instanceof Activity) {
                ImageView imageView = helper.getView(R.id.item_imv_content);

                if (!((Activity) getContext()).isFinishing()) {
                    Glide.with(getContext()).load(paragraphBean.getContent()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                }
            }

        }

    }


    /**
     * A new SelectableTextHelper is built each time a selectable row is bound.
     */
    private void setupTextSelection(BaseViewHolder helper) {
        //文本截取
        contentView = helper.getView(R.id.content);
        final SelectableTextHelper selectableTextHelper = new SelectableTextHelper.SelectableTextBuilder(contentView)
                .setSize(20.0F)
                .setEnabled(true)
                .build();
        //文本滑动点击
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The helper receives the view-local touch point on every event, before span
                // handling.
                selectableTextHelper.setTouchPoint(x, y);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //保存手指按下的坐标
                        touchRawX = event.getRawX();
                        touchRawY = event.getRawY();
                        break;
                    default:
                        break;
                }
                int action = event.getAction();
                if (v instanceof TextView) {
                    TextView widget = (TextView) v;
                    CharSequence text = widget.getText();
                    Spannable spannable = Spannable.Factory.getInstance()
                            .newSpannable(text);
                    // Converts the touch point to a character offset: remove total padding, add
                    // scroll, find the line, then the offset along it. For example, x=50 with 16px
                    // left padding and no scroll gives x1=34 on that line.
                    if (action == MotionEvent.ACTION_UP
                            || action == MotionEvent.ACTION_DOWN) {
                        int x1 = (int) event.getX();
                        int y1 = (int) event.getY();
                        x1 -= widget.getTotalPaddingLeft();
                        y1 -= widget.getTotalPaddingTop();
                        x1 += widget.getScrollX();
                        y1 += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y1);
                        int off = layout.getOffsetForHorizontal(line, x1);
                        ClickableSpan[] span = spannable.getSpans(off, off,
                                ClickableSpan.class);
                        // Returning true on DOWN over a span keeps the gesture so the matching UP
                        // arrives, and the span's onClick fires only on UP. Returning false leaves
                        // every other touch to the view's normal handling.
                        if (span.length != 0) {
                            if (action == MotionEvent.ACTION_UP) {
                                span[0].onClick(widget);
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        selectableTextHelper.setCopyShareListener(new CopyShareListener() {
            @Override
            public void onShare(String shareInfo) {
                // The selected text goes to SaveImgActivity under the key "shareString", only
                // while a context exists.
                if (getContext() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shareString", shareInfo);
                    SaveImgActivity.start(getContext(), bundle);
                }
            }
        });

        selectableTextHelper.setNoteSaveListener(new NoteSaveListener() {
            @Override
            public void onSave(String str) {
                // A null selection or a missing TextSelectListener means the save is dropped.
                if (str != null) {
                    if (textSelectListener != null) {
                        textSelectListener.onTextSelected(str);
                    }
                }
            }
        });
        selectableTextHelper.setTranslateCallback(new TranslateCallback() {
            @Override
            public void onTranslate(Translate translate) {
                // The translation is posted on the default EventBus tagged 69634, so subscribers
                // filtering on that code receive it.
                EventBus.getDefault().post(new EventMessage<>(69634
                        , translate));
            }
        });
    }

    /**
     * Without a listener, saved note selections are dropped.
     */
    public void setTextSelectListener(TextSelectListener textSelectListener) {
        this.textSelectListener = textSelectListener;
    }

    public interface TextSelectListener {
        void onTextSelected(String text);
    }


}
