/*
 * Edits one line of text, either a nickname (up to 15 characters) or an introduction (up to 40),
 * chosen by the int extra under STRING_CONTENT_KEY. The starting text comes from the "content"
 * extra. Tapping the right button returns the trimmed text under "editContent" with result code 1.
 * A KeyboardHelper reports keyboard height through onKeyboardHeightChanged, which keeps the
 * character counter just above the keyboard. The helper is attached in onResume, detached in
 * onPause and released in onDestroy.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.livecore.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHeightListener;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHelper;

public class ContentEditActivity extends BaseActivity implements KeyboardHeightListener {

    /**
     * Values for the STRING_CONTENT_KEY extra. A missing extra defaults to INT_NICK_NAME, and any
     * other value leaves the title, filter and counter unset.
     */
    public static final int INT_NICK_NAME = 0;
    public static final int INT_INTRODUCTION = 1;

    public static final String STRING_CONTENT_KEY = "key_content";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131364996)
    TextView tvRightBtn;
    @BindView(2131362701)
    EditText etContent;
    @BindView(2131364641)
    TextView tvContentCount;

    private KeyboardHelper keyboardHelper;

    @Override
    protected RequestSender createPresenter() {
        // This page has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 2131558442;
    }

    @Override
    protected void initView() {
        tvRightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        keyboardHelper = new KeyboardHelper(this);

        // Starting the helper is delayed by 100 ms instead of running directly in initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardHelper.start();
            }
        }, 100);


        // The text is set before the TextWatcher is added, so this setText does not update the
        // counter. The switch below sets the counter by hand for that reason.
        String content = getIntent().getStringExtra("content");
        etContent.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Puts the cursor at the end of the existing text.
            etContent.setSelection(content.length());
        }

        final int contentType = getIntent().getIntExtra(STRING_CONTENT_KEY, 0);
        switch (contentType) {

            case INT_NICK_NAME:
                tvTitle.setText("修改昵称");
                // The length filter is applied after the initial text has been set.
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                if (!TextUtils.isEmpty(content)) {
                    // Example: "Alice" shows "5/15". With empty content the counter keeps whatever
                    // text the layout gives it until the first edit.
                    tvContentCount.setText(content.length() + "/15");
                }
                break;

            case INT_INTRODUCTION:
                tvTitle.setText("修改简介");
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                if (!TextUtils.isEmpty(content)) {
                    tvContentCount.setText(content.length() + "/40");
                }
                break;

            default:
                break;
        }

        showInput(etContent);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the contentType captured at setup, so the limit shown always matches the
                // filter chosen above.
                switch (contentType) {
                    case INT_NICK_NAME:
                        tvContentCount.setText(s.length() + "/15");
                        break;
                    case INT_INTRODUCTION:
                        tvContentCount.setText(s.length() + "/40");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having created keyboardHelper.
        keyboardHelper.release();
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int portrait) {
        // A height of 0 means the counter has not been laid out yet, so the view is not moved.
        // Example: screen 2000, keyboard 800 and counter 40 put it at y = 1160.
        int viewH = tvContentCount.getHeight();
        if (viewH > 0) {
            tvContentCount.setY(DensityUtils.getScreenHeight(this) - keyboardHeight - viewH);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the activity from the helper while paused. onResume attaches it again.
        keyboardHelper.setActivity(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        keyboardHelper.setActivity(this);
    }

    /**
     * The right-button case returns the edit. The back case compares against the iv_back resource
     * id.
     */
    @OnClick({2131363022, 2131364996})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.baijiayun.liveshow.ui.R.id.iv_back:
                finish();
                break;

            case 2131364996:
                Intent intent = new Intent();
                intent.putExtra("editContent",etContent.getText().toString().trim());
                // Result code 1 is the same value as Activity.RESULT_FIRST_USER. Leaving with back
                // sends no result.
                setResult(1,intent);
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Asks for the soft keyboard without forcing it.
     */
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

}
