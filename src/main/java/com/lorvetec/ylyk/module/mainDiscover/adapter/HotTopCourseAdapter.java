/*
 * Binds ranked course albums into discover-page rows: convert fills the cover, live markers, name,
 * teachers and a horizontal tag strip, and onBindViewHolder lets the base class run convert, then
 * overlays a rank badge for the row's position. setDisplayOptions stores two values that are read
 * later: the difficulty flag during binding and the source when a row is tapped. Values set after
 * rows bind show only once those rows rebind. Tapping a row or its tag strip opens the album
 * screen and records a tracking event. Errors are reported and logged, not thrown.
 */
package com.lorvetec.ylyk.module.mainDiscover.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyInfoTagAdapter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页-榜单课程
 */
public class HotTopCourseAdapter extends BaseQuickAdapter<DiscoverMainBean.DiscoverModuleItem.RankListDTO.AlbumListDTO, BaseViewHolder> {

    /**
     * The layout is inflated for every row and must hold each view id looked up below, or a null
     * view stops that row's binding in the catch block.
     */
    public HotTopCourseAdapter(int layoutResId, @Nullable List<DiscoverMainBean.DiscoverModuleItem.RankListDTO.AlbumListDTO> data) {
        super(layoutResId, data);
    }

    /**
     * When true, a non-empty difficulty is appended after the three-tag cap, so a row can show
     * four tags.
     */
    private boolean showDifficulty;
    /**
     * Read on each tap, not at bind time, so the latest value set is what the tracking call gets.
     */
    private String source;

    public void setDisplayOptions(boolean showDifficulty, String source) {
        this.showDifficulty = showDifficulty;
        this.source = source;
    }

    /**
     * Opening comes before tracking, so if starting the album screen throws, no event is recorded
     * and the error is only reported.
     */
    private void openAlbum(DiscoverMainBean.DiscoverModuleItem.RankListDTO.AlbumListDTO item) {
        if (item != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("albumGoodsId", item.getLookGoodsAlbumId());
                AlbumCourseActivity.open(getContext(), bundle);
                SensorsTracker.trackAlbumDetailWithZone(item.getLookGoodsAlbumId(), item.getLookAlbumName(), "发现", source);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>HotTopCourseAdapter>>>>>>exception:" + e.toString());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        try {
            super.onBindViewHolder(holder, position);
            AppCompatImageView topIcon = holder.itemView.findViewById(R.id.iv_top_icon);
            AppCompatTextView orderNum = holder.itemView.findViewById(R.id.tv_order_num);
            // Every branch sets the visibility of both views because holders are recycled: a
            // holder that showed a top icon at position 1 may be reused at position 7. Positions 0
            // to 2 get the three top icons. From 3 on, the number shown is position+1, so position
            // 3 reads 4.
            switch (position) {
                case 0:
                    orderNum.setVisibility(View.GONE);
                    topIcon.setVisibility(View.VISIBLE);
                    topIcon.setImageResource(R.drawable.top_1);
                    break;
                case 1:
                    orderNum.setVisibility(View.GONE);
                    topIcon.setVisibility(View.VISIBLE);
                    topIcon.setImageResource(R.drawable.top_2);
                    break;
                case 2:
                    orderNum.setVisibility(View.GONE);
                    topIcon.setVisibility(View.VISIBLE);
                    topIcon.setImageResource(R.drawable.top_3);
                    break;
                default:
                    orderNum.setVisibility(View.VISIBLE);
                    topIcon.setVisibility(View.GONE);
                    orderNum.setText(String.valueOf(position+1));
                    break;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>HotTopCourseAdapter>>>>>>exception:" + e.toString());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DiscoverMainBean.DiscoverModuleItem.RankListDTO.AlbumListDTO item) {
        if (item != null) {
            try {
                // The cover is decoded at the 75 by 100 dp box divided by 1.2. If dpToPx gives 225
                // and 300, the request is 187 by 250 pixels after the int cast.
                ImageView image = helper.itemView.findViewById(R.id.iv_album_poster);
                Glide.with(getContext()).load(item.getLookAlbumCoverUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(2))))
                        .override((int) (DensityUtils.dpToPx(75) / 1.2f), (int) (DensityUtils.dpToPx(100) / 1.2f))
                        .error(R.drawable.shape_album_poster_bg)
                        .placeholder(R.drawable.shape_album_poster_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image);
                // Comparing from the literal treats a null flag as not live, and both live markers
                // share the same test.
                helper.itemView.findViewById(R.id.iv_album_poster_live_flag).setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
                helper.itemView.findViewById(R.id.live_color).setVisibility("live".equals(item.getAlbumFlag()) ? View.VISIBLE : View.GONE);
                TextView course_order_name = helper.itemView.findViewById(R.id.tv_album_name);
                course_order_name.setText(item.getLookAlbumName());
                ((TextView) helper.itemView.findViewById(R.id.tv_album_total_amount)).setText(item.getLookAlbumTeachers());

                // 课程标签
                RecyclerView d_info_li = helper.itemView.findViewById(R.id.d_info_li);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                d_info_li.setLayoutManager(layoutManager);
                List<String> tagsList = new ArrayList<>();
                // The course-count text is always the first tag; when it is empty or null, a fixed
                // zero-lesson placeholder takes its place.
                if (!TextUtils.isEmpty(item.getLookAlbumCourseNumChar())) {
                    tagsList.add(item.getLookAlbumCourseNumChar());
                } else {
                    tagsList.add("共0课");
                }
                // If getLookAlbumTags() returns null, no extra tags are added.
                for (int i = 0; item.getLookAlbumTags() != null && i < item.getLookAlbumTags().size(); i++) {
                    if (!TextUtils.isEmpty(item.getLookAlbumTags().get(i))) {
                        tagsList.add(item.getLookAlbumTags().get(i));
                    }
                }
                // subList returns a view backed by the ArrayList, so the difficulty add below
                // still works. Example: the count plus four tags is five entries, trimmed to
                // three, and difficulty makes four.
                if (tagsList.size() > 3) {
                    tagsList = tagsList.subList(0, 3);
                }
                if (!TextUtils.isEmpty(item.getLookAlbumDifficulty()) && showDifficulty == true) {
                    tagsList.add(item.getLookAlbumDifficulty());
                }
                AlbumClassifyInfoTagAdapter tagAdapter = new AlbumClassifyInfoTagAdapter(R.layout.item_text_tag, tagsList);
                d_info_li.setAdapter(tagAdapter);
                // The listener is replaced on each bind and captures this row's item, so a
                // recycled row opens the album it now shows; it also makes the row clickable.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAlbum(item);
                    }
                });
                // Tag-strip touches are passed to the row and its result is returned. Because the
                // row is clickable, it consumes them, so tapping a chip fires the row click and
                // the strip's own touch handling is skipped.
                d_info_li.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>HotTopCourseAdapter>>>>>>exception:" + e.toString());
            }
        }
    }
}
