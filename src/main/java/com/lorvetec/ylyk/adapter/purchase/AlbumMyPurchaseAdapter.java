/*
 * Binds each purchased album to a row: name and cover, an add entry, a renew entry and a validity
 * line in tv_time. The add entry depends on xdy_info's wechat and on the time since start, and the
 * renew entry depends on album_id. A live paytype then hides both, and the validity branch hides
 * the add entry again once the purchase has expired, so these steps must stay in this order. Taps
 * on tv_renew and tv_add go to the item-child click listener with the data index.
 */
package com.lorvetec.ylyk.adapter.purchase;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.utils.DateUtil;
import com.zhy.autolayout.AutoFrameLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class AlbumMyPurchaseAdapter extends BaseQuickAdapter<AlbumMYPurchaseBean, BaseViewHolder> {

    public AlbumMyPurchaseAdapter(int layoutResId, @Nullable List<AlbumMYPurchaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlbumMYPurchaseBean albumMYPurchaseBean) {
        bindPurchase(baseViewHolder, albumMYPurchaseBean);
    }

    protected void bindPurchase(BaseViewHolder holder, AlbumMYPurchaseBean item) {
        holder.setText(R.id.tv_name, item.getName());
        Glide.with(getContext()).load(item.getCover_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.desk_more_show)
                .into((ImageView) holder.getView(R.id.iv_album_bg));

        AutoFrameLayout fl_renew = holder.getView(R.id.tv_renew);
        AutoFrameLayout fl_add = holder.getView(R.id.fl_add);
        TextView tv_add = holder.getView(R.id.tv_add);

        // Without xdy_info or its wechat the add entry is hidden. With them it shows for 259200000
        // ms, which is three days, after start_time. For example, a start on Monday 10:00 and now
        // Thursday 11:00 gives 73 hours, so it hides. An unparsable start_time reaches the catch,
        // and the entry shows.
        if (item.getXdy_info() != null && item.getXdy_info().getWechat() != null) {
            try {
                // 开课后三天内显示添加入口
                long time = DateUtil.toMillis(item.getStart_time());
                if (((System.currentTimeMillis()) - time) > 259200000) {
                    fl_add.setVisibility(View.GONE);
                } else {
                    fl_add.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                fl_add.setVisibility(View.VISIBLE);
            }
        } else {
            fl_add.setVisibility(View.GONE);
        }


        if ("6".equals(item.getAlbum_id())) {
            fl_renew.setVisibility(View.VISIBLE);
        } else {
            fl_renew.setVisibility(View.GONE);
        }

        // Runs after both checks above, so a live purchase hides renew and add whatever those
        // checks decided.
        if ("live".equals(item.getPaytype_id())) {
            fl_renew.setVisibility(View.GONE);
            fl_add.setVisibility(View.GONE);
        }

        // Any exception in this block, such as a time that fails to parse, is swallowed and leaves
        // tv_time's text as the holder last had it.
        try {
            TextView tv_time = holder.getView(R.id.tv_time);

            long now = System.currentTimeMillis();
            // 结束时间不早于此时刻视为永久有效
            long date = DateUtil.toMillis("2099-01-01 00:00:00");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both dates are parsed with the pattern and reformatted by DateUtil; any dots are
            // replaced by dashes before display.
            String start_time = DateUtil.formatDate(format.parse(item.getStart_time()).getTime());
            String end_time = DateUtil.formatDate(format.parse(item.getEnd_time()).getTime());
            long end = DateUtil.toMillis(item.getEnd_time());
            long start = DateUtil.toMillis(item.getStart_time());
            // Branches are checked in order. An end at or beyond the far-future mark is permanent.
            // start < now <= end shows the end date plus 到期. now <= start shows the start date.
            // Anything else counts as expired.
            if (end >= date) {
                holder.setText(R.id.tv_time, "永久有效");
            } else if (now <= end && now > start) {
                // When YLApp.getUserInfo().getVipdata() is non-null, tv_time is hidden but its text is still
                // set.
                if (YLApp.getUserInfo().getVipdata() != null) {
                    tv_time.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_time, end_time.replaceAll("\\.", "-") + "到期");
            } else if (now <= start) {
                holder.setText(R.id.tv_time, String.format("开班日期: %s", start_time.replaceAll("\\.", "-")));
            } else {
                if (YLApp.getUserInfo().getVipdata() != null) {
                    tv_time.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_time, "已过期");
                fl_add.setVisibility(View.GONE);
            }

        } catch (Exception ignore) {
        }
        holder.getView(R.id.tv_renew).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.tv_add).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));

    }

}
