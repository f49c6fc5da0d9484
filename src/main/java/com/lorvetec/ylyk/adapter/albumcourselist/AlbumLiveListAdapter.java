/*
 * Binds live-session rows. bindLive builds the cover address and loads it with a placeholder
 * chosen once per adapter, then fills title, start time and teacher. It labels each session as not
 * started, live or replay by comparing the current time in seconds with the bean's begin and end
 * times.
 */
package com.lorvetec.ylyk.adapter.albumcourselist;

import android.graphics.Color;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.LiveAlbumListBean;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.List;

public class AlbumLiveListAdapter extends BaseQuickAdapter {
    private int coverIndex = 0;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLive(helper, (LiveAlbumListBean.ListBean) item);
    }

    public AlbumLiveListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Same placeholder choice as the course list: a value from 0 to 8, fixed for all rows of
        // this adapter.
        this.coverIndex = (int) (Math.random() * 9);
        if (coverIndex >= YLApp.coverPlaceholders.length) {
            coverIndex = 8;
        }
    }

    protected void bindLive(BaseViewHolder holder, LiveAlbumListBean.ListBean bean) {
        if (bean != null) {
            String oldUrl=bean.getCover_url();
            // With no stored CDN id, get returns the "" default and cover_url is used unchanged.
            // Otherwise the prefix for that id and the bean's bucket id is prepended.
            String cdnId = (String) SpUtils.get(YLApp.getAppContext(), "CDN_QINIU_SID", "");
            String url=oldUrl;
            if (!"".equals(cdnId)) {
                url = YLApp.getCdnPrefix(cdnId, bean.getCover_bucket_sid()) + oldUrl;
            }
            int replace=YLApp.coverPlaceholders[coverIndex];
            ImageView imageView = holder.getView(R.id.download_course_img);
            Glide.with(getContext()).load(url).fitCenter().error(replace).placeholder(replace).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            holder.setText(R.id.course_name, bean.getTitle());
            // begin_time is in seconds; the literal 1000L makes the product long, so the
            // millisecond value cannot overflow int.
            holder.setText(R.id.tv_live_time,"开播时间："+ DateUtil.formatDateTime(bean.getBegin_time()*1000L));
            holder.setText(R.id.course_teacher_name,bean.getTeacher_name());
            RCRelativeLayout root=holder.getView(R.id.rc_live_state);
            RelativeLayout state_root=holder.getView(R.id.rl_live_state);
            TextView live_state=holder.getView(R.id.tv_live_state);
            long current_time=System.currentTimeMillis()/1000;
            // Both bounds count as live. With begin 1000 and end 2000, now 999 is not started,
            // 1000 through 2000 are live, and 2001 is replay. Only the live state uses #FF6666.
            if (current_time<bean.getBegin_time()){
                live_state.setText("未开始");
                state_root.setBackgroundColor(Color.parseColor("#00C0AD"));
            }else if(current_time>bean.getEnd_time()){
                live_state.setText("回放");
                state_root.setBackgroundColor(Color.parseColor("#00C0AD"));
            }else{
                live_state.setText("正在直播");
                state_root.setBackgroundColor(Color.parseColor("#FF6666"));
            }

            root.setClipBackground(true);
        }

    }

}
