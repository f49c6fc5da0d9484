/*
 * Binds daily quote cards from QuotesListBean items: a Glide-loaded cover, the quote text and
 * author, a date split into day and month labels, and a like count. Like taps go through the base
 * adapter's item-child-click mechanism. The share button toggles a hidden panel, whose save and
 * share buttons call an optional QuotesActionListener with the card's content view. Every click
 * handler reports the tap to two instrumentation helpers.
 */
package com.lorvetec.ylyk.adapter;

import com.bumptech.glide.Glide;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.QuotesListBean;

import java.util.List;

public class QuotesRecycleAdapter extends BaseQuickAdapter<QuotesListBean, BaseViewHolder> {

    /**
     * Optional; each share-panel handler checks it for null, so those taps do nothing until the
     * host sets a listener.
     */
    private QuotesActionListener actionListener;

    public void setActionListener(QuotesActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuotesListBean item) {

        bindQuote(helper, item);

    }

    public QuotesRecycleAdapter(int layoutResId, @Nullable List<QuotesListBean> data) {
        super(layoutResId, data);

    }

    /**
     * All click listeners are attached again on every bind and replace those from the view's
     * previous item, so each closure refers to the quote now shown.
     */
    protected void bindQuote(BaseViewHolder helper, final QuotesListBean quote) {
        ImageView mBackgroundIv = helper.getView(R.id.imv_cover);
        final View contentView = helper.getView(R.id.view_content);
        Glide.with(getContext()).load(quote.getCover_url()).into(mBackgroundIv);
        helper.setText(R.id.quotes_content, quote.getVerse_word());
        helper.setText(R.id.quotes_author, "— " + quote.getVerse_author() + " —");
        // verse_date must be at least ten characters or substring throws
        // StringIndexOutOfBoundsException. For a date string s, the month label is s[0,7) followed
        // by s[10,end), and the day is s[8,10); character 7 is dropped.
        String mouth = quote.getVerse_date().substring(0, 7);
        String day = quote.getVerse_date().substring(8, 10);
        String year = quote.getVerse_date().substring(10);
        helper.setText(R.id.day, day);
        helper.setText(R.id.mouth, mouth + year);
        helper.setText(R.id.like_num, quote.getLike_count() + "");//like_count
        // Any nonzero isLike value counts as liked and drives the count view's selected styling.
        helper.getView(R.id.like_num).setSelected(quote.getIsLike() != 0);
        // Subtracting getHeaderLayoutCount turns the holder's adapter position into an index into
        // the data list. With one header, the row at adapter position 3 reports data position 2 to
        // the item-child-click handler.
        helper.getView(R.id.like_num).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        final View shareBtn = helper.getView(R.id.share);//分享按钮
        final View closeBtn = helper.getView(R.id.close);//关闭分享
        final View localBtn = helper.getView(R.id.saveLocal);//保存到本地
        final View people = helper.getView(R.id.share2people);//分享给朋友
        final View friendBtn = helper.getView(R.id.share2pengyouquan);//分享到朋友圈

        final View shareShow = helper.getView(R.id.share_show);//隐藏的栏目
        // Each tap flips the panel between VISIBLE and GONE, starting from whatever visibility the
        // layout gives it.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and exit calls bracket the click body for NBSActionInstrumentation,
                // and the Sensors tracking call runs before the exit call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (shareShow.getVisibility() == View.GONE) {
                    shareShow.setVisibility(View.VISIBLE);
                } else {
                    shareShow.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A tap on the panel itself, or on the close button below, only hides the panel.
        shareShow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareShow.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareShow.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The card's content view is passed instead of the tapped button, so the listener gets the
        // whole card.
        localBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (actionListener != null) {
                    actionListener.onSaveLocal(contentView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        people.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (actionListener != null) {
                    // The listener receives both the card view and the quote text.
                    actionListener.onShareToPeople(contentView,quote.getVerse_word());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        friendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (actionListener != null) {
                    actionListener.onShareToMoments(contentView,quote.getVerse_word());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The same font asset is loaded from assets on every bind and applied to the quote text
        // and to the day, author and month labels.
        Typeface mPingFangMedium = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Regular.ttf");
        TextView textViewNewsTitle = (TextView) helper.getView(R.id.quotes_content);
        textViewNewsTitle.setTypeface(mPingFangMedium);


        Typeface moutheType = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Regular.ttf");
        TextView dayType = (TextView) helper.getView(R.id.day);
        TextView authorType = (TextView) helper.getView(R.id.quotes_author);
        TextView mouthType = (TextView) helper.getView(R.id.mouth);
        authorType.setTypeface(moutheType);
        dayType.setTypeface(moutheType);
        mouthType.setTypeface(moutheType);
    }

    public interface QuotesActionListener {
        void onSaveLocal(View view);

        void onShareToPeople(View view, String quotes);

        void onShareToMoments(View view, String quotes);
    }
}
