/*
 * Lists the downloaded courses of one album, one row per DownloadExtraBean, through the same
 * convert-to-bind path as the other quick adapters here. Each row shows a title and image, hides
 * the album name view, and hides its divider on the last row. Taps on the body and on the
 * right-hand control go to the optional OnItemActionListener as data positions.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DownloadExtraBean;

import java.util.List;

public class DownloadAlbumListAdapter extends BaseQuickAdapter {
    private OnItemActionListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DownloadExtraBean)item);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public DownloadAlbumListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindItem(final BaseViewHolder holder, DownloadExtraBean item) {
        holder.setText(R.id.download_title, item.getName());
        holder.setVisible(R.id.download_album, false);
        final ImageView imageView = (ImageView) holder.getView(R.id.download_course_img);
        Glide.with(getContext()).load(item.getImgUrl()).into(imageView);

        // The header count is subtracted so pos indexes getData(). With five items, the row at pos
        // 4 hides last_view and rows 0 to 3 show it.
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        holder.setVisible(R.id.last_view, getData().size() - 1 != pos);

        holder.getView(R.id.content_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The position is read again at click time rather than reused from pos, so it
                    // follows rows that have moved since binding.
                    listener.onContentClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // Same position arithmetic as the content tap. Without a listener the tap is
                    // only tracked.
                    listener.onActionClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    public interface OnItemActionListener {
        void onActionClick(int pos);

        void onContentClick(int pos);
    }
}
