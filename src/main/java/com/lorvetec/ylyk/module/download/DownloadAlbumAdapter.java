/*
 * Shows downloaded albums in a RecyclerView, one row per album id, and draws each row from the
 * first course in that album's list. The owner supplies the id list and a map from album id to
 * that album's downloaded courses, and the adapter only reads them. Tapping the row or the swipe
 * menu's delete button passes the album's whole course list to the listener given to
 * setOnAlbumDeleteListener. That listener must be set before any click, because it is called
 * without a null check. A delete tap also remembers its row's swipe layout, so closeSwipeMenu can
 * close it later.
 */
package com.lorvetec.ylyk.module.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiayun.livecore.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;

import java.io.File;
import java.util.List;

class DownloadAlbumAdapter extends RecyclerView.Adapter<DownloadAlbumAdapter.ViewHolder> {
    private Context context;
    private List<String> albumIds;
    /**
     * Swipe layout of the row whose delete button was tapped last. Only one is kept, and each
     * delete tap replaces it.
     */
    private SwipeMenuLayout openedSwipeLayout;
    private OnAlbumDeleteListener deleteListener;
    private ArrayMap<String, List<DownloadCourseBean>> albumCourses;

    DownloadAlbumAdapter(Context context, List<String> albumIds, ArrayMap<String, List<DownloadCourseBean>> albumCourses) {
        this.context = context;
        this.albumIds = albumIds;
        this.albumCourses = albumCourses;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558844, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Every id in albumIds needs a non-empty list in albumCourses: a missing key yields null,
        // and an empty list makes get(0) throw.
        final List<DownloadCourseBean> courses = albumCourses.get(albumIds.get(position));
        DownloadCourseBean course = courses.get(0);
        String path = FilePaths.getCoverPath(course.getAlbumGoodsId(), course.getAlbumGoodsId());
        File file = new File(path);
        // A non-empty cover file on disk is used before the network icon. A zero-length file
        // counts as missing, so the row falls back to the album icon URL.
        if (file.exists() && file.length() > 0) {
            // Both branches request the same size, 75 by 100 dp divided by 1.2. For example, if
            // dp2px gives 225 and 300, the image is loaded at 187 by 250 px.
            Glide.with(context).load(path)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                    .error(2131624262)
                    .override((int) (DensityUtils.dp2px(75) / 1.2f), (int) (DensityUtils.dp2px(100) / 1.2f))
                    .placeholder(2131624262)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon);
        } else {
            Glide.with(context).load(course.getAlbumIconUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(2))))
                    .error(2131624262)
                    .override((int) (DensityUtils.dp2px(75) / 1.2f), (int) (DensityUtils.dp2px(100) / 1.2f))
                    .placeholder(2131624262)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon);
        }
        // Both play icons show only for the types video and live. Because only the first course is
        // checked, that course stands for the whole album.
        boolean flag = "video".equals(course.getCourseType()) || "live".equals(course.getCourseType());
        holder.ivVideoTop.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.ivVideoCenter.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(course.getAlbumName());
        for (DownloadCourseBean courseBean : courses) {
            courseBean.getSize();
        }
        // The count is the number of course records in the list, while the size below is measured
        // from the album folder.
        holder.tvDownloadCount.setText("共下载" + courses.size() + "节课");
        String savePath = FilePaths.getUserDir(course.getAlbumGoodsId());
        File dirFile = new File(savePath);
        // Size comes from the album's folder on disk, not from course records. On failure the size
        // text is cleared.
        try {
            long size = CacheUtils.getFolderSize(dirFile);
            holder.tvDownloadSize.setText(CacheUtils.formatFileSize(size));
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvDownloadSize.setText("");
        }
        // The tap passes the list to the listener but does not close the menu. It stays open until
        // closeSwipeMenu is called.
        holder.tvDelete.setOnClickListener(v -> {
            //记录已打开的侧滑，以便之后关闭
            openedSwipeLayout = holder.smlAlbum;
            deleteListener.onDelete(holder.tvDelete, courses);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.rlRoot.setOnClickListener(v -> {
            // A rapid repeat tap is still recorded for analytics but never reaches the listener.
            if (ClickUtils.isRapidClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            deleteListener.onDelete(holder.rlRoot, courses);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * The row count is the map size, so albumIds must hold one id for each map entry, or bind
     * positions run past the end of albumIds.
     */
    @Override
    public int getItemCount() {
        return albumCourses.size();
    }

    /**
     * Its fields are filled by the binding class through ButterKnife.bind, using the same ids as
     * the annotations here.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131363109)
        ImageView ivIcon;
        @BindView(2131363268)
        ImageView ivVideoTop;
        @BindView(2131363265)
        ImageView ivVideoCenter;
        @BindView(2131362526)
        CardView cvIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(2131364702)
        TextView tvDownloadSize;
        @BindView(2131364700)
        TextView tvDownloadCount;
        @BindView(2131363998)
        RelativeLayout rlRoot;
        @BindView(2131364682)
        TextView tvDelete;
        @BindView(2131364223)
        SwipeMenuLayout smlAlbum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Closes only the last remembered layout, and does nothing if no delete button has been tapped
     * yet.
     */
    public void closeSwipeMenu() {
        if (openedSwipeLayout != null) {
            openedSwipeLayout.smoothClose();
        }
    }

    public void setOnAlbumDeleteListener(OnAlbumDeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * Receives the view that was tapped, either the delete button or the row root, together with
     * all courses of the album.
     */
    public interface OnAlbumDeleteListener {
        void onDelete(View view, List<DownloadCourseBean> courses);
    }
}
