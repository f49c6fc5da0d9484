/*
 * Shows the first-launch privacy consent dialog. bindData fills the consent text with two tappable
 * title ranges, underlines the decline label and wires four click handlers. Agreeing proceeds only
 * when the checkbox is ticked: it then starts SDK setup on the hosting SplashActivity and the
 * application, records the consent flags in CacheStore and dismisses. Declining finishes the host
 * activity. The inline spans and the two contract labels both open the same two agreement pages in
 * LocalWebViewActivity.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.webView.LocalWebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.widget.ShapeDrawables;

public class PrivacyPolicyDialog extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.tv_no_agree)
    TextView tvNoAgree;
    @BindView(R.id.cb_agreen_contracts)
    CheckBox mCbAgreenContracts;
    @BindView(R.id.tv_ylyk_contract)
    TextView mTvYlykContract;
    @BindView(R.id.tv_private_contract)
    TextView mTvPrivateContract;

    /**
     * The no-argument constructor passes an empty title so the framework can re-create the
     * fragment without any arguments.
     */
    public PrivacyPolicyDialog() {
        this("");
    }

    public PrivacyPolicyDialog(String title) {
        super(title);
    }

    @Override
    protected int getLayoutId() {
        return 2131559076;
    }

    @Override
    protected void bindData(String title) {
        tvContent.setText(buildAgreementText());
        // LinkMovementMethod routes taps to the ClickableSpans; without it the titles would still
        // be drawn but would ignore touches.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        disableCancel();
        btnAgree.setBackground(ShapeDrawables.createRoundedDrawable(this.requireContext(),
                2131099842, 20));

        String text = requireContext().getString(2131821808);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The underline runs over the whole decline label, from index 0 to the string's length.
        ssb.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoAgree.setText(ssb);
        bindClickListeners();
    }

    /**
     * Builds the consent body with two ClickableSpans that open the user agreement and privacy
     * policy pages; each tap is also reported to the analytics click helper.
     */
    private SpannableStringBuilder buildAgreementText() {
        final String text1 = "欢迎您使用星河学堂App！我们对每一位用户的个人信息和隐私采取高度尊重且保护的态度。\n" +
                "1、为了更好的为您提供课程学习服务，我们会根据您使用的具体功能需要，申请必要的手机功能使用权限\n" +
                "2、麦克风、相册、日历权限均不会默认开启，只有经过您明示授权的前提下才会为实现某项功能或服务时使用\n" +
                "3、您可以通过阅读 《星河学堂用户许可协议和隐私政策》 了解我们收集、使用个人信息的保护措施\n" +
                "\n" +
                "如您点击“同意”，则视为同意我们的《用户使用协议和隐私政策》的全部内容";
        // the first span covers the user agreement part of the title, the second the privacy policy part
        final int start1 = 152;
        final int end1 = 167;


        // The offsets are hard-coded against text1: the first link covers [152, 162) and the
        // second [163, 167), leaving index 162, the joining character between the two names,
        // plain. Any edit to text1 before those positions shifts the titles and needs new offsets,
        // and an end past the text length makes setSpan throw. Only the title in point 3 is
        // linked; the one in the closing sentence stays plain text.
        SpannableStringBuilder clickSsb = new SpannableStringBuilder(text1);
        clickSsb.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                LocalWebViewActivity.open(requireContext(), "https://web.example/static/userAgreementOnly.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, start1, 162, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickSsb.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                LocalWebViewActivity.open(requireContext(), "https://web.example/static/userAgreementPrivate.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 163, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return clickSsb;
    }

    private void bindClickListeners() {
        // The two contract labels next to the checkbox open the same pages as the inline spans.
        btnAgree.setOnClickListener(this::onAgreeClick);
        mTvYlykContract.setOnClickListener(this::openUserAgreement);
        mTvPrivateContract.setOnClickListener(this::openPrivacyPolicy);
        tvNoAgree.setOnClickListener(this::exitOnDisagree);
    }

    /**
     * If the box is unticked, a toast is shown and the method returns with the dialog still open;
     * the click is tracked on both paths.
     */
    @SensorsDataInstrumented
    private void onAgreeClick(View v) {
        // agree user private
        if (!mCbAgreenContracts.isChecked()) {
            ToastUtils.showShort("请您勾选同意相关的隐私政策");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ((SplashActivity)requireActivity()).initThirdSdkOpration();
        //初始化sdk
        YLYKApplication.getInstance().privateSDKInit();

        // The consent flags are written only after both SDK init calls have returned, and before
        // the dialog is dismissed.
        CacheStore.put("SHOW_PRIVATE", false);
        CacheStore.put("AGREE_PRIVATE", true);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void exitOnDisagree(View v) {
        // Finishing the host activity takes the dialog with it; no consent flag is written on this
        // path.
        requireActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void openUserAgreement(View v) {
        LocalWebViewActivity.open(requireContext(), "https://web.example/static/userAgreementOnly.html");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openPrivacyPolicy(View v) {
        LocalWebViewActivity.open(requireContext(), "https://web.example/static/userAgreementPrivate.html");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
