/*
 * Binds suggested-video rows from UpUserVideoListBean: the video_name_zh title, the view count, a
 * formatted duration and the publish date. It then fetches the thumbnail through AvatarUploader
 * and shows it in the icon view once the callback reports success. convert casts each item and
 * hands it to bindVideo.
 */
package com.lorvetec.ylyk.adapter.videohome;

import android.util.Log;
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

public class MayLikeVideoAdapter extends BaseQuickAdapter {
  private static final String TAG = "MayLikeVideoAdapter";
  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindVideo(helper, (UpUserVideoListBean) item);
  }

  protected void bindVideo(final BaseViewHolder helper, UpUserVideoListBean videoListBean) {
    String title = videoListBean.getVideo_name_zh();
    String cotent = videoListBean.getView_count();
    String time = videoListBean.getDuration();

    String inteme = videoListBean.getPublish_time();
    Log.e(TAG, inteme);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // publish_time is scaled from seconds to milliseconds before being formatted as
    // year-month-day; a non-numeric value throws here.
    String bookNum = sdf.format(new Date(Long.parseLong(inteme) * 1000));
    // The duration is left blank when it is not a parsable integer, and the parse error is logged.
    String durationString = "";
    try {
      int durationInt = Integer.parseInt(time);
      durationString = DurationFormatter.formatSeconds(durationInt);
    } catch (Exception e) {
      Log.w(TAG, "Invalid duration: " + time, e);
    }
    helper.setText(R.id.title_ch, title)
      .setText(R.id.view_content, "播放量:" + cotent)
      .setText(R.id.duration, durationString)
      .setText(R.id.in_time, bookNum);
    String iconUrl = videoListBean.getThumb_url();
    // The callback captures the holder, so the image goes into whichever row that holder shows
    // when the load finishes. A failure leaves the icon as it was.
    AvatarUploader avatarUploader = new AvatarUploader(new AvatarUploader.ImageLoadCallback() {
      @Override
      public void onFailure(String fileName, String url) {

      }

      @Override
      public void onSuccess(String url, String fileName) {
        ImageView imageView = helper.getView(R.id.icon);
        Glide.with(YLApp.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
      }
    });

    // Exceptions thrown while starting the load are printed, and the row stays without a new
    // thumbnail.
    try {
      avatarUploader.load(iconUrl, "icon");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected MayLikeVideoAdapter() {
    super(0);
  }
}
