/*
 * Binds the outer home list, where each row shows a date header above its own nested list of
 * items. Every bind creates a fresh ItemTypeRecycleAdapter over that row's item list. Item clicks
 * and like clicks from the nested adapter are forwarded to the single ItemActionListener set on
 * this adapter. Only the first row shows the monthly quotes entry.
 */
package com.lorvetec.ylyk.adapter.newhome;

import android.graphics.Typeface;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.quotes.QuotesActivity;
import com.lorvetec.ylyk.bean.NewHomePageBean;

import java.util.List;

public class NewHomeRecycleAdapter extends BaseQuickAdapter<NewHomePageBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, NewHomePageBean item) {
        bindItem(helper, item);

    }

    /**
     * May be null; both forwarding handlers check it before calling.
     */
    public ItemActionListener listener;
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onItemSelected(NewHomePageBean.ListBean item);

        /**
         * checked is the view's selected state at tap time, which the nested adapter set from the
         * item's like flag; nothing here toggles it.
         */
        void onLikeChanged(NewHomePageBean.ListBean bean, boolean checked,View view);
    }

    public NewHomeRecycleAdapter(int layoutResId, @Nullable List<NewHomePageBean> data) {
        super(layoutResId, data);

    }

    protected void bindItem(BaseViewHolder helper, NewHomePageBean item) {
        helper.setText(R.id.day_time, item.getFormat_date());
        helper.setText(R.id.talls, item.getWeek_day());
        TextView day_time = helper.getView(R.id.day_time);
        TextView week = helper.getView(R.id.talls);
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Regular.ttf");
        day_time.setTypeface(typeFace);
        week.setTypeface(typeFace);
        final RecyclerView itemRecycle = helper.getView(R.id.item_recycle);
        // A new nested adapter and layout manager are built on each bind, so listeners and state
        // on a recycled row's old adapter are replaced.
        final ItemTypeRecycleAdapter itemAdapter = new ItemTypeRecycleAdapter(item.getList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        itemRecycle.setLayoutManager(linearLayoutManager);
        // The inner list does not take part in nested scrolling, which leaves the scrolling to the
        // outer list.
        itemRecycle.setNestedScrollingEnabled(false);
        itemRecycle.setFocusableInTouchMode(false);
        itemRecycle.requestFocus();
        itemRecycle.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into this row's own item list, so it must refer
                // to the nested adapter's data.
                NewHomePageBean.ListBean listBean = (NewHomePageBean.ListBean) itemAdapter.getData().get(position);
                if (listener!=null){
                    listener.onItemSelected(listBean);
                }
            }
        });
        itemAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position arrives with the nested adapter's header count already subtracted.
                NewHomePageBean.ListBean listBean = (NewHomePageBean.ListBean) itemAdapter.getData().get(position);
                boolean selected = view.isSelected();
                if (listener!= null){
                    listener.onLikeChanged(listBean,selected,view);
                }
            }
        });


        View month_quotes = helper.getView(R.id.mouth_quotes);
        // Visibility is set in both branches because row views are recycled; otherwise a reused
        // first-row view would keep the entry visible.
        if (helper.getAdapterPosition() == 0) {
            month_quotes.setVisibility(View.VISIBLE);
            month_quotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotesActivity.start(getContext(), null);
                }
            });

        } else {

            month_quotes.setVisibility(View.GONE);
        }

    }

}
