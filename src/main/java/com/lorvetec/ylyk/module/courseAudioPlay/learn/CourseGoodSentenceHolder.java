/*
 * Binds a group of good sentences: a list of child sentences, a lock prompt when the group is
 * locked, and a toggle that expands or collapses the list. The lock state is read from the first
 * child. The expanded state is kept on the bean through setOpen, so it survives when the holder is
 * rebound. Child taps and the lock button go to itemChildClickListener with the group's position.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.learn;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.Leson.WordSentenceChildBean;
import com.lorvetec.ylyk.beans.Leson.WordSentenceFatherBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;

import java.util.List;

public class CourseGoodSentenceHolder extends VLayoutBaseHolder<WordSentenceFatherBean> {

    public CourseGoodSentenceHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final int position, final WordSentenceFatherBean bean) {
        super.setData(position, bean);
        ThemeResources.applySkin((ViewGroup) get(R.id.cl_bottom));
        // The list must hold at least one child because the lock state comes from index 0. This
        // setData has no try/catch, so an empty list throws out of it.
        List<WordSentenceChildBean> beanList = bean.getList();
        int total = bean.getTotal();
        WordSentenceChildBean wordSentenceChildBean = beanList.get(0);
        boolean contentLocked = wordSentenceChildBean.isLocked();
        // A locked group clips the child list to 200 dp. An unlocked one resets it to wrap
        // content, which a reused holder needs after it has shown a locked group.
        if (contentLocked) {
            View rv_childList = get(R.id.rv_childList);
            ViewGroup.LayoutParams params = rv_childList.getLayoutParams();
            params.height = DensityUtils.dpToPx(200);
            rv_childList.setLayoutParams(params);
        } else {
            View rv_childList = get(R.id.rv_childList);
            ViewGroup.LayoutParams params = rv_childList.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rv_childList.setLayoutParams(params);
        }
        // The lock background and the sentence item view take opposite visibility, so exactly one
        // of the two shows.
        setVisible(R.id.iv_bg, contentLocked);
        setVisible(R.id.cl_item_good_sentence, !contentLocked);
        setClickListener(R.id.iv_lock, (v) -> onUnlockClicked(position, bean, v));
        TextView tv_price = (TextView) get(R.id.tv_price);
        DrawableTextView dtv_buy = (DrawableTextView) get(R.id.dtv_buy);
        wordSentenceChildBean.getPrice();
        // The price is hidden but keeps its space. The buy label comes from the group bean, not
        // the child, and is replaced only when that text is non-empty.
        tv_price.setVisibility(View.INVISIBLE);
        String lockText = bean.getLockText();
        if (!TextUtils.isEmpty(lockText)) {
            dtv_buy.setText(lockText);
        }
        RecyclerView rvList = (RecyclerView) get(R.id.rv_childList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setItemAnimator(new DefaultItemAnimator());
        // Each bind builds a fresh adapter, which starts in the expanded state stored on the bean.
        final GoodSentenceChildAdapter goodSentenceChildAdapter = new GoodSentenceChildAdapter(mContext, beanList);
        goodSentenceChildAdapter.setOnItemClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                itemChildClickListener.onItemClick(v, position, mData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        goodSentenceChildAdapter.setExpanded(bean.isOpen());
        rvList.setAdapter(goodSentenceChildAdapter);
        setText(R.id.tv_open_more, mContext.getString(bean.isOpen() ? R.string.take_back : R.string.open_more));
        ((ImageView) get(R.id.iv_more)).setRotation(bean.isOpen() ? 180 : 0);
        // The expand control shows only when total exceeds 3: a total of 3 hides it and a total of
        // 4 shows it.
        setVisible(R.id.ll_open_more, total > 3);
        setClickListener(R.id.ll_open_more, (v) -> onToggleExpand(goodSentenceChildAdapter, bean, v));
    }

    @Override
    public void init() {
        super.init();
    }


    @SensorsDataInstrumented
    private void onUnlockClicked(int position, final WordSentenceFatherBean bean, View v) {
        itemChildClickListener.onItemClick(v, position, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onToggleExpand(GoodSentenceChildAdapter goodSentenceChildAdapter, final WordSentenceFatherBean bean, View v) {
        goodSentenceChildAdapter.setExpanded(!goodSentenceChildAdapter.isExpanded());
        bean.setOpen(goodSentenceChildAdapter.isExpanded());
        setText(R.id.tv_open_more, mContext.getString(goodSentenceChildAdapter.isExpanded() ? R.string.take_back : R.string.open_more));
        ((ImageView) get(R.id.iv_more)).setRotation(goodSentenceChildAdapter.isExpanded() ? 180 : 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
