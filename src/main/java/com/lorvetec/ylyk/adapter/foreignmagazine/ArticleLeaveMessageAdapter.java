/*
 * Binds one article comment row in a RecyclerView list: avatar, nickname, time, body and the first
 * reply. When showOwnMessages is set, the avatar and name come from the logged-in user instead of
 * the row and the more icon is shown. Otherwise the row's author is shown, and tapping the avatar
 * opens that user's profile. Bodies longer than six measured lines are cut and a look-all link
 * appears. Tapping the link flips the row's is_expand flag and calls notifyItemChanged, so convert
 * runs again and binds the full text.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.OtherInfosActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.ArticleLeaveMessageBean;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DateFormatter;

import java.util.Date;
import java.util.List;

public class ArticleLeaveMessageAdapter extends BaseQuickAdapter<ArticleLeaveMessageBean.ListBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ArticleLeaveMessageBean.ListBean item) {
        bindMessage(helper,item);


    }


    public ArticleLeaveMessageAdapter(int layoutResId, @Nullable List<ArticleLeaveMessageBean.ListBean> data) {
        super(layoutResId, data);
    }
    /**
     * Read on every bind, so after setShowOwnMessages the list must be refreshed before rows
     * already on screen change mode.
     */
    boolean showOwnMessages = false;


    protected void bindMessage(BaseViewHolder holder, ArticleLeaveMessageBean.ListBean item) {
        int[] likeCount = {0};
        int[] liked = {0};
        ImageView headerView = (ImageView) holder.getView(R.id.iv_user_headimg);
        ImageView  moreView= (ImageView) holder.getView(R.id.imv_more);
        if(showOwnMessages){
            moreView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap()
                    .load(YLApp.getUserInfo().getAvatar_url())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_hepburn)
                    .into(headerView);

            holder.setText(R.id.tv_user_name,YLApp.getUserInfo().getNickname());
            holder.getView(R.id.rl_comment_like).setVisibility(View.GONE);

        }else{
            moreView.setVisibility(View.GONE);
            try {
                Glide.with(getContext())
                        .load(item.getUser_info().getAvatar_url())
                        .override(90,90)
                        .placeholder(R.mipmap.icon_hepburn)
                        .error(R.mipmap.icon_hepburn)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(headerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.getView(R.id.rl_comment_like).setVisibility(View.GONE);
            holder.setText(R.id.tv_user_name,item.getUser_info().getNickname());
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",""+item.getUser_info().getId());
                    OtherInfosActivity.start(getContext(),bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // create_time is in seconds. Multiplying by 1000L gives the milliseconds Date expects and
        // keeps the product in long arithmetic.
        holder.setText(R.id.tv_time,DateFormatter.format(new Date(item.getCreate_time()*1000L)));
        // The full content is set on every bind before measuring, so a truncated string left on a
        // recycled view is never the one measured.
        holder.setText(R.id.tv_content,item.getContent());
        TextView look_all = (TextView) holder.getView(R.id.tv_look_all);
        TextView mContentView = (TextView) holder.getView(R.id.tv_content);

        if(item.isIs_expand()){
            look_all.setVisibility(View.GONE);
        }else{
            // Measures the text with the view's own paint at screen width minus 40dp. Only the
            // line count and line-end offsets are used.
            StaticLayout staticLayout = new StaticLayout(mContentView.getText().toString(),mContentView.getPaint(),screenWidth-DensityUtils.dp2px(40),
                    Layout.Alignment.ALIGN_CENTER,1,0,false);
            int lineNum = staticLayout.getLineCount();
            //当行数大于六的时候，显示查看全部链接，并把内容截断到第六行末尾
            if(lineNum <=6){
                look_all.setVisibility(View.GONE);
            }else {
                look_all.setVisibility(View.VISIBLE);
                // getLineEnd(5) is the offset just past the sixth line. For example, if that line
                // ends at 150, the first 147 characters are kept and "..." is appended, so the cut
                // text is still 150 characters long.
                int start = staticLayout.getLineEnd(5);
                String contentAll = mContentView.getText().toString();
                CharSequence sub = contentAll.subSequence(0,start - 3) + "...";
                mContentView.setText(sub);
            }
        }

        try {
            // Only the first child is shown: its teacher name, then a grey reply label rendered
            // from HTML. If reading the children throws, for example when the list is null, the
            // reply block is hidden.
            if(item.getChildren().size()>0){
                holder.getView(R.id.rc_reply).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_reply_name, Html.fromHtml(item.getChildren().get(0).getTeacher_info().getName()+" <font color='#999999'>回复</font>"));
                holder.setText(R.id.tv_reply_content,item.getChildren().get(0).getContent());
            }else{
                holder.getView(R.id.rc_reply).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.getView(R.id.rc_reply).setVisibility(View.GONE);
        }
        look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Flipping the flag and rebinding is the only switch between collapsed and
                // expanded. Once the row is expanded, the rebind hides the link.
                item.setIs_expand(!item.isIs_expand());
                notifyItemChanged(holder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * 是否展示自己发表过的留言
     */
    public void setShowOwnMessages(boolean showOwnMessages) {
        this.showOwnMessages = showOwnMessages;
    }

    /**
     * Read once when the adapter is created; bindMessage subtracts 40dp from it to get the
     * measuring width.
     */
    private int screenWidth = YLApp.getContext().getResources().getDisplayMetrics().widthPixels; // 屏幕宽（像素，如：480px）

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        //重置tv_content的状态
        try {
            // Each time the row is attached, the content view is disabled and re-enabled, which
            // leaves it enabled after one state change. Any failure is only logged.
            TextView mContentView = (TextView) holder.getView(R.id.tv_content);
            mContentView.setEnabled(false);
            mContentView.setEnabled(true);


        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
