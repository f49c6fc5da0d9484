/*
 * Lists the other courses a word appears in as RecyclerView rows. Each row shows the course name,
 * an optional sentence with the word highlighted, and a rounded cover image loaded through Glide.
 * A row tap goes to an optional listener set after construction, and the tap is then reported to
 * the analytics auto-track helper.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook.wordDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.Leson.WordDetailBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TextHelper;

import java.util.List;

class OtherSourceAdapter extends RecyclerView.Adapter<OtherSourceAdapter.ViewHolder> {

    /**
     * Receives the tapped source and its adapter position.
     */
    interface OnItemClickListener {
        void onItemClick(WordDetailBean.DataBean.OtherSourceBean sourceBean, int position);
    }

    private List<WordDetailBean.DataBean.OtherSourceBean> items;
    private OnItemClickListener listener;
    /**
     * The word to highlight inside each source sentence.
     */
    private String word;
    private Context context;

    OtherSourceAdapter(Context context, List<WordDetailBean.DataBean.OtherSourceBean> items, String word) {
        this.context = context;
        // The list is kept by reference, and getItemCount reads its size on each call.
        this.items = items;
        this.word = word;
    }

    @Override
    public OtherSourceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout parameters but is not attached, as
        // RecyclerView requires.
        View view = LayoutInflater.from(this.context).inflate(2131558898, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SensorsDataInstrumented
    private void onRootClick(WordDetailBean.DataBean.OtherSourceBean sourceBean, int position, View view) {
        if (listener != null) {
            listener.onItemClick(sourceBean, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WordDetailBean.DataBean.OtherSourceBean sourceBean = items.get(position);

        holder.tvOtherTitle.setText(sourceBean.getCourseName());

        // An empty or null sentence hides the sentence view; otherwise its plain text is set
        // first.
        if (TextUtils.isEmpty(sourceBean.getWordSentence()))
            holder.tvOtherSource.setVisibility(View.GONE);
        else {
            holder.tvOtherSource.setVisibility(View.VISIBLE);
            holder.tvOtherSource.setText(sourceBean.getWordSentence());
        }

        // This runs even when the sentence is empty, on the hidden view.
        TextHelper.highlightWord(holder.tvOtherSource, sourceBean.getWordSentence(), word, 0);

        // Both sides of the image are dp2px(60) divided by 1.2 and truncated; if dp2px(60) returns
        // 180, the image is sized at 150 by 150.
        Glide.with(this.context)
                .load(sourceBean.getCourseCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                .placeholder(2131624260)
                .error(2131624260)
                .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                .into(holder.ivOtherIcon);

        // The lambda captures the bean and position as they were at bind time.
        holder.rlRoot.setOnClickListener(v -> onRootClick(sourceBean, position, v));
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_other_icon)
        ImageView ivOtherIcon;
        @BindView(R.id.tv_other_title)
        TextView tvOtherTitle;
        @BindView(R.id.tv_other_source)
        TextView tvOtherSource;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
