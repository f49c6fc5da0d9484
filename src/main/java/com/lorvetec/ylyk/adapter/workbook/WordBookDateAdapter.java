/*
 * Shows saved words grouped by date: each outer row gets the date, a word count and a nested list
 * backed by a fresh WordBookAdapter over that group's words. An inner tap opens the word's detail
 * page. Long presses and read taps go to the ItemActionListener with both the inner index and the
 * outer row position. Tapping a hidden translation sets that word's flag in the shared list and
 * refreshes only that inner row.
 */
package com.lorvetec.ylyk.adapter.workbook;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.wordbook.WordBookInfoActivity;
import com.lorvetec.ylyk.bean.WordBookDateBean;
import com.lorvetec.ylyk.dao.WordBookBean;
import com.lorvetec.ylyk.utils.AnalyticsUtils;

import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class WordBookDateAdapter extends BaseQuickAdapter<WordBookDateBean, BaseViewHolder> {

    public WordBookDateAdapter(@LayoutRes int layoutResId, @Nullable List<WordBookDateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBookDateBean item) {
        this.bindWordBookDate(helper, item);
    }

    /**
     * parentPosition is the outer date row's adapter position; position is the word's index within
     * that row's group.
     */
    public interface ItemActionListener {
        void onWordLongClick(BaseQuickAdapter adapter, View view, int position, int parentPosition);

        void onWordReadClick(BaseQuickAdapter adapter, View view, int position, int parentPosition);
    }

    /**
     * Must be set before a word is long-pressed or its read icon tapped, since both handlers call
     * the listener without a null check.
     */
    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    private ItemActionListener itemActionListener;

    protected void bindWordBookDate(final BaseViewHolder helper, final WordBookDateBean bean) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_word_book_date);
        helper.setText(R.id.tv_word_date, bean.getDate());
        // The count is the group's list size with a fixed suffix appended.
        helper.setText(R.id.tv_word_date_num, bean.getBeans().size() + "个单词");
        // A new inner adapter and layout manager are made on every bind. The adapter holds the
        // bean's own list, so the flag change below is seen on later rebinds.
        final WordBookAdapter wordBookAdapter = new WordBookAdapter(R.layout.layout_word_book_item, bean.getBeans());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wordBookAdapter);
        wordBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //单词详情
                Bundle bundle = new Bundle();
                //将单词的 word 传递到详情页
                bundle.putString("word", bean.getBeans().get(position).getWord());
                // position indexes the group's list, the same list the inner adapter shows.
                WordBookInfoActivity.start(getContext(), bundle);
            }
        });
        wordBookAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // helper.getAdapterPosition() is read at click time, so it reflects the outer
                // row's current position.
                itemActionListener.onWordLongClick(adapter, view, position, helper.getAdapterPosition());
                return false;
            }
        });
        wordBookAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child ids other than the two below fall through the switch without action.
                switch (view.getId()) {
                    case R.id.iv_word_read://点击播放
                        itemActionListener.onWordReadClick(adapter, view, position, helper.getAdapterPosition());
                        break;
                    case R.id.tv_word_info_hide:
                        // Nothing in this adapter sets the flag back to false. notifyItemChanged
                        // rebinds just that word's row.
                        bean.getBeans().get(position).setIs_show_translate(true);
                        wordBookAdapter.notifyItemChanged(position);
                        try {
                            // A catch-all wraps the call, so a tracking failure cannot undo the
                            // reveal, which has already happened above.
                            AnalyticsUtils.track("showWordPara", new JSONObject());
                        }catch (Exception e){e.printStackTrace();}

                        break;
                }
            }
        });
    }
}
