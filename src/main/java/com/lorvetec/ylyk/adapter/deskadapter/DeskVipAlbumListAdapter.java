/*
 * Binds desk album rows. Each row gets a cover image, a title, a lesson-progress line, an update
 * marker, a purchase-status label and an update-count tag. The purchase list is first read from a
 * local cache entry in the constructor. setPurchaseList can later replace it, and doing so rebinds
 * every row. bindAlbumItem reads both courseList and purchaseList each time it binds a row, so
 * changing either list affects rows bound after the change.
 */
package com.lorvetec.ylyk.adapter.deskadapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.DeskDataBean;
import com.lorvetec.ylyk.bean.HomeBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.utils.DateUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class DeskVipAlbumListAdapter extends BaseQuickAdapter<DeskDataBean, BaseViewHolder> {

    /**
     * Course entries matched against each row's desk_info id, where a match shows the update
     * marker. It starts as an empty list rather than null, so the loop in bindAlbumItem runs
     * without a null check.
     */
    private List<HomeBean.CourseBean.DayCourseDataBean> courseList = new ArrayList<>();
    /**
     * Purchased albums, looked up by album id. This stays null until the cache or setPurchaseList
     * supplies a list, and while it is null or empty every row's vip_time label is hidden.
     */
    private List<AlbumMYPurchaseBean> purchaseList;//cache

    @Override
    protected void convert(BaseViewHolder helper, DeskDataBean albumBean) {
        bindAlbumItem(helper, albumBean);
    }

    public DeskVipAlbumListAdapter(@LayoutRes int layoutResId, @Nullable List<DeskDataBean> data) {
        super(layoutResId, data);

        // Reads the cached purchase JSON stored under the "MY_BUY_ALBUM_LIST" key. When no cache
        // row exists, purchaseList stays null until setPurchaseList is called.
        CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
        if (cacheDaoBean != null) {
            String resultStr = cacheDaoBean.getData();

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AlbumMYPurchaseBean objects instead of untyped maps. The parse goes through the NBS
            // instrumentation wrapper around Gson.fromJson.
            Type type = new TypeToken<List<AlbumMYPurchaseBean>>() {
            }.getType();
            purchaseList = NBSGsonInstrumentation.fromJson(gson, resultStr, type);

        }


    }

    /**
     * Replaces the purchase lookup list and rebinds all rows, so each vip_time label is recomputed
     * against the new list.
     */
    public void setPurchaseList(List<AlbumMYPurchaseBean> list) {
        purchaseList = list;
        notifyDataSetChanged();
    }

    protected void bindAlbumItem(BaseViewHolder helper, DeskDataBean albumBean) {
        // Forwards taps on the more button as a child click. The header count is subtracted so the
        // position indexes the data list rather than the adapter.
        helper.getView(R.id.imv_more).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        ImageView icon = helper.getView(R.id.album_icon);
        // Type "2" items prefer a "3_4" cover. The last such entry wins; otherwise the plain
        // cover_url is kept. With a null or empty list, cover_url is loaded.
        if (albumBean.getDesk_info().getType().equals("2")) {
            List<DeskDataBean.ExtCoverUrlBean> list = albumBean.getExt_cover_url();
            if (list != null && list.size() > 0) {
                String cover_url = albumBean.getCover_url();
                for (DeskDataBean.ExtCoverUrlBean book_url : list) {
                    if (book_url.getTypeX().equals("3_4")) {
                        cover_url = book_url.getUrl();
                    }
                }
                Glide.with(YLApp.getAppContext()).load(cover_url).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.desk_more_show).placeholder(R.mipmap.desk_more_show).into(icon);
            } else {
                Glide.with(YLApp.getAppContext()).load(albumBean.getCover_url()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.desk_more_show).placeholder(R.mipmap.desk_more_show).into(icon);
            }
        } else {
            Glide.with(YLApp.getAppContext()).load(albumBean.getCover_url()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.desk_more_show).placeholder(R.mipmap.desk_more_show).into(icon);
        }
        helper.setText(R.id.album_title, albumBean.getName());
        String course_count = albumBean.getCourse_count();
        String is_finished = albumBean.getIs_finished();
        String listenNumStr = albumBean.getListen_course_set();
        // Builds the progress line. Albums with is_finished "1" read as a total, and others read
        // as updated-to. The last-studied part is appended only when the value is non-null and is
        // not "", "null", "false" or "0". For example, count "12", finished "1" and last "5" give
        // "共12课 | 上次学习5课". A null count with last "0" gives an empty line.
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
        // The first course whose album id equals the desk item's id shows the update marker and
        // returns at once. For that row, the purchase label and the update-count tag below are
        // left untouched.
        for (HomeBean.CourseBean.DayCourseDataBean item : courseList) {
            if (item != null && item.getAlbum_id().equals(albumBean.getDesk_info().getId())) {
                vipUpdateView.setVisibility(View.VISIBLE);
                return;
            }
        }
        vipUpdateView.setVisibility(View.GONE);
        AlbumMYPurchaseBean purchaseBean = null;
        boolean isPurchase = false;
        // Linear search in which the first purchase with the same album id is used.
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
            // Any exception from parsing the start or end time ends this block silently, with the
            // label already made visible just below.
            try {
                vipTimeTv.setVisibility(View.VISIBLE);
                //获取当前时间
                long now = System.currentTimeMillis();
                //永久有效值
                long permanentTime = DateUtil.toMillis("2099-01-01 00:00:00");

                // The start and end strings are parsed with this pattern only to build display
                // text through DateUtil.formatDate. The comparisons below use DateUtil.toMillis on
                // the raw strings.
                SimpleDateFormat template = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDateTime = template.parse(purchaseBean.getStart_time());
                String startTime = DateUtil.formatDate(startDateTime.getTime());

                Date endDateTime = template.parse(purchaseBean.getEnd_time());
                String endTime = DateUtil.formatDate(endDateTime.getTime());

                //获取结束时间，开始时间
                long endMiles = DateUtil.toMillis(purchaseBean.getEnd_time());
                long startMiles = DateUtil.toMillis(purchaseBean.getStart_time());

                // Branch order matters here. An end time at or past the permanence threshold wins
                // even if the course has not started. Next, now within (start, end] counts as
                // active, and now at or before start counts as not yet open. Anything else is
                // expired. For example, a start an hour ago and an end next week give the
                // expiry-date label.
                if (endMiles >= permanentTime) {//永久有效
                    vipTimeTv.setText("永久有效");
                } else if (now <= endMiles && now > startMiles) {//未过期
                    // For users with VIP data the active label is hidden, although its text is
                    // still set.
                    if (YLApp.getUserInfo().getVipdata() != null) {
                        vipTimeTv.setVisibility(View.GONE);
                    }
                    // Dots in the formatted end date are replaced with dashes before "到期" is
                    // appended.
                    vipTimeTv.setText(endTime.replaceAll("\\.", "-") + "到期");

                } else if (now <= startMiles) {//未开班
                    vipTimeTv.setText(String.format("开班日期: %s", startTime.replaceAll("\\.", "-")));
                } else {//过期
                    // Users with VIP data get the label hidden instead of the expired text.
                    if (YLApp.getUserInfo().getVipdata() != null) {
                        vipTimeTv.setVisibility(View.GONE);
                    } else
                        vipTimeTv.setText("已过期");
                }
            } catch (Exception e) {
            }
        } else {
            vipTimeTv.setVisibility(View.GONE);
        }

        TextView radio_free_type_txt = helper.getView(R.id.tv_radio_free_type);
        try {
            // The tag shows "<n>更新" only when the count parses to a positive int. For example, "3"
            // gives "3更新", while "" or "0" hides the tag. A non-numeric value throws
            // NumberFormatException, which the catch below turns into a hidden tag.
            if (albumBean.getUpdate_course_count() != null && !albumBean.getUpdate_course_count().equals("") && Integer.parseInt(albumBean.getUpdate_course_count()) > 0) {
                radio_free_type_txt.setVisibility(View.VISIBLE);
                radio_free_type_txt.setText(albumBean.getUpdate_course_count() + "更新");
            } else {
                radio_free_type_txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            radio_free_type_txt.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
