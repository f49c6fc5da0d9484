/*
 * Binds DownloadingFreeFragment download items into two row layouts, view type 0 for in-progress
 * downloads and 1 for finished ones. Each bind parses the bean's extra JSON for name, album,
 * duration and cover, picks a type icon and cover source from the type given to the constructor,
 * and sets the edit-mode checkbox. In-progress rows give their bean a DownloadStateListener that
 * redraws status text and progress bar through updateProgress and, on state 4, calls the
 * DownloadCompleteListener. Taps go to an ItemActionListener as data positions, split into
 * content, completed and delete clicks.
 */
package com.lorvetec.ylyk.adapter.download;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DownloadExtraBean;
import com.lorvetec.ylyk.dao.MoreDownloadBean;
import com.lorvetec.ylyk.fragment.download.DownloadingFreeFragment;
import com.lorvetec.ylyk.fragment.upload.AvatarUploader;
import com.lorvetec.ylyk.listener.DownloadStateListener;
import com.lorvetec.ylyk.utils.format.DurationFormatter;

import java.util.List;

@NBSInstrumented
public class FreeDownloadingAdapter extends BaseMultiItemQuickAdapter<DownloadingFreeFragment.DownloadItem, BaseViewHolder> {

    private Gson gson = new Gson();

    private boolean editMode = false;

    /**
     * Set once by the constructor and applied to every row in bindItem's switch: 0 and 1 use the
     * listen icon, 2 the video icon; any other value sets neither icon nor cover.
     */
    private int itemType;

    private ItemActionListener itemListener;

    /**
     * Notified when a tracked download reaches state 4; while null, completion sends no notice.
     */
    private DownloadCompleteListener completeListener;


    public FreeDownloadingAdapter(List<DownloadingFreeFragment.DownloadItem> data, int type) {
        super(data);
        itemType = type;
        // Maps the view type each item reports to its layout, so the base adapter inflates the
        // matching layout for each row.
        addItemType(0, R.layout.item_free_downloading);
        addItemType(1, R.layout.item_free_download_success);

    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingFreeFragment.DownloadItem item) {
        bindItem(helper,item);
    }


    protected void bindItem(BaseViewHolder holder, DownloadingFreeFragment.DownloadItem item) {

        MoreDownloadBean bean = item.getBean();
        DownloadExtraBean extraBean = NBSGsonInstrumentation.fromJson(gson, bean.getExtra(), DownloadExtraBean.class);


        holder.setText(R.id.course_name,extraBean.getName());
        // Any exception while reading the album, such as a missing album, falls back to empty
        // text.
        try {
            holder.setText(R.id.album_name,extraBean.getAlbum().getName());
        }catch (Exception e){
            holder.setText(R.id.album_name,"");
        }
        holder.setText(R.id.vocabulary_Or_Duration, DurationFormatter.format(extraBean.getDuration()));
        final ImageView imageView = holder.getView(R.id.download_course_img);
        ImageView typeImg = holder.getView(R.id.img_type);

        switch (itemType){
            case 0:
                typeImg.setImageResource(R.mipmap.free_listen);
                // Type 0 loads the cover straight from the image URL, with DiskCacheStrategy.ALL
                // and the hold41_1 image on error; type 1 sets only the icon and leaves the image
                // view as it is.
                Glide.with(getContext()).load(extraBean.getImgUrl()).error(R.mipmap.hold41_1).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                break;
            case 1:
                typeImg.setImageResource(R.mipmap.free_listen);
                break;
            case 2:
                typeImg.setImageResource(R.mipmap.free_video);
                // Type 2 passes the image URL to AvatarUploader.upload with the tag "icon" and
                // loads the cover only when onLoadSuccess delivers a cdnUrl; the image view is
                // final so that callback can reach it. A thrown exception is only printed, leaving
                // the cover unchanged.
                AvatarUploader avatarUploader = new AvatarUploader(new AvatarUploader.ImageLoadCallback() {
                    @Override
                    public void onLoadStart(String requestId, String path) {

                    }

                    @Override
                    public void onLoadSuccess(String requestId, String cdnUrl) {
                        Glide.with(getContext()).load(cdnUrl).error(R.mipmap.hold41_1).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    }
                });
                try {
                    avatarUploader.upload(extraBean.getImgUrl(),"icon");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


        if(editMode){
            holder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        holder.getView(R.id.checkbox).setSelected(bean.isCheck());

        holder.getView(R.id.right_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ((EasySwipeMenuLayout) holder.getView(R.id.es)).resetStatus();
                if (itemListener != null) {
                    itemListener.onDeleteClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This is the view type chosen for this row, so only in-progress rows track download
        // state; finished rows get no state listener.
        if(holder.getItemViewType() == 0){


            // Every callback redraws this holder. The listener keeps the holder, which may later
            // be rebound to another row; updateProgress checks for that before writing.
            bean.setListener(new DownloadStateListener() {
                @Override
                public void onProgress(MoreDownloadBean bean) {
                    updateProgress(holder,bean);
                }

                @Override
                public void onStateChange(MoreDownloadBean bean) {

                    updateProgress(holder,bean);

                }

                @Override
                public void onError(MoreDownloadBean bean, String errorMsg, Exception exception) {

                    updateProgress(holder,bean);

                }
            });

            holder.getView(R.id.content_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (itemListener != null) {
                        itemListener.onContentClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Draws the current state once at bind time so the row is correct before the next
            // callback arrives.
            updateProgress(holder,bean);


        }else {
            // Finished rows report content taps as completed clicks instead of content clicks.
            holder.getView(R.id.content_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (itemListener != null) {
                        itemListener.onCompletedClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }


    }

    /**
     * Redraws one row's state text, colour and progress bar from the bean. The holder's adapter
     * position minus headers gives the data index; a negative value, as when the holder is
     * detached, or one past the list skips the update. The course id at that index must equal the
     * bean's, so a callback for a download whose holder now shows another course changes nothing.
     * States other than 0 to 5 also change nothing.
     */
    private void updateProgress(BaseViewHolder holder,MoreDownloadBean bean){


        List<DownloadingFreeFragment.DownloadItem> data = getData();
        int postion = holder.getAdapterPosition() - getHeaderLayoutCount();

        if(postion>=0 && postion < data.size() && data.get(postion).getBean().getCourseId() == bean.getCourseId()){
            switch (bean.getState()){
                // waiting
                case 0:
                case 1:
                    holder.setText(R.id.state_text,"等待下载");
                    holder.setTextColor(R.id.state_text, Color.parseColor("#7f000000"));
                    // Progress times 100 is truncated: a progress of 0.456 sets the bar to 45.
                    holder.<ProgressBar>getView(R.id.progressBar).setProgress((int) (bean.getProgress() * 100));
                    break;

                // paused
                case 3:
                    holder.setText(R.id.state_text,"已暂停");
                    holder.setTextColor(R.id.state_text, Color.parseColor("#7f000000"));
                    holder.<ProgressBar>getView(R.id.progressBar).setProgress((int) (bean.getProgress() * 100));
                    break;

                // downloading
                case 2:
                    if(data.get(postion).getBean().getCourseId() == bean.getCourseId()){
                        // The same truncated percentage is appended to the text, so 0.456 shows 45
                        // followed by %.
                        holder.setText(R.id.state_text,"正在下载" + (int) (bean.getProgress() * 100)+"%");
                        holder.setTextColor(R.id.state_text, Color.parseColor("#00C0AD"));
                        holder.<ProgressBar>getView(R.id.progressBar).setProgress((int) (bean.getProgress() * 100));
                    }

                    break;
                // error
                case 5:
                    holder.setText(R.id.state_text,"下载错误");
                    holder.setTextColor(R.id.state_text, Color.parseColor("#7f000000"));
                    holder.<ProgressBar>getView(R.id.progressBar).setProgress((int) (bean.getProgress() * 100));
                    break;

                // completed
                case 4:
                    if(data.size() <= postion){
                        return;
                    }

                    // A completed download leaves the row's text and bar untouched and only
                    // notifies completeListener, when one is set.
                    if(data.get(postion).getBean().getCourseId() == bean.getCourseId() && completeListener!=null){
                            completeListener.onComplete();
                    }

                    break;
            }
        }

    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * A change reloads every row so checkbox visibility follows the flag; an unchanged value
     * triggers no rebind.
     */
    public void setEditMode(boolean editMode) {
        if(editMode != this.editMode){
            this.editMode = editMode;
            notifyDataSetChanged();
        }

    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCompleteListener(DownloadCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Positions passed here are data positions with header views subtracted.
     */
    public interface ItemActionListener {
        void onCompletedClick(int position);
        void onDeleteClick(int position);

        void onContentClick(int position);
    }


    public interface DownloadCompleteListener{
        void onComplete();
    }
}
