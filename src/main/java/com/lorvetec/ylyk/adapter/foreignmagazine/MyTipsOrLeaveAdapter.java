/*
 * Binds a list of the user's own entries, each typed "note" or "answer", into rows that show the
 * text collapsed to six lines, an image grid, a course card that opens the player, and comment,
 * like and delete actions. A like toggle changes the item's like state and count first, stores the
 * row and item in clickedPosition and clickedItem, and then sends the request through
 * TipsPresenter for notes or AnswerPresenter for answers. The like result callbacks read their
 * state from that stored item. The constructor passes the adapter itself to both presenters as
 * their listener. A delete sends its request and removes the row right away, and the delete
 * callbacks only show toasts.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AnswerCommentsActivity;
import com.lorvetec.ylyk.activity.TipsCommentActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.adapter.ImageGridAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.MyTipsOrLeaveBean;
import com.lorvetec.ylyk.contract.LeaveMessageContract;
import com.lorvetec.ylyk.presenter.AnswerPresenter;
import com.lorvetec.ylyk.presenter.tips.TipsPresenter;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.time.DurationFormatter;

import java.util.ArrayList;
import java.util.List;

public class MyTipsOrLeaveAdapter extends BaseQuickAdapter implements LeaveMessageContract.LikeListener,
        LeaveMessageContract.DeleteListener
        , LeaveMessageContract.AnswerLikeListener
        , LeaveMessageContract.RequestListener
{
    /**
     * One-element holder shared by every row's like listener: set to 1 for like and 0 for unlike
     * just before the request, then passed as the flag argument.
     */
    final int[]          likeFlag    = {0};
    private TipsPresenter notePresenter;



    /**
     * Row of the latest like toggle. The result callbacks read the like state from clickedItem.
     */
    private int clickedPosition;
    private MyTipsOrLeaveBean.ListBean clickedItem;
    /**
     * Sent as the type string of answer likes; nothing here changes it from 1.
     */
    private int     commentType = 1;
    /**
     * Read once from SharedPreferences key "USER_ID", defaulting to "0", and parsed with
     * Long.parseLong on each like.
     */
    private String  userId;
    private int     screenWidth;
    private AnswerPresenter answerPresenter;
    /**
     * Drawn once per adapter in 0..8, so every row shares the same placeholder image.
     */
    private int placeholderIndex = (int) (Math.random() * 9);

    /**
     * The data list must hold only ListBean items, or this cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MyTipsOrLeaveBean.ListBean) item);
    }



    /**
     * Routes RecyclerView's callback to the BaseViewHolder overload at the end, which assumes
     * every holder is a BaseViewHolder.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder baseViewHolder) {
        onViewAttachedToWindow((BaseViewHolder) baseViewHolder);

    }

    /**
     * Screen width is read once here because each collapse measurement in bindItem uses it.
     */
    public MyTipsOrLeaveAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        if(placeholderIndex >= YLApp.placeholderImages.length){
            placeholderIndex = 8;
        }
        screenWidth = YLApp.getContext().getResources().getDisplayMetrics().widthPixels;
        userId = (String) SpUtils.get(YLApp.getContext(),"USER_ID",0+"");
        notePresenter = new TipsPresenter(this, this, this);
        answerPresenter = new AnswerPresenter(this);
    }

    protected void bindItem(final BaseViewHolder helper, final MyTipsOrLeaveBean.ListBean item) {
        TextView quesitonName = (TextView) helper.getView(R.id.tv_question_name);
        TextView tipsTv = (TextView) helper.getView(R.id.tv_tips_content);
        TextView lookAllTv = (TextView) helper.getView(R.id.tv_look_all);
        ImageView deleteImageView = (ImageView) helper.getView(R.id.imv_delete);
        deleteImageView.setVisibility(View.VISIBLE);

        // The type picks the tag, text and time fields: notes use content and in_time, answers use
        // answer, the question title and intime. Times are in seconds, and the 1000L multiplier
        // makes a long millisecond value. Any other type leaves these views as the recycled row
        // had them.
        if ("note".equals(item.getType())) {
            helper.setText(R.id.tv_tips_tag, "笔记");
            quesitonName.setVisibility(View.GONE);
            quesitonName.setText("");
            tipsTv.setText(item.getInfo().getContent());
            helper.setText(R.id.tv_tips_time, DateUtil.format(item.getInfo().getIn_time() * 1000L, "yyyy.MM.dd HH:mm"));
        } else if ("answer".equals(item.getType())) {
            helper.setText(R.id.tv_tips_tag, "留言");
            quesitonName.setVisibility(View.VISIBLE);
            // Html.fromHtml colours only the discussion prefix and leaves the question title in
            // the default colour.
            quesitonName.setText(Html.fromHtml("<font color='#00C0AD'>参与讨论：</font>" + item.getInfo().getQuestion_info().getTitle()));
            tipsTv.setText(item.getInfo().getAnswer());
            helper.setText(R.id.tv_tips_time, DateUtil.format(item.getInfo().getIntime() * 1000L, "yyyy.MM.dd HH:mm"));
        }


        // Collapse long content to six lines unless the item is expanded
        if (item.isIs_expand()) {
            lookAllTv.setVisibility(View.GONE);
        }else{
            // Lays the text out off screen, using the text view's paint and a width of screen
            // width minus 40dp, only to count its lines.
            StaticLayout staticLayout = new StaticLayout(tipsTv.getText().toString(),tipsTv.getPaint(),screenWidth - DensityUtils.dp2px(40f), Layout.Alignment.ALIGN_CENTER,1,0, false);
            if(staticLayout.getLineCount() <= 6){
                lookAllTv.setVisibility(View.GONE);
            }else{
                lookAllTv.setVisibility(View.VISIBLE);
                // getLineEnd(5) is the character offset where the sixth line ends. For example, if
                // it is 180, the view shows the first 177 characters plus "...", so the ellipsis
                // stays on the sixth line.
                int start = staticLayout.getLineEnd(5);
                tipsTv.setText(tipsTv.getText().toString().subSequence(0,start - 3) + "...");
            }
        }

        lookAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the expansion flag kept on the item and rebinds the row. An expanded row
                // skips the measuring step and keeps its full text.
                item.setIs_expand(!item.isIs_expand());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });


        String timeFormat = "";
        // Duration is a string of seconds. For example, "125" becomes 125000 ms. Non-numeric text
        // leaves the time part empty.
        try {
            timeFormat = DurationFormatter.format(Integer.parseInt(item.getCourse_info().getDuration()) * 1000, 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_course_name, item.getCourse_info().getName());
        helper.setText(R.id.tv_course_indo, item.getCourse_info().getTeacher_list() + " " + timeFormat);

        ImageView imvCourseHead = (ImageView) helper.getView(R.id.iv_course_img);
        // Loading null first shows the placeholder and replaces any request still bound to the
        // recycled view. The loop below then loads the real cover if one exists.
        Glide.with(getContext()).load((String) null).placeholder(YLApp.placeholderImages[placeholderIndex]).error(YLApp.placeholderImages[placeholderIndex]).dontAnimate().into(imvCourseHead);
        if(item.getCourse_info().getExt_cover_url() != null){
            // Only the first cover typed "1_1" is used. If there is none, the placeholder stays.
            for(MyTipsOrLeaveBean.ListBean.CourseInfoBean.ExtCoverUrlBean temp: item.getCourse_info().getExt_cover_url()){
                if(temp.getType().equals("1_1")){
                    String url = temp.getUrl();
                    Glide.with(getContext()).load(url).placeholder(YLApp.placeholderImages[placeholderIndex]).error(YLApp.placeholderImages[placeholderIndex]).dontAnimate().into(imvCourseHead);
                    break;
                }
            }
        }

        RecyclerView imageRV = (RecyclerView) helper.getView(R.id.rv_tips_imv);
        ArrayList<String> image = item.getInfo().getImages_url();
        ArrayList<String> image_thumb = item.getInfo().getImages_url_thumb();

        // Each bind builds a new three-column grid and adapter from the full image URLs and their
        // thumbnails. An empty or null list hides the grid.
        if (image != null && image.size() > 0) {
            imageRV.setVisibility(View.VISIBLE);
            setupImages(imageRV, image,image_thumb);
        } else {
            imageRV.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_comment, "" + item.getInfo().getDis_cnt());
        helper.getView(R.id.rl_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notes open TipsCommentActivity with the info id as a string under "tipsId".
                // Every other type opens AnswerCommentsActivity with the info id as an int under
                // "position". The context must be an Activity for the cast.
                if (item.getType().equals("note")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tipsId", "" + item.getInfo().getId());
                    TipsCommentActivity.start((Activity) getContext(), bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", item.getInfo().getId());
                    AnswerCommentsActivity.start((Activity) getContext(), bundle);
                }
            }
        });
        TextView tv_like = (TextView) helper.getView(R.id.tv_like);
        int like_count = item.getInfo().getLike_count();
        // A negative count keeps whatever text the recycled view held.
        if (like_count >= 0)
            tv_like.setText("" + like_count);
        CheckBox cb_like = (CheckBox) helper.getView(R.id.cb_like);
        // The old listener is cleared first so that restoring the checked state on a recycled row
        // does not fire the previous row's listener and send a like request.
        cb_like.setOnCheckedChangeListener(null);
        if (item.getInfo().isIs_like()) {
            cb_like.setChecked(true);
        } else {
            cb_like.setChecked(false);
        }

        cb_like.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likeFlag[0] = 1;
                    // The count changes locally before the request is sent. A failed note like
                    // result restores it.
                    item.getInfo().setLike_count(item.getInfo().getLike_count() + 1);
                } else {
                    likeFlag[0] = 0;
                    item.getInfo().setLike_count(item.getInfo().getLike_count() - 1);
                }
                // Stored for the result callbacks. A later toggle on any row overwrites both
                // values, so only the latest toggle is tracked.
                clickedPosition = helper.getAdapterPosition();
                clickedItem = item;
                if (item != null && item.getType().equals("note")) {
                    item.getInfo().setIs_like(isChecked);
                    // Note likes send the type "1" and the item's own id. Answer likes below send
                    // false first and commentType as the type.
                    notePresenter.like(likeFlag[0], Long.parseLong(userId), item.getInfo().getCourse_id(), "1", item.getId());
                } else if (item.getType().equals("answer")) {

                    item.getInfo().setIs_like(isChecked);
                    answerPresenter.like(false, likeFlag[0], Long.parseLong(userId), item.getInfo().getCourse_id(), commentType + "", item.getId());
                }
                // Rebinding the row shows the changed count, and the cleared-then-reset listener
                // keeps this from firing again.
                MyTipsOrLeaveAdapter.this.notifyItemChanged(clickedPosition);
            }
        });


        RelativeLayout content = (RelativeLayout) helper.getView(R.id.rl_course_info);
        bindCourseClick(content, item);

        helper.getView(R.id.imv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(item);
            }
        });

    }

    /**
     * course_type is parsed on each click. Types 1 and 2 both open AudioPlayActivity with a
     * one-course album at position 0. Any other type does nothing, and non-numeric text throws
     * NumberFormatException inside the click.
     */
    private void bindCourseClick(RelativeLayout content, final MyTipsOrLeaveBean.ListBean item) {
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int albumType = Integer.parseInt(item.getCourse_info().getCourse_type());
                List<AlbumCourseListBean.CourseListBean> courseListBeen = new ArrayList<>();
                AlbumCourseListBean.CourseListBean bean = toCourseListBean(item);
                courseListBeen.add(bean);
                Intent intent;
                AlbumCourseListBean.AlbumBean album = new AlbumCourseListBean.AlbumBean();
                album.setType_id("" + albumType);

                if (albumType == 2) {
                    intent = new Intent(getContext(), AudioPlayActivity.class);
                    AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();
                    albumCourseListBean.setCourse_list(courseListBeen);
                    albumCourseListBean.setAlbum(album);
                    intent.putExtra("courseDetailsBean", albumCourseListBean);
                    intent.putExtra("position", 0);
                    getContext().startActivity(intent);
                } else if (albumType == 1) {
                    intent = new Intent(getContext(), AudioPlayActivity.class);
                    AlbumCourseListBean albumCourseListBean = new AlbumCourseListBean();
                    albumCourseListBean.setCourse_list(courseListBeen);
                    albumCourseListBean.setAlbum(album);
                    intent.putExtra("courseDetailsBean", albumCourseListBean);
                    intent.putExtra("position", 0);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Copies the course fields into the course-list shape the player takes. The numeric course id
     * becomes a string, and teacher_list fills the teacher name.
     */
    private AlbumCourseListBean.CourseListBean toCourseListBean(MyTipsOrLeaveBean.ListBean bean) {
        AlbumCourseListBean.CourseListBean courseListBean = new AlbumCourseListBean.CourseListBean();
        courseListBean.setCourse_id("" + bean.getCourse_info().getId());
        courseListBean.setAlbum_id(bean.getCourse_info().getAlbum_id());
        courseListBean.setAlbum_name(bean.getCourse_info().getAlbum_name());
        courseListBean.setAlbum_type(bean.getCourse_info().getCourse_type());
        courseListBean.setName(bean.getCourse_info().getName());
        courseListBean.setCover_url(bean.getCourse_info().getCover_url());
        courseListBean.setTeacher_name(bean.getCourse_info().getTeacher_list());
        courseListBean.setDuration(bean.getCourse_info().getDuration());

        return courseListBean;
    }

    private void setupImages(RecyclerView imageRV, ArrayList<String> images,ArrayList<String> image_thumb) {
        imageRV.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imageRV.setItemAnimator(new DefaultItemAnimator());
        ImageGridAdapter adapter = new ImageGridAdapter(getContext(), images,image_thumb);
        imageRV.setAdapter(adapter);
    }

    /**
     * The negative button labelled as confirm performs the delete, and the neutral button only
     * closes the dialog.
     */
    public void confirmDelete(final MyTipsOrLeaveBean.ListBean item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确认要删除吗？");

        builder.setNegativeButton("确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (item.getType().equals("note")) {
                    // Notes pass an empty first argument and the info id third. Answers pass the
                    // info id first and an empty third. All other arguments are the same.
                    notePresenter.delete("", item.getCourse_info().getAlbum_id() + "", item.getInfo().getId() + "", item.getInfo().getQuestion_id() + "", userId,item.getCourse_info().getId() + "");
                } else {
                    notePresenter.delete(item.getInfo().getId() + "", item.getCourse_info().getAlbum_id() + "", "", item.getInfo().getQuestion_id() + "", userId,item.getCourse_info().getId() + "");
                }

                // The row is removed without waiting for the result. onDeleteFailed only shows a
                // toast and does not put the row back.
                getData().remove(item);
                // Rebinds every row, so positions after the removed row are refreshed too.
                notifyDataSetChanged();
            }
        });

        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onNoteLikeResult(boolean success) {
        // The toast reflects the is_like value set before the request. On failure the local
        // state and count are restored.
        boolean is_like = clickedItem.getInfo().isIs_like();
        if (!success) {
            clickedItem.getInfo().setIs_like(!is_like);
            // Undoes the local toggle. For example, a like that raised the count from 4 to 5
            // leaves is_like true, so on failure it becomes false and the count goes back to 4.
            clickedItem.getInfo().setLike_count(clickedItem.getInfo().getLike_count() + (is_like ? -1 : 1));
            notifyDataSetChanged();
            Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if (is_like) {
            Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "取消点赞", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAnswerLikeResult(boolean success) {
       // The success flag is not read here. The toast depends only on the is_like value set before
       // the request, and nothing is restored.
       boolean is_like =  clickedItem.getInfo().isIs_like();

        if (is_like) {
            Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "取消点赞", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteSuccess(boolean success) {
        // Shows the same toast whatever the flag says.
        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFinished(boolean success) {

    }

    @Override
    public void onDeleteFailed(String errorMsg) {
        Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Toggle the content view's enabled state after it is reattached
        try{
            // Any exception, such as a layout without this view, is caught and only printed.
            holder.getView(R.id.tv_tips_content).setEnabled(false);
            holder.getView(R.id.tv_tips_content).setEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
