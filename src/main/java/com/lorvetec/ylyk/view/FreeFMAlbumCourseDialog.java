/*
 * Shows a full-width dialog anchored to the bottom of the screen with an FM album's name,
 * description and cover, then fetches the album's program list through FMAlbumPresenter. The
 * presenter answers through onResult, which fills a RecyclerView, marks the playing program and
 * scrolls to it. Tapping a program posts an EventBus message carrying the list. setAlbum must be
 * called before the dialog is created, because onCreateDialog reads the album straight away.
 * programList is shared by the adapter, updatePlaying and the click handler, so changes to the
 * play flags show up after notifyDataSetChanged.
 */
package com.lorvetec.ylyk.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.radiostation.FMAlbumPresenter;
import com.lorvetec.ylyk.adapter.radiostation.FreeFMAlbumCourseAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.FMAlbumBean;
import com.lorvetec.ylyk.bean.FMProgramListBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.glide.RoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeFMAlbumCourseDialog extends DialogFragment implements View.OnClickListener, MvpView {
    @BindView(R.id.iv_fm_dialog_delete)
    ImageView ivFmDialogDelete;
    Unbinder unbinder;
    @BindView(R.id.recyclerview_fm_course)
    RecyclerView recyclerviewFmCourse;
    Dialog dialog;
    @BindView(R.id.iv_fm_dialog_back)
    ImageView ivFmDialogBack;
    FMAlbumPresenter presenter;
    @BindView(R.id.tv_album_name_fm)
    TextView tvAlbumNameFm;
    @BindView(R.id.iv_album_fm)
    ImageView ivAlbumFm;
    @BindView(R.id.tv_album_dec_fm)
    TextView tvAlbumDecFm;
    @BindView(R.id.iv_album_bg)
    ImageView ivAlbumBg;

    FMAlbumBean album;
    String playingIndex;
    String playingId;
    private FreeFMAlbumCourseAdapter adapter;
    List<FMProgramListBean> programList = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registration lasts until onDestroyView, which unregisters.
        EventBus.getDefault().register(this);
        dialog = new Dialog(getActivity(), R.style.BottomDialogTran);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_free_fm_course);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setAttributes(lp);

        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Posts an EventMessage with code 69640 and no payload, then one with code 69637
                // carrying the current album, each time the dialog appears.
                EventBus.getDefault().post(new EventMessage<>(69640));
                EventBus.getDefault().post(new EventMessage<FMAlbumBean>(69637, album));
            }
        });
        // Binding has to follow setContentView so the views exist, and has to come before
        // loadAlbum, which uses them.
        unbinder = ButterKnife.bind(this, dialog);
        presenter = new FMAlbumPresenter();
        loadAlbum();
        return dialog;
    }

    private void loadAlbum() {
        ivFmDialogBack.setOnClickListener(this);
        tvAlbumNameFm.setText(album.getName());
        tvAlbumDecFm.setText(album.getDesc());
        // Math.random() is below 1, so the index falls in 0 to 8; both images use the same
        // placeholder.
        int i = (int) (Math.random() * 9);
        if (i >= YLApp.coverPlaceholders.length) {
            i = 8;
        }
        Glide.with(YLApp.getAppContext()).load(album.getExt_cover_url().get(0).getUrl()).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundCornerTransform(YLApp.getAppContext(), 5)).placeholder(YLApp.coverPlaceholders[i]).into(ivAlbumBg);

        Glide.with(YLApp.getAppContext()).load(album.getExt_cover_url().get(0).getUrl()).placeholder(YLApp.coverPlaceholders[i]).into(ivAlbumFm);


        //请求节目列表
        presenter.requestProgramList(ApiResult.forView(this), album.getId());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, so a program list that arrives later is skipped
        // by the null check in onResult.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_fm_dialog_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fm_dialog_delete:
                dialog.dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private boolean albumChanged = false;

    /**
     * Replacing an album that has the same id leaves albumChanged alone; a different id sets it to
     * true. The first album set never sets the flag.
     */
    public void setAlbum(FMAlbumBean album) {
        if(this.album!=null){
            if(album.getId().equals(this.album.getId())){
                this.album=album;
            }else{
                this.album=album;
                albumChanged=true;
            }
        }else {
            this.album = album;
        }
    }

    public void setPlayingIndex(String playingIndex) {
        this.playingIndex = playingIndex;
    }

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    /**
     * Clears every play flag, then marks the item at the parsed index: "3" marks item 3, and null
     * or "" leaves none marked. A bad number or an index out of range is caught and logged,
     * leaving all flags cleared, and the adapter is refreshed either way.
     */
    public void updatePlaying(String playingIndex){
        this.playingIndex=playingIndex;
        try {
            for (int i = 0; i < programList.size(); i++) {
                programList.get(i).setIs_play(false);
            }
            if (playingIndex != null && !"".equals(playingIndex)) {
                programList.get(Integer.parseInt(playingIndex)).setIs_play(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fm_dialog_back:
                dialog.dismiss();
                // After dismissing, posts a plain String event.
                EventBus.getDefault().post("FM专辑对话框显示-->");
                break;
        }
    }

    @Override
    public void onResult(ApiResult apiResult) {
        switch (apiResult.code) {
            // Code 11 carries the program list. The recycler check skips the update when the views
            // were already unbound.
            case 11:
                if (recyclerviewFmCourse != null) {
                    // The field is replaced, so the adapter built below and later calls to
                    // updatePlaying work on this same list.
                    programList = (List<FMProgramListBean>) apiResult.data;

                    //判断哪个正在播放
                    try {
                        // Marks by id first and then by index; if the two point at different
                        // programs, both end up marked.
                        if (playingId != null && !"".equals(playingId)) {
                            for (int i = 0; i < programList.size(); i++) {
                                if (playingId.equals(programList.get(i).getId())) {
                                    programList.get(i).setIs_play(true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (playingIndex != null && !"".equals(playingIndex)) {
                            programList.get(Integer.parseInt(playingIndex)).setIs_play(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    adapter = new FreeFMAlbumCourseAdapter(R.layout.item_free_fm_program, programList);
                    recyclerviewFmCourse.setLayoutManager(layoutManager);
                    recyclerviewFmCourse.setAdapter(adapter);
                    //跳转到正在播放的位置
                    try {
                        if (playingIndex != null && !"".equals(playingIndex)) {
                            ((LinearLayoutManager) recyclerviewFmCourse.getLayoutManager()).scrollToPositionWithOffset(Integer.parseInt(playingIndex), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //更新播放状态
                            for (int i = 0; i < programList.size(); i++) {
                                programList.get(i).setIs_play(false);
                            }
                            YLApp.setFmPlaying(true);
                            programList.get(position).setIs_play(true);
                            // The listener's parameter named adapter hides the field, so the field
                            // is reached through the outer instance.
                            FreeFMAlbumCourseDialog.this.adapter.notifyDataSetChanged();
                            //发送EventBus通知播放
                            Bundle data = new Bundle();
                            data.putInt("position", position);
                            // The cast requires the list from the presenter to be an ArrayList.
                            // The message with code 69636 carries the tapped position, the full
                            // list and the album.
                            data.putParcelableArrayList("FMProgramListBean", (ArrayList<FMProgramListBean>) programList);
                            data.putParcelable("FMAlbumBean", album);

                            EventBus.getDefault().post(new EventMessage<Bundle>(69636, data));
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
