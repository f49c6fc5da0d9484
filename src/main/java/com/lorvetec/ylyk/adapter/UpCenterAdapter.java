/*
 * Binds video rows. bindVideo reads the bean's strings, formats the publish date and duration, and
 * fills the text views. It then starts an AvatarUploader call whose success callback loads the
 * returned path into the thumbnail. That callback can arrive after the holder has been recycled,
 * so the icon's tag under key R.id.icon records which url the row wants now, and the callback
 * checks it before drawing.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.UpUserVideoListBean;
import com.lorvetec.ylyk.fragment.upload.AvatarUploader;
import com.lorvetec.ylyk.utils.time.DurationFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UpCenterAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindVideo(helper,(UpUserVideoListBean)item);
    }

    public UpCenterAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    protected void bindVideo(BaseViewHolder holder,UpUserVideoListBean bean)
    {
        String video_name_zh=bean.getVideo_name_zh();
        String view_count=bean.getView_count();
        String duration=bean.getDuration();
        String publish_time=bean.getPublish_time();
        String durationStr="";
        // publish_time holds seconds; times 1000 gives the milliseconds Date expects, formatted as
        // year-month-day in the device's default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(publish_time)*1000)); ;
        try{
            // A duration that is null or not an integer makes parseInt throw; the empty catch then
            // leaves durationStr as "", so the duration view shows nothing.
            durationStr=DurationFormatter.formatSeconds(Integer.parseInt(duration));
        }catch (Exception e){

        }
        holder.setText(R.id.title_ch,video_name_zh);
        holder.setText(R.id.view_content,"播放量:"+view_count);
        holder.setText(R.id.duration,durationStr);
        holder.setText(R.id.in_time,time);
        String url=bean.getThumb_url();
        // The icon is cleared here and set only in onSuccess, and only if the view is still bound
        // to this url. On failure the icon stays empty.
        final ImageView icon=holder.getView(R.id.icon);
        icon.setTag(R.id.icon,url);
        // Clearing cancels any Glide request still pending from an earlier bind of this recycled
        // view.
        Glide.with(YLApp.getAppContext()).clear(icon);
        icon.setImageDrawable(null);
        AvatarUploader avatarUploader=new AvatarUploader(new AvatarUploader.ImageLoadCallback() {
            @Override
            public void onSuccess(String path, String id) {
                // Null-safe comparison: a callback whose url no longer equals the tag belongs to
                // an earlier binding and is dropped.
                if (url==null ? icon.getTag(R.id.icon)!=null : !url.equals(icon.getTag(R.id.icon))) {
                    return;
                }
                Glide.with(YLApp.getAppContext()).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
            }
            @Override
            public void onFailure(String path, String id) {

            }
        });

        try {
            avatarUploader.upload(url,"icon");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
