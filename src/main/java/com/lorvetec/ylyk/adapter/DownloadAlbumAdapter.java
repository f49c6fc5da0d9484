/*
 * Shows downloaded albums in a BaseQuickAdapter list, one row per DownloadAlbumBean with name,
 * downloaded-lesson count and cover. The library calls convert for each row, which casts the item
 * and hands it to bindAlbumItem. Taps on the row's body and on its right-hand control are reported
 * to the optional OnAlbumActionListener as data positions.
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
import com.lorvetec.ylyk.bean.DownloadAlbumBean;

import java.util.List;

public class DownloadAlbumAdapter extends BaseQuickAdapter {
    private OnAlbumActionListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAlbumItem(helper, (DownloadAlbumBean)item);
    }

    public void setListener(OnAlbumActionListener listener) {
        this.listener = listener;
    }

    public DownloadAlbumAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindAlbumItem(final BaseViewHolder holder, DownloadAlbumBean item) {
        holder.setText(R.id.name, item.getName());
        // For a size of 4 the text reads "已下载4节课程".
        holder.setText(R.id.size, "已下载" + item.getSize() + "节课程");
        ImageView imageView = (ImageView) holder.getView(R.id.album_img);
        // The cover comes from the album of the first entry in the item's download list, so that
        // list must hold at least one entry.
        Glide.with(getContext()).load(item.getDownloadExtraBeen().get(0).getAlbum().getAlbumImgUrl()).into(imageView);

        holder.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The position is read at click time and reduced by the header count, so it
                    // indexes the data list rather than the adapter: with one header, adapter
                    // position 3 gives 2.
                    listener.onActionClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.getView(R.id.content_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onContentClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    public interface OnAlbumActionListener {
        void onActionClick(int pos);

        void onContentClick(int pos);
    }
}
