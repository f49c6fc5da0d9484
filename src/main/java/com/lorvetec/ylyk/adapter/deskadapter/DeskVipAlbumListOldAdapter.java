/*
 * Binds desk album rows with a cover whose placeholder comes from YLApp.defaultIcons, plus a
 * title, a lesson-progress line, an update marker driven by courseList and a purchase-status label
 * driven by purchaseList. Unlike the row binding in DeskVipAlbumListAdapter, it sets no error
 * image, ignores the user's VIP data when choosing the label, and has no update-count tag. convert
 * hands every row to bindAlbumItem.
 */
package com.lorvetec.ylyk.adapter.deskadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.DeskDataBean;
import com.lorvetec.ylyk.bean.HomeBean;
import com.lorvetec.ylyk.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class DeskVipAlbumListOldAdapter extends BaseQuickAdapter<DeskDataBean, BaseViewHolder> {

    /**
     * Index into YLApp.defaultIcons that picks the placeholder shown while each cover loads.
     * Nothing in this class assigns it, so it keeps Java's default of 0.
     */
    private int defaultIconIndex;
    /**
     * Purchased albums, searched by album id. While this is null or empty, every row's vip_time
     * label is hidden.
     */
    private List<AlbumMYPurchaseBean> purchaseList;//cache
    /**
     * Starts empty. Any entry whose album id matches the row's desk_info id shows the update
     * marker and ends binding for that row.
     */
    private List<HomeBean.CourseBean.DayCourseDataBean> courseList = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, DeskDataBean albumBean) {
        bindAlbumItem(helper, albumBean);
    }

    protected void bindAlbumItem(BaseViewHolder helper, DeskDataBean albumBean) {
        // The header count is subtracted so the child-click position indexes the data list.
        helper.getView(R.id.imv_more).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        ImageView icon = helper.getView(R.id.album_icon);
        int defaultIcon = YLApp.defaultIcons[defaultIconIndex];
        // Type "2" rows prefer the last extra cover tagged "3_4". They fall back to cover_url when
        // no entry matches or when the list is null or empty.
        if (albumBean.getDesk_info().getType().equals("2")) {
            List<DeskDataBean.ExtCoverUrlBean> list = albumBean.getExt_cover_url();
            if (list != null && list.size() > 0) {
                String cover_url = albumBean.getCover_url();
                for (DeskDataBean.ExtCoverUrlBean book_url : list) {
                    if (book_url.getTypeX().equals("3_4")) {
                        cover_url = book_url.getUrl();
                    }
                }
                Glide.with(YLApp.getAppContext()).load(cover_url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultIcon).into(icon);
            } else {
                Glide.with(YLApp.getAppContext()).load(albumBean.getCover_url()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultIcon).into(icon);
            }
        } else {
            Glide.with(YLApp.getAppContext()).load(albumBean.getCover_url()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultIcon).into(icon);

        }
        helper.setText(R.id.album_title, albumBean.getName());
        String course_count = albumBean.getCourse_count();
        String is_finished = albumBean.getIs_finished();
        String listenNumStr = albumBean.getListen_course_set();
        // Progress line: is_finished "1" yields the total form, and anything else yields the
        // updated-to form. For example, count "8", not finished, and last "3" give "更新至8课 |
        // 上次学习3课".
        StringBuffer sb = new StringBuffer();
        if (course_count != null) {
            if ("1".equals(is_finished)) {
                sb.append("共").append(course_count).append("课 ");
            } else {
                sb.append("更新至").append(course_count).append("课 ");
            }
        }

        if (!"".equals(listenNumStr) && !"null".equals(listenNumStr) && !"false".equals(listenNumStr) && !"0".equals(listenNumStr) && listenNumStr != null) {
            sb.append("| 上次学习").append(listenNumStr).append("课");
        }
        helper.setText(R.id.all_and_last_time, sb);
        View vipUpdateView = helper.getView(R.id.update);

        // On the first match the method returns, so the vip_time label below keeps whatever state
        // the recycled view already had.
        for (HomeBean.CourseBean.DayCourseDataBean item : courseList) {
            if (item != null && item.getAlbum_id().equals(albumBean.getDesk_info().getId())) {
                vipUpdateView.setVisibility(View.VISIBLE);
                return;
            }
        }
        vipUpdateView.setVisibility(View.GONE);
        AlbumMYPurchaseBean purchaseBean = null;
        boolean isPurchase = false;
        if (purchaseList != null && purchaseList.size() > 0) {
            for (AlbumMYPurchaseBean data : purchaseList) {
                if (data.getAlbum_id().equals(albumBean.getAlbum_id())) {
                    purchaseBean = data;
                    isPurchase = true;
                    break;
                }
            }
        }
        TextView vipTimeTv = (TextView) helper.getView(R.id.vip_time);
        if (isPurchase) {
            // The label is made visible only after its text is chosen, so an exception from
            // parsing leaves its visibility as it was.
            try {
                //获取当前时间
                long now = System.currentTimeMillis();
                //永久有效值
                long permanentTime = DateUtil.toMillis("2099-01-01 00:00:00");

                SimpleDateFormat template = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDateTime = template.parse(purchaseBean.getStart_time());
                String startTime = DateUtil.formatDate(startDateTime.getTime());

                Date endDateTime = template.parse(purchaseBean.getEnd_time());
                String endTime = DateUtil.formatDate(endDateTime.getTime());

                //获取结束时间，开始时间
                long endMiles = DateUtil.toMillis(purchaseBean.getEnd_time());
                long startMiles = DateUtil.toMillis(purchaseBean.getStart_time());

                // Checks run in order: permanence threshold, then now within (start, end] as
                // active, then now at or before start as not yet open, and otherwise expired.
                if (endMiles >= permanentTime) {//永久有效
                    vipTimeTv.setText("永久有效");
                } else if (now <= endMiles && now > startMiles) {//未过期
                    vipTimeTv.setText(endTime.replaceAll("\\.", "-") + "到期");

                } else if (now <= startMiles) {//未开班
                    vipTimeTv.setText(String.format("开班日期: %s", startTime.replaceAll("\\.", "-")));
                } else {//过期
                    vipTimeTv.setText("已过期");
                }
                vipTimeTv.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            vipTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Passes layout id 0 and no data list to the base adapter. Because the constructor is
     * protected, only subclasses or code in the same package can create an instance.
     */
    protected DeskVipAlbumListOldAdapter() {
        super(0);
    }
}
