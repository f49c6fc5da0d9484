/*
 * Binds each course row, showing an HTML-rendered title, a count of its records, a rounded cover
 * loaded with Glide, and a nested non-scrolling list of records driven by MySpaceRecordSubAdapter.
 * Taps on a nested record's checkbox or text are sent to onChildClick, which finds the record
 * through the outer row's current adapter position. A checkbox tap forwards code 258 to the
 * listener. A text tap keeps at most one record marked needPlay across all rows, clears
 * selectedKey, redraws everything and forwards code 257.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.InteractionRecordBean;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.util.List;

public class MySpaceRecordAdapter extends BaseQuickAdapter<InteractionRecordBean.DataBean.ListBean,
        BaseViewHolder> {
    private RecordItemListener recordClickListener;
    private String selectedKey;

    public MySpaceRecordAdapter(int layoutResId, List<InteractionRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractionRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, Html.fromHtml(item.getCourseName()));
        // A row whose record list is null shows a count of 0.
        helper.setText(R.id.tv_count, getContext().getString(R.string.record_item_count,
                item.getRecords() != null ? item.getRecords().size() : 0));

        ImageView iv = helper.getView(R.id.iv_cover);

        Glide.with(getContext())
                .load(item.getCourseCoverUrl())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                .error(R.mipmap.bg_default)
                .placeholder(R.mipmap.bg_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
        RecyclerView recordList = helper.getView(R.id.rv_record_list);
        // Vertical scrolling is turned off for the nested list, so it does not take vertical
        // scroll itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recordList.setLayoutManager(layoutManager);

        // With no records, the nested list gets its layout manager but no new adapter.
        if (null != item.getRecords()) {
            MySpaceRecordSubAdapter subAdapter = new MySpaceRecordSubAdapter(R.layout.item_record_sub,
                    item.getRecords(), recordList,this);
            recordList.setAdapter(subAdapter);
            bindChildClicks(subAdapter, helper);
        }
    }

    private void bindChildClicks(MySpaceRecordSubAdapter subAdapter, final BaseViewHolder helper) {
        // Only these two ids dispatch child clicks; taps on other views in a record row do nothing
        // here.
        subAdapter.addChildClickViewIds(R.id.cb_sub_record);
        subAdapter.addChildClickViewIds(R.id.tv_sub_record_text);
        subAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onChildClick(helper, adapter, view, position));
    }

    private void onChildClick(final BaseViewHolder helper, BaseQuickAdapter adapter, View view, int position) {
        // The record is read through the holder's current adapter position rather than the item
        // passed to convert, so it matches the row as it is now.
        InteractionRecordBean.DataBean.ListBean.RecordsBean bean =
                getData().get(helper.getAdapterPosition()).getRecords().get(position);
        if (view.getId() == R.id.cb_sub_record) {
            if (null != recordClickListener) {
                recordClickListener.onRecordItemClick(258,
                        bean, helper.getAdapterPosition());
            }
        } else {
            // Every record in every row is cleared except the tapped one, which toggles. For
            // example, if row 0's record 1 is marked and row 2's record 0 is tapped, the first
            // becomes false and the second true; tapping the same record again turns it off.
            for (int i = 0; i < getData().size(); i++) {
                List<InteractionRecordBean.DataBean.ListBean.RecordsBean> list = getData().get(i).getRecords();
                if (null != list) {
                    for (int j = 0; j < list.size(); j++) {
                        InteractionRecordBean.DataBean.ListBean.RecordsBean record = getData().get(i).getRecords().get(j);
                        if (i == helper.getAdapterPosition() && j == position) {
                            record.setNeedPlay(!record.isNeedPlay());
                        } else {
                            record.setNeedPlay(false);
                        }
                    }
                }
            }
            selectedKey = null;
            // The position is read before notifyDataSetChanged, because RecyclerView reports no
            // adapter position for a holder after a full data change until the next layout.
            int rowPosition = helper.getAdapterPosition();
            notifyDataSetChanged();
            if (null != recordClickListener) {
                recordClickListener.onRecordItemClick(257,
                        bean, rowPosition);
            }
        }
    }

    /**
     * Only setSelectedKey sets this value, and a text tap in a nested record resets it to null.
     */
    public String getSelectedKey() {
        return selectedKey;
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    public void setRecordClickListener(RecordItemListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }
}
