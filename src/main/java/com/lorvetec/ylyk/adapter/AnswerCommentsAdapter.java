/*
 * Renders comment rows with author, optional reply target, body, like count, time, avatars and a
 * medal badge, and lets the user like or unlike a comment in place. Toggling the like checkbox
 * updates the bean and the shown count at once, shows a toast, and sends the new state through a
 * like client whose finish callback does nothing. Taps on the comment area go to a listener set
 * from outside, which receives the row's adapter position.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.bean.CommentsBean;
import com.lorvetec.ylyk.network.like.CommentLikeApi;
import com.lorvetec.ylyk.network.like.CommentLikeClient;
import com.lorvetec.ylyk.network.like.LikeCallback;

import java.util.List;

public class AnswerCommentsAdapter extends BaseQuickAdapter {

    /**
     * Receives taps on commit_lay. It may stay null, and then those taps only run the tracking
     * calls.
     */
    private OnCommentClickListener listener;

    /**
     * Passed unchanged as the comment type argument of every like change sent from this adapter.
     */
    private String commentType = "2";

    public AnswerCommentsAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        bindItem(helper, (CommentsBean) item);
    }

    protected void bindItem(final BaseViewHolder baseViewHolder, final CommentsBean itemBean) {

        baseViewHolder.setText(R.id.usernameText, itemBean.getUserName());
        // A non-null comment-for value marks a reply, so the target name, the isShow view and the
        // target's avatar are shown. Otherwise all three are hidden.
        if (itemBean.getCommentFor() != null) {
            baseViewHolder.setText(R.id.forName_text, itemBean.getCommentFor());
            baseViewHolder.setVisible(R.id.forName_text,true);
            baseViewHolder.setVisible(R.id.isShow,true);
            baseViewHolder.setVisible(R.id.imv_orinal_head,true);
        }else{
            baseViewHolder.setText(R.id.forName_text, itemBean.getCommentFor());
            baseViewHolder.setVisible(R.id.forName_text,false);
            baseViewHolder.setVisible(R.id.isShow,false);
            baseViewHolder.setVisible(R.id.imv_orinal_head,false);
        }
        baseViewHolder.setText(R.id.expandable_text, itemBean.getContent());
        baseViewHolder.setText(R.id.like_num, itemBean.getLikeCnt() + "");
        baseViewHolder.setText(R.id.in_time, itemBean.getIn_time() + "");


        final CheckBox cb_like = baseViewHolder.getView(R.id.cb_like);
        // The old listener is removed before setChecked. Restoring a recycled view's state then
        // does not fire the previous row's listener and send a like change for the wrong comment.
        cb_like.setOnCheckedChangeListener(null);
        cb_like.setChecked(itemBean.isLike());

        // The position passed is getAdapterPosition, which counts any header rows and is
        // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
        baseViewHolder.getView(R.id.commit_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onCommentClick(view, baseViewHolder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cb_like.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The count is adjusted from the bean's stored value, not from the shown text. For
                // example, a count of 7 becomes 8 on check and goes back to 7 on uncheck.
                itemBean.setLike(isChecked);
                if (isChecked) {
                    Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                    int like_num = itemBean.getLikeCnt() + 1;
                    itemBean.setLikeCnt(like_num);
                    baseViewHolder.setText(R.id.like_num, like_num + "");

                } else {
                    Toast.makeText(getContext(), "取消点赞", Toast.LENGTH_SHORT).show();
                    int like_num = itemBean.getLikeCnt() - 1;
                    itemBean.setLikeCnt(like_num);
                    baseViewHolder.setText(R.id.like_num, like_num + "");
                }

                // A fresh client is built for each toggle. Nothing here reacts to the request's
                // outcome, so the count and checked state already shown stay as they are.
                CommentLikeApi commentLikeApi = new CommentLikeClient(new LikeCallback() {
                    @Override
                    public void onFinished() {

                    }
                });
                // The action is 1 for like and 0 for unlike. The user id and comment id are
                // strings parsed to long, so a non-numeric value throws NumberFormatException
                // before the request is made.
                if (isChecked) {
                    commentLikeApi.changeLike(1, Long.parseLong(UserSession.getUserId()), itemBean.getCourseId(),
                            commentType, Long.parseLong(itemBean.getCommentsId()));

                } else {
                    commentLikeApi.changeLike(0, Long.parseLong(UserSession.getUserId()), itemBean.getCourseId(),
                            commentType, Long.parseLong(itemBean.getCommentsId()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.user_img);
        ImageView originalHead =  baseViewHolder.getView(R.id.imv_orinal_head);
        // Both avatars use the same bundled image while loading and on error. The reply-target
        // avatar is loaded even when its view is hidden.
        Glide.with(getContext()).load(itemBean.getUserNameImgUrl()).placeholder(R.mipmap.icon_hepburn).error(R.mipmap.icon_hepburn).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
        Glide.with(getContext()).load(itemBean.getCommentForImgUrl()).placeholder(R.mipmap.icon_hepburn).error(R.mipmap.icon_hepburn).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(originalHead);
        // Any exception from the medal lookup is caught and only logged, so binding of the row
        // still completes.
        try {
            // A null or empty medal hides iv_user_medal. Only "3",
            // "4" and "5" show an image; any other value hides it.
            if (itemBean.getMedal() != null&&!"".equals(itemBean.getMedal())) {
                switch (itemBean.getMedal()) {
                    case "3":
                        baseViewHolder.setVisible(R.id.iv_user_medal,true);
                        baseViewHolder.setImageResource(R.id.iv_user_medal,R.mipmap.medal_3);
                        break;
                    case "4":
                        baseViewHolder.setVisible(R.id.iv_user_medal,true);
                        baseViewHolder.setImageResource(R.id.iv_user_medal,R.mipmap.medal_4);    
                        break;
                    case "5":
                        baseViewHolder.setVisible(R.id.iv_user_medal,true);
                        baseViewHolder.setImageResource(R.id.iv_user_medal,R.mipmap.medal_5);    
                        break;
                    default:
                        baseViewHolder.setVisible(R.id.iv_user_medal,false);
                }
            } else {
                baseViewHolder.setVisible(R.id.iv_user_medal,false);
            }
        }catch (Exception  e){
            e.printStackTrace();
        }

    }

    /**
     * Callback for taps on a comment row's commit_lay area, given the clicked view and the row's
     * adapter position.
     */
    public interface OnCommentClickListener {
        void onCommentClick(View view, int position);
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void setOnCommentClickListener(OnCommentClickListener listener) {

        this.listener = listener;
    }
}
