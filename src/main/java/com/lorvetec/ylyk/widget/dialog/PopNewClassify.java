/*
 * Popup for entering a category title, used both to create a category and to rename one. The
 * constructor inflates the layout, may store a title to prefill, and then wires the views. The
 * text watcher keeps the confirm button's enabled state and color in step with the field. It also
 * caps a weighted length, where each character matched by isChineseChar counts twice. Confirming
 * posts an EventBus MessageEvent: a create event with the trimmed text when the heading equals
 * 新建分类, otherwise an update event carrying the category id and the new title.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.AlbumUpdateBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述： 新建分类、分类属性修改
 */
public class PopNewClassify extends BasePopupWindow {

    /**
     * Cap on the weighted title length. Plain characters count 1 and characters matched by
     * isChineseChar count 2, so 20 allows 10 such characters or 20 Latin letters.
     */
    private final int maxLength = 20;
    private String initialText;

    public PopNewClassify(Context context, String title,
                          DeskMainInfoBean.DataBean.DeskAlbumCategory
                                  deskAlbumCategory) {
        super(context);
        setContentView(onCreateContentView());
        initView(context, title, deskAlbumCategory);
    }

    public PopNewClassify(Context context, String title,
                          DeskMainInfoBean.DataBean
                                  .DeskAlbumCategory
                                  deskAlbumCategory,String originTitle) {
        super(context);
        setContentView(onCreateContentView());
        // Stored before initView so the text can be put into the field after the watcher is
        // attached.
        this.initialText=originTitle;
        initView(context, title, deskAlbumCategory);
    }


    /**
     * 计算 新建标题中的中文个数
     */
    private int countChineseChars(CharSequence text) {
        // Empty or null text counts as 0; otherwise each char is tested on its own.
        if (TextUtils.isEmpty(text)) return 0;

        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isChineseChar(c)) count += 1;
        }
        return count;
    }

    private void initView(Context mcontext, String title, DeskMainInfoBean.DataBean.DeskAlbumCategory deskAlbumCategory) {
        // The popup spans the full screen width and gets a white rounded background.
        setWidth(DensityUtils.getScreenWidth(mcontext));
        getContentView().setBackground(ShapeDrawables.createRoundedDrawable(mcontext, R.color.white, 8));

        EditText editText = findViewById(R.id.edt_content);
        TextView confirmView = findViewById(2131364722);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView titleView = findViewById(R.id.tv_title);

        titleView.setText(title);

        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled and green only while the field holds at least one character.
                // Whitespace-only text still enables it; submit rejects that text after trimming.
                if (!TextUtils.isEmpty(s)) {
                    confirmView.setEnabled(true);
                    confirmView.setTextColor(ContextCompat.getColor(mcontext, R.color.colorGreen));
                } else {
                    confirmView.setEnabled(false);
                    confirmView.setTextColor(ContextCompat.getColor(mcontext, R.color.color_textGray));
                }

                int chineseNumber = countChineseChars(s);
                int length = s.length();

                // Weighted length is length plus the count of isChineseChar matches. Example: 10
                // such characters give 10 + 10 = 20, which is allowed; an 11th gives 11 + 11 = 22
                // > 20, so the last character is dropped. setText re-runs this watcher, so a
                // longer paste is trimmed one character from the end per pass until it fits.
                if (length + chineseNumber > maxLength) {
                    editText.setText(s.subSequence(0, s.length() - 1));
                    // Moves the caret back to the end, because setText resets the selection.
                    editText.setSelection(editText.getText().toString().length());
                }

            }
        });

        //点击取消
        cancelView.setOnClickListener(v -> dismissOnClick(v));
        //点击确定
        confirmView.setOnClickListener(v -> {
            submit(editText, title, deskAlbumCategory, v);
        });

        // The prefill runs after the watcher is registered, so setText also applies the watcher's
        // color and length rules to the initial text.
        if (!TextUtils.isEmpty(initialText)) {
            editText.setText(initialText);
            editText.setSelection(initialText.length());
            confirmView.setEnabled(true);
        }

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Dismissal slides the popup toward the bottom over 100 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(100))
                .toDismiss();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_new_classify);
    }

    /**
     * Besides CJK ideographs, this also matches CJK symbols and punctuation, half-width and
     * full-width forms, and general punctuation, so those characters weigh 2 as well.
     */
    public static boolean isChineseChar(char ch) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);
        return unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    @SensorsDataInstrumented
    private void dismissOnClick(View v) {
        PopNewClassify.this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void submit(EditText mEdittext, String title, DeskMainInfoBean.DataBean.DeskAlbumCategory deskAlbumCategory, View v) {
        // Rapid repeat taps are ignored; the click is still reported to the analytics helper on
        // every exit path.
        if (ClickUtils.isRapidClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        String mTitle = mEdittext.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            ToastUtils2.showToast(getContext(), "请输入标题");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The mode is chosen from the heading text: exactly 新建分类 means create, and any other
        // heading means rename.
        if (TextUtils.equals("新建分类", title)) {//新建标签
            EventBus.getDefault().post(new MessageEvent<>(73796, mTitle));
        } else {//修改标签
            // Rename needs a non-null category whose id parses as an int; Integer.parseInt throws
            // NumberFormatException otherwise.
            AlbumUpdateBean mAlbumUpdateBean = new AlbumUpdateBean(Integer.parseInt
                    (deskAlbumCategory.getId()),
                    mTitle);
            EventBus.getDefault().post(new MessageEvent<>(73798,
                    mAlbumUpdateBean));
        }
        // Sends a Done editor action to the field, as if the keyboard's Done key were pressed; the
        // popup itself is not dismissed here.
        mEdittext.onEditorAction(EditorInfo.IME_ACTION_DONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
