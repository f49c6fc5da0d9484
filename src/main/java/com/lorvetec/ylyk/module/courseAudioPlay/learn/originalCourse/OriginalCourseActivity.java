/*
 * Shows an article passed in through the launching Intent as one styled block of text. initView
 * reads the title, author and content extras and joins them with blank lines between. It then lays
 * spans over the three ranges so each gets its own size, colour and font. The sizes come from
 * per-level arrays indexed by the current player font size level. The back button only finishes
 * the activity, and no presenter or data loading is involved.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn.originalCourse;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.TypefaceCache;
import com.lorvetec.ylyk.utils.CustomTypefaceSpan;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;

public class OriginalCourseActivity extends BaseActivity {


    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    protected boolean isMainPage() {
        return true;
    }

    @Override
    protected void onSkinChanged() {
        changeSkin(rlRoot);
    }

    @Override
    protected RequestSender createPresenter() {
        // Returning null means this page has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_original_course;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String articleTitle = getIntent().getStringExtra("ArticleTitle");
        String articleAuthor = getIntent().getStringExtra("ArticleAuthor");
        String articleContent = getIntent().getStringExtra("ArticleContent");
        // Missing extras become empty strings, so the concatenation and length arithmetic below
        // never see null. With all three empty, the text is just the four newline characters.
        if (articleTitle == null) {
            articleTitle = "";
        }

        if (articleAuthor == null) {
            articleAuthor = "";
        }

        if (articleContent == null) {
            articleContent = "";
        }


        String text1 = articleTitle;
        String text2 = "\n\n" + articleAuthor;
        String text3 = "\n\n" + articleContent;
        // The separators belong to text2 and text3, so those ranges start with the blank lines.
        // For title "Hi" and author "Bob", the title covers 0–2, the author covers 2–7 and the
        // content starts at 7.
        String text = text1 + text2 + text3;

        // Title, author and content each get their own size, colour and font
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // fontSizeLevel indexes titleSizes, authorSizes and contentSizes, so it must be within the
        // bounds of all three arrays.
        int currentSelect = PlayerState.fontSizeLevel;

        ColorStateList blueColor = ColorStateList.valueOf(getResources().getColor(ThemeResources.getSelectedColorRes()));

        TextAppearanceSpan span1 = new TextAppearanceSpan(null, Typeface.BOLD, DensityUtils.dp(AppConfig.titleSizes[currentSelect]), blueColor, null);
        Typeface tf = TypefaceCache.loadTypeface("font/seguibl.ttf", this);
        CustomTypefaceSpan custom = new CustomTypefaceSpan("", tf);

        // The appearance span and the font span both cover exactly the title range. The
        // exclusive-exclusive flags keep them from growing if text is inserted at either edge.
        builder.setSpan(span1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(custom, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ColorStateList yellowColor = ColorStateList.valueOf(getResources().getColor(ThemeResources.getAccentColorRes()));
        TextAppearanceSpan span2 = new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtils.dp(AppConfig.authorSizes[currentSelect]), yellowColor, null);
        builder.setSpan(span2, text1.length(), text1.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ColorStateList grayColor = ColorStateList.valueOf(getResources().getColor(ThemeResources.getToolbarColorRes()));
        // The content size is converted with sp, while the title and author sizes go through dp.
        TextAppearanceSpan span3 = new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtils.sp(AppConfig.contentSizes[currentSelect]), grayColor, null);
        Typeface tf2 = TypefaceCache.loadTypeface("font/segoeui.ttf", this);
        CustomTypefaceSpan custom2 = new CustomTypefaceSpan("", tf2);

        builder.setSpan(span3, text1.length() + text2.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(custom2, text1.length() + text2.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(builder);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
