/*
 * Lists downloads in progress, each row backed by a MoreDownloadBean whose JSON extra supplies the
 * course name, album name and image. Binding a row puts a state listener on the bean that repaints
 * the row through updateItemState, which first checks that the holder still shows that bean's
 * course. When a bean reaches state 4, updateItemState posts a completion DownloadChangeEvent on
 * EventBus and queues the bean to the handler, which removes it from the data list and notifies
 * the row removal. Delete and content taps reach the ItemActionListener as data indexes, with
 * header rows subtracted.
 */
package com.lorvetec.ylyk.adapter;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DownloadExtraBean;
import com.lorvetec.ylyk.dao.MoreDownloadBean;
import com.lorvetec.ylyk.event.DownloadChangeEvent;
import com.lorvetec.ylyk.listener.DownloadStateListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DownloadingAdapter extends BaseQuickAdapter {

    /**
     * One parser is reused on every bind to read the bean's extra JSON into a DownloadExtraBean.
     */
    private Gson gson = new Gson();
    private ItemActionListener listener;
    /**
     * Completed beans are posted here in obj; removal from the data list and the matching
     * notifyItemRemoved happen together when the message runs, so data and view stay in step.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // indexOf matches by the bean's equals and gives -1 for a bean already gone, so a late
            // or repeated message changes nothing.
            int position = getData().indexOf(message.obj);
            if (position >= 0) {
                getData().remove(position);
                // The adapter row is the data index plus the header count, e.g. index 2 with one
                // header is row 3.
                DownloadingAdapter.this.notifyItemRemoved(position + getHeaderLayoutCount());
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for a
            // plain Handler.
            return false;
        }
    });

    public DownloadingAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindDownloadItem(helper, (MoreDownloadBean) o);
    }

    /**
     * All three callbacks only call updateItemState, so state, progress and error updates pass the
     * same course check; the holder captured here may later show another bean, which that check
     * catches.
     */
    protected void bindDownloadItem(final BaseViewHolder holder, final MoreDownloadBean bean) {
        bean.setListener(new DownloadStateListener() {
            @Override
            public void onStateChange(MoreDownloadBean downloadBean) {
                updateItemState(holder, downloadBean);
            }

            @Override
            public void onProgress(MoreDownloadBean downloadBean) {
                updateItemState(holder, downloadBean);
            }

            @Override
            public void onError(MoreDownloadBean downloadBean, String msg, Exception e) {
                updateItemState(holder, downloadBean);
            }
        });
        DownloadExtraBean data = this.gson.fromJson(bean.getExtra(), DownloadExtraBean.class);
        holder.setText(R.id.course_name, data.getName());
        // Any failure reading the album name, such as a missing album, falls back to empty
        // text.
        try {
            holder.setText(R.id.album_name, data.getAlbum().getName());
        } catch (Exception e) {
            holder.setText(R.id.album_name, "");
        }
        holder.getView(R.id.right_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EasySwipeMenuLayout) holder.getView(R.id.es)).resetStatus();
                if (listener != null) {
                    // The index is the adapter position minus headers; a holder with no position
                    // gives -1 minus the header count, a negative value.
                    listener.onDeleteClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
        holder.getView(R.id.content_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
        ImageView img = holder.getView(R.id.download_course_img);
        // A failed load shows hold41_1; the image is center-cropped, and both the source and the
        // resized image go to the disk cache.
        Glide.with(getContext()).load(data.getImgUrl()).error(R.mipmap.hold41_1).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
        updateItemState(holder, bean);
    }

    private void updateItemState(BaseViewHolder holder, MoreDownloadBean bean) {
        List<MoreDownloadBean> items = getData();
        // getAdapterPosition returns -1 for a holder no longer in the list, so pos is negative and
        // the range check skips the update.
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        // Matching course ids keeps a bean's callback from painting a holder rebound to another
        // course; e.g. a holder now showing course 7 ignores updates from course 3.
        if (pos >= 0 && pos < items.size() && items.get(pos).getCourseId() == bean.getCourseId())
            switch (bean.getState()) {
                case 0:
                case 1:
                    holder.setText(R.id.state_text, "等待下载");
                    holder.setTextColor(R.id.state_text, Color.parseColor("#99000000"));
                    // Progress is treated as a fraction and truncated to a whole percent, e.g.
                    // 0.456 gives 45.
                    holder.<ProgressBar>getView(R.id.progressBar).setProgress((int) (bean.getProgress()*100));
                    break;
                case 2:
                    if (items.get(pos).getCourseId() == bean.getCourseId()) {
                        // The text uses the same truncation, so 0.999 shows 99.
                        holder.setText(R.id.state_text, "正在下载" + (int) (bean.getProgress()*100) + "%");
                        holder.setTextColor(R.id.state_text, Color.parseColor("#00C0AD"));
                        holder.<ProgressBar>getView(R.id.progressBar).setProgress((int) (bean.getProgress()*100));
                    }
                    break;
                case 3:
                    holder.setText(R.id.state_text, "已暂停");
                    holder.setTextColor(R.id.state_text, Color.parseColor("#99000000"));
                    holder.<ProgressBar>getView(R.id.progressBar).setProgress((int) (bean.getProgress()*100));
                    break;
                case 4:
                    // The size check keeps items.get(pos) in range. On completion, one event with
                    // this bean is posted, and the bean leaves the data list together with the row
                    // removal notice afterwards.
                    if (items.size() > pos && items.get(pos).getCourseId() == bean.getCourseId()
                            && !handler.hasMessages(0, bean)) {
                        DownloadChangeEvent event = new DownloadChangeEvent();
                        event.setComplete(true);
                        ArrayList<MoreDownloadBean> downloadBeans = new ArrayList<>();
                        downloadBeans.add(bean);
                        event.setDownloadBeans(downloadBeans);
                        EventBus.getDefault().post(event);
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        // The bean itself is passed, so its current index is found when the
                        // message runs.
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    }
                    break;
                case 5:
                    holder.setText(R.id.state_text, "下载错误");
                    holder.setTextColor(R.id.state_text, Color.parseColor("#99000000"));
                    holder.<ProgressBar>getView(R.id.progressBar).setProgress((int) (bean.getProgress()*100));
                    break;
            }
    }

    /**
     * A null listener is allowed; taps are then ignored.
     */
    public void setItemListener(ItemActionListener itemListener) {
        this.listener = itemListener;

    }

    /**
     * Both positions are data-list indexes with header rows removed.
     */
    public interface ItemActionListener{
        void onDeleteClick(int position);
        void onContentClick(int position);
    }
}
