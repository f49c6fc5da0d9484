/*
 * Shows the user's recording albums; each row holds a cover, a name, a recording count and a
 * nested list of recordings driven by a new ItemNewAllRecordAdapter. The album's isShow flag
 * decides whether the nested list shows all recordings or the first three, and sets the toggle
 * text and arrow. Deletions in the nested list update the album's data here, remove the album once
 * it has no recordings left, and notify AlbumActionListener. Clicks on nested rows, the toggle and
 * the name are forwarded outward.
 */
package com.lorvetec.ylyk.adapter.viewpager;

import android.graphics.drawable.Drawable;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.MyRecordAlumbCourseBean;

import java.util.List;

public class NewAllRecordAdapter extends BaseQuickAdapter {

  private AlbumActionListener listener;

  @Override
  protected void convert(final BaseViewHolder holder, Object item) {
    bindAlbum(holder, (MyRecordAlumbCourseBean) item);
  }

  public NewAllRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
    super(layoutResId, data);
  }

  protected void bindAlbum(final BaseViewHolder holder, final MyRecordAlumbCourseBean album) {
    final ImageView imv_bg = (ImageView) holder.getView(R.id.imv_bg);
    // A fresh nested adapter is created on every bind and is handed the album's rec_list.
    final ItemNewAllRecordAdapter albumRecordAdapter = new ItemNewAllRecordAdapter(R.layout.item_all_record_rv, album.getRec_list());

    // Without a cover_url, the ext_cover_url entries of type "1_1" are used; if several match,
    // each loads in turn and the last one remains as the cover and course info.
    if ("".equals(album.getCover_url())){

      for (int i=0;i<album.getExt_cover_url().size();i++){
        if ("1_1".equals(album.getExt_cover_url().get(i).getType())){
          albumRecordAdapter.setCourseInfo(album.getExt_cover_url().get(i).getUrl(),album.getName());
          Glide.with(getContext())
            .load(album.getExt_cover_url().get(i).getUrl())
            .placeholder(YLApp.defaultCovers[0])
            .into(imv_bg);
        }
      }
    }else {
      albumRecordAdapter.setCourseInfo(album.getCover_url(),album.getName());
      Glide.with(getContext())
        .load(album.getCover_url())
        .placeholder(YLApp.defaultCovers[0])
        .into(imv_bg);
    }



    RecyclerView audioRecordRv = (RecyclerView) holder.getView(R.id.recyclerView);
    // Data position captured at bind time and used when the whole album has to be removed.
    final int position = holder.getAdapterPosition() - getHeaderLayoutCount();
    audioRecordRv.setLayoutManager(new LinearLayoutManager(getContext()));
    audioRecordRv.setNestedScrollingEnabled(false);
    audioRecordRv.setAdapter(albumRecordAdapter);

    holder.setText(R.id.course_name, album.getName());
    holder.setText(R.id.course_size, "共" + album.getRec_num() + "条录音");
    TextView textView = (TextView) holder.getView(R.id.close);
    RCRelativeLayout recyclelayout = (RCRelativeLayout)holder.getView(R.id.rc_close);

    // The expand control appears only when more than three recordings exist, which matches the
    // nested adapter's three-row cap.
    if (album.getRec_num()>3){
      recyclelayout.setVisibility(View.VISIBLE);
    }else{
      recyclelayout.setVisibility(View.GONE);
    }

    if (album.isShow()) {
      textView.setText("收起");
      Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_arrow_green_up);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      textView.setCompoundDrawables(null, null, drawable, null);
    } else {
      Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_arrow_green_down);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      textView.setCompoundDrawables(null, null, drawable, null);
      textView.setText("展开全部" + album.getRec_num() + "个录音");
    }
    albumRecordAdapter.setExpanded(album.isShow());
    holder.getView(R.id.close).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
    holder.getView(R.id.course_name).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));


    albumRecordAdapter.setOnRecordActionListener(new ItemNewAllRecordAdapter.RecordActionListener() {
      @Override
      public void onRecordDeleted(int recordPosition) {
        // recordPosition is the nested adapter position captured when that row was bound.
        album.getRec_list().remove(recordPosition);
        album.setRec_num(album.getRec_num() - 1);
        // Removing the last recording removes the album row too, and the listener gets the number
        // of albums left; deleting the only recording of the only album reports 0.
        if (album.getRec_list().size() == 0) {
          getData().remove(position);
          if (listener != null) {
            listener.onAlbumRemoved(getData().size());
          }
        }
        notifyDataSetChanged();
        // When recordings remain but fewer are loaded than rec_num, onAlbumChanged is raised: 4
        // loaded of 7 left triggers it, while 3 of 3 does not.
        if (album.getRec_list().size() > 0 && album.getRec_list().size()<album.getRec_num()){
          listener.onAlbumChanged(position);
        }
      }
    });

    albumRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
          // The outer position passed along is the raw holder adapter position, with no header
          // offset subtracted.
          listener.onRecordChildClick(adapter, view, position, holder.getAdapterPosition());
        }
      }
    });

  }

  public void setOnAlbumActionListener(AlbumActionListener listener) {
    this.listener = listener;
  }

  public interface AlbumActionListener {

    /**
     * recordPosition is the nested data position; recordListPosition is the album row's adapter
     * position.
     */
    void onRecordChildClick(BaseQuickAdapter adapter, View view, int recordPosition,
                            int recordListPosition);


    /**
     * Receives the number of albums left after an empty album is removed.
     */
    void onAlbumRemoved(int recordListPosition);


    /**
     * Receives the album's data position when recordings remain but fewer than its count are
     * loaded.
     */
    void onAlbumChanged(int recordListPosition);
  }
}
