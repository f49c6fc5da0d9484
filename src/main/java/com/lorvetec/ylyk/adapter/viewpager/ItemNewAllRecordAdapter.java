/*
 * Lists the recordings of one album inside an album row, showing at most three of them until the
 * outer adapter expands the list. Each row shows the total duration, the publish time and a reset
 * playback time, and the album button reflects the play state set through setSelection. The more
 * button opens a popup: its first entry asks to confirm deletion, and its second posts the record
 * on the EventBus, tagged with the course icon and name from setCourseInfo. A confirmed delete
 * removes the local saved copy, asks the server to delete the record and reports the position
 * through RecordActionListener.
 */
package com.lorvetec.ylyk.adapter.viewpager;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.RecordAlbumPresenter;
import com.lorvetec.ylyk.bean.MyRecordAlumbCourseBean;
import com.lorvetec.ylyk.dao.SaveRecordAudioBean;
import com.lorvetec.ylyk.dao.SaveRecordAudioDaoUtil;
import com.lorvetec.ylyk.holder.MediaChangeViewHolder;
import com.lorvetec.ylyk.popup.ItemMorePopup;
import com.lorvetec.ylyk.utils.time.DurationFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ItemNewAllRecordAdapter extends BaseQuickAdapter {

  /**
   * When false, getItemCount caps the visible rows at three.
   */
  private boolean expanded;
  private RecordActionListener listener;
  RecordAlbumPresenter deleteHelper;
  /**
   * Row whose album button shows the play state; the initial value is replaced only through
   * setSelection.
   */
  private int selectedPosition = 104857;
  private boolean selected;
  private String iconUrl = "";
  private String courseName = "";
  private  com.qiniu.android.storage.UploadManager uploader =new com.qiniu.android.storage.UploadManager();

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    // The cast holds because createBaseViewHolder builds every holder as a MediaChangeViewHolder.
    bindRecord((MediaChangeViewHolder) helper, (MyRecordAlumbCourseBean.RecListBean) item);
  }

  @Override
  protected MediaChangeViewHolder createBaseViewHolder(View view) {
    return new MediaChangeViewHolder(view);
  }

  public ItemNewAllRecordAdapter(@LayoutRes int layoutResId, @Nullable List data) {
    super(layoutResId, data);
  }

  protected void bindRecord(MediaChangeViewHolder helper, MyRecordAlumbCourseBean.RecListBean albumRecord) {
    helper.setText(R.id.tv_total_time, "" + DurationFormatter.formatMillis(albumRecord.getDuration() * 1000));
    helper.setText(R.id.tv_publish_time, "" + albumRecord.getIntime());
    helper.setText(R.id.tv_now_time, "00:00");
    helper.getView(R.id.imv_album).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
    View moreButton = helper.getView(R.id.imv_more);
    // The raw adapter position, with no header subtraction, is compared with selectedPosition and
    // later reported by the delete callback.
    int recordPosition = helper.getAdapterPosition();
    bindMoreButton(moreButton, recordPosition, albumRecord);

    // Only the selected row mirrors the play flag, and every other row is reset to unselected, so
    // recycled holders do not keep a stale state. Both branches reset the playback time to 00:00.
    if (recordPosition == selectedPosition) {
      View buttonView = helper.getView(R.id.imv_album);
      if (selected) {
        helper.setText(R.id.tv_now_time, "00:00");
        buttonView.setSelected(selected);
      } else {

        buttonView.setSelected(selected);
        helper.setText(R.id.tv_now_time, "00:00");
      }
    } else {
      helper.getView(R.id.imv_album).setSelected(false);
    }

  }

  public void setCourseInfo(String iconUrl, String courseName) {
    this.iconUrl = iconUrl;
    this.courseName = courseName;
  }

  private void bindMoreButton(View moreButton, final int position, final MyRecordAlumbCourseBean.RecListBean albumRecord) {
    moreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // The adapter's context is cast to Activity, so the adapter must be created with an
        // activity context.
        ItemMorePopup popup = new ItemMorePopup((Activity) getContext(), true);
        popup.show(v);
        popup.setMoreMenuListener(new ItemMorePopup.MoreMenuListener() {
          @Override
          public void onMenuItemClick(int index) {
            // Index 0 deletes. Index 1 copies the course icon and name into the record before
            // posting it, so subscribers receive it with the album's artwork.
            switch (index) {
              case 0:
                confirmDelete(position, albumRecord);
                break;
              case 1:
                albumRecord.setIcon_url(iconUrl);
                albumRecord.setCourse_name(courseName);
                EventBus.getDefault().post(albumRecord);
                break;
              default:
                break;
            }
          }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  private void confirmDelete(final int position, final MyRecordAlumbCourseBean.RecListBean albumRecord) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setMessage("是否删除该录音？");
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
      }
    });
    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(DialogInterface dialog, int id) {
        String path = albumRecord.getRec_url();
        try{
          // The local copy is looked up by record URL through queryByCourseId. If anything in this
          // block throws, the catch block retries with queryByRecordFilePath and deletes the first
          // match.
          SaveRecordAudioDaoUtil util = SaveRecordAudioDaoUtil.INSTANCE;
          SaveRecordAudioBean bean = util.queryByCourseId(path);
          if (bean != null){
            util.delete(bean);
            Toast.makeText(getContext(),"已经删除该录音",Toast.LENGTH_SHORT).show();
          }

          // Only records with a non-empty id are sent to RecordAlbumPresenter for deletion there.
          if (!"".equals(albumRecord.getId())) {
            deleteHelper = new RecordAlbumPresenter();
            deleteHelper.deleteRecord(albumRecord.getId() + "");
          }
        }catch (Exception e){
          SaveRecordAudioDaoUtil util = SaveRecordAudioDaoUtil.INSTANCE;
          List<SaveRecordAudioBean> beans = util.queryByRecordFilePath(path);
          if (beans!=null &&beans.size() > 0){
            SaveRecordAudioBean bean = beans.get(0);
            util.delete(bean);
            Toast.makeText(getContext(),"已经删除该录音",Toast.LENGTH_SHORT).show();
          }
        }


        // The listener is told of the deletion whether or not a local copy was found, so the row
        // leaves the list either way.
        if (listener != null) {
          listener.onRecordDeleted(position);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
      }
    });
    AlertDialog dialog = builder.create();
    // With setCancelable(false), back presses and outside taps do not close the dialog, so only
    // the two buttons end it.
    if (!dialog.isShowing()) {
      dialog.setCancelable(false);
      dialog.show();
    }

  }

  public interface RecordActionListener {
    void onRecordDeleted(int position);
  }

  /**
   * With five records and expanded false, this returns 3; after setExpanded(true), it returns 5.
   */
  @Override
  public int getItemCount() {
    if (expanded) {
      return super.getItemCount();
    } else {
      int rs = super.getItemCount() > 3 ? 3 : super.getItemCount();
      return rs;
    }
  }

  public void setExpanded(boolean expand) {
    expanded = expand;
    notifyDataSetChanged();
  }

  /**
   * Stores the playing row and rebinds all rows, so the previous selection is cleared.
   */
  public void setSelection(int position, boolean isPlay) {
    selectedPosition = position;
    selected = isPlay;
    notifyDataSetChanged();
  }

  public void setOnRecordActionListener(RecordActionListener listener) {
    this.listener = listener;
  }
}
