/*
 * Lists downloaded courses from MoreDownloadBean records, each carrying its course details as a
 * JSON string that is parsed on every bind. Rows show title, album name and a centre-cropped
 * image, plus a checkbox that appears only in edit mode and reflects the record's check flag.
 * setEditMode redraws all rows only when the mode actually changes. Taps on the body and on the
 * right-hand control go to the optional OnCourseActionListener with the data position.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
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

import java.util.List;

@NBSInstrumented
public class DownloadCourseAdapter extends BaseQuickAdapter {
    private OnCourseActionListener listener;
    /**
     * Starts false, so checkboxes stay hidden until setEditMode(true) is called.
     */
    private boolean editMode = false;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCourseItem(helper, (MoreDownloadBean)item);
    }

    public DownloadCourseAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindCourseItem(final BaseViewHolder holder, MoreDownloadBean item) {
        // the course details are stored as JSON in the download record
        Gson gson = new Gson();
        String extra = item.getExtra();
        // The instanceof test is always true for this fresh Gson, so the instrumented parser
        // always runs, once per bind.
        DownloadExtraBean extraBean = !(gson instanceof Gson)
                ? gson.fromJson(extra, DownloadExtraBean.class)
                : NBSGsonInstrumentation.fromJson(gson, extra, DownloadExtraBean.class);
        holder.setText(R.id.download_title, extraBean.getName());
        // A missing album or album name clears the text, so a recycled row does not keep the
        // previous course's album name.
        if (extraBean.getAlbum() != null && extraBean.getAlbum().getName() != null) {
            holder.setText(R.id.download_album, extraBean.getAlbum().getName());
        } else {
            holder.setText(R.id.download_album, "");
        }
        final ImageView imageView = (ImageView) holder.getView(R.id.download_course_img);
        Glide.with(getContext()).load(extraBean.getImgUrl()).centerCrop().into(imageView);
        // Visibility is set in both branches because rows are recycled, and for the same reason
        // the selected state below is set on every bind.
        if (editMode) {
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        // The checkbox shows the record's check flag only through its selected state, so a changed
        // flag appears only after the row is bound again.
        holder.getView(R.id.checkbox).setSelected(item.isCheck());

        holder.getView(R.id.content_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The header count is subtracted so the listener gets an index into the data
                    // list, read at click time.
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
                    listener.onActionClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Setting the same mode again does nothing and avoids a full redraw. A change, such as
        // false to true, rebinds every row so each checkbox appears.
        if (editMode != this.editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnCourseActionListener listener) {
        this.listener = listener;
    }


    public interface OnCourseActionListener {
        void onActionClick(int pos);

        void onContentClick(int pos);
    }
}
