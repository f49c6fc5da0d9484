/*
 * Fills each row of a download list from a MoreDownloadBean: the bean's extra field is parsed as
 * JSON into a DownloadExtraBean, whose name, album name and image URL fill the title, album text
 * and cover image. An edit-mode flag, changed through setEditMode, shows or hides every row's
 * checkbox, whose selected state mirrors the bean's check flag. Taps on the content area and on
 * the right-hand view go to the registered ItemClickListener as data-list positions.
 */
package com.lorvetec.ylyk.adapter.download;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DownloadExtraBean;
import com.lorvetec.ylyk.dao.MoreDownloadBean;

@NBSInstrumented
public class FreeDownloadAdapter extends BaseQuickAdapter<MoreDownloadBean, BaseViewHolder> {

    /**
     * Receiver of row taps; it may stay null, in which case taps only reach the tracking calls.
     */
    private ItemClickListener itemListener;
    private boolean editMode;

    @Override
    protected void convert(BaseViewHolder helper, MoreDownloadBean item) {
            bindItem(helper, item);
    }

    /**
     * Called by convert on each bind, so a new Gson is created and the extra JSON is parsed again
     * every time a row is shown or recycled.
     */
    protected void bindItem(BaseViewHolder holder, MoreDownloadBean bean){

        Gson gson = new Gson();
        DownloadExtraBean downloadExtra = NBSGsonInstrumentation.fromJson(gson, bean.getExtra(), DownloadExtraBean.class);
        holder.setText(R.id.download_title,downloadExtra.getName());
        // The album or its name may be absent; clearing the text in that case keeps a recycled row
        // from still showing the previous row's album.
        if(downloadExtra.getAlbum()!=null && downloadExtra.getAlbum().getName()!=null){
            holder.setText(R.id.download_album,downloadExtra.getAlbum().getName());
        }else {
            holder.setText(R.id.download_album,"");
        }

        ImageView imageView = holder.getView(R.id.download_course_img);
        Glide.with(getContext()).load(downloadExtra.getImgUrl()).centerCrop().into(imageView);
        if(editMode){
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        // Selection is applied even while the checkbox is hidden, so it is already correct when
        // edit mode turns on.
        holder.getView(R.id.checkbox).setSelected(bean.isCheck());


        holder.getView(R.id.content_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The adapter position counts header views, so the header count is subtracted:
                // with one header, the row at adapter position 3 reports data position 2.
                if (itemListener != null) {
                    itemListener.onContentClick(holder.getAdapterPosition() - getHeaderLayoutCount());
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
                if (itemListener != null) {
                    itemListener.onDeleteClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }


    public void setEditMode(boolean editMode) {
        // Every row's checkbox depends on this flag, so a change rebinds them all.
        if (editMode != this.editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemClickListener {
        void onDeleteClick(int position);

        void onContentClick(int position);

    }

    protected FreeDownloadAdapter() {
        super(0);
    }

}
