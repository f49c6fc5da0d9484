/*
 * Binds one course comment row and handles its like and delete actions. bindMessage fills in the
 * avatar, name, time, answer text with six-line truncation and the teacher reply. It then wires
 * the comment count, the like checkbox and, in own-messages mode, a delete dialog. Each like
 * toggle updates the row model and label at once, stores the row in currentItem and sends a
 * request through AnswerPresenter, whose result returns in onNoteLikeResult. Deletes go through
 * TipsPresenter and remove the row right away; both delete callbacks post a refresh event on
 * EventBus.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AnswerCommentsActivity;
import com.lorvetec.ylyk.activity.OtherInfosActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.bean.CourseLeaveMessageBean;
import com.lorvetec.ylyk.contract.LeaveMessageContract;
import com.lorvetec.ylyk.presenter.AnswerPresenter;
import com.lorvetec.ylyk.presenter.tips.TipsPresenter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DateFormatter;

import java.util.Date;
import java.util.List;

public class CourseLeaveMessageAdapter extends BaseQuickAdapter<CourseLeaveMessageBean.ListBean, BaseViewHolder>
        implements LeaveMessageContract.LikeListener, LeaveMessageContract.DeleteListener,LeaveMessageContract.CommentListener {
    /**
     * Sent to like as the string "1".
     */
    private int likeType = 1;
    /**
     * Holds the row of the last toggled like for onNoteLikeResult. Only the most recent toggle is
     * reported.
     */
    private CourseLeaveMessageBean.ListBean currentItem;
    /**
     * Created in the constructor with onNoteLikeResult as its result callback. It sends every like
     * and unlike made with the checkbox.
     */
    private AnswerPresenter likePresenter;
    /**
     * Built with this adapter in two argument positions. The adapter's onDeleteSuccess and
     * onDeleteFailed are its DeleteListener callbacks for the request made in showDeleteDialog.
     */
    private TipsPresenter deletePresenter;
    /**
     * Read once from UserSession in the constructor and sent with both like and delete requests.
     * The like path passes it to Long.parseLong, so it must hold a numeric id there.
     */
    private String userId;
    /**
     * Display width in pixels, read once in the constructor. bindMessage subtracts 40dp from it to
     * get the width used to measure lines.
     */
    private int screenWidth;


    @Override
    protected void convert(BaseViewHolder helper, CourseLeaveMessageBean.ListBean item) {
        bindMessage(helper,item);
    }

    public CourseLeaveMessageAdapter(int layoutResId, @Nullable List<CourseLeaveMessageBean.ListBean> data) {
        super(layoutResId, data);
        screenWidth = YLApp.getContext().getResources().getDisplayMetrics().widthPixels;;
        likePresenter = new AnswerPresenter(this::onNoteLikeResult);
        deletePresenter = new TipsPresenter(this,this,null);
        userId = UserSession.getUserId();
    }

    /**
     * Switches between the logged-in user's own comments (own avatar and name, plus a more icon
     * that opens the delete dialog) and other users' comments (row author, whose avatar opens the
     * profile). Read on each bind.
     */
    boolean showOwnMessages = false;


    protected void bindMessage(BaseViewHolder holder, CourseLeaveMessageBean.ListBean item) {
        // 单元素数组，便于在点赞监听器中修改
        int[] likeCount = {0};
        int[] liked = {0};
        ImageView headerView = (ImageView) holder.getView(R.id.iv_user_headimg);
        ImageView  moreView= (ImageView) holder.getView(R.id.imv_more);
        if(showOwnMessages){
            moreView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap()
                    .load(YLApp.getUserInfo().getAvatar_url())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_hepburn)
                    .into(headerView);

            holder.setText(R.id.tv_user_name,YLApp.getUserInfo().getNickname());
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showDeleteDialog(holder,item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }else{
            moreView.setVisibility(View.GONE);
            try {
                Glide.with(getContext())
                        .load(item.getUser_info().getAvatar_url())
                        .override(90,90)
                        .placeholder(R.mipmap.icon_hepburn)
                        .error(R.mipmap.icon_hepburn)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(headerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setText(R.id.tv_user_name,item.getUser_info().getNickname());
            // Opens the author's profile, passing the author id as a string under the key userId.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",""+item.getUser_info().getId());
                    OtherInfosActivity.start(getContext(),bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // intime is in seconds. The 1000L factor converts it to milliseconds in long arithmetic.
        holder.setText(R.id.tv_time,DateFormatter.format(new Date(item.getIntime()*1000L)));
        holder.setText(R.id.tv_content,item.getAnswer());
        TextView look_all = (TextView) holder.getView(R.id.tv_look_all);
        TextView mContentView = (TextView) holder.getView(R.id.tv_content);

        if(item.isIs_expand()){
            look_all.setVisibility(View.GONE);
        }else{
            // Same measurement as the article list. If the answer wraps to more than six lines at
            // screen width minus 40dp, it is cut three characters before the end of the sixth line
            // and given a "..." suffix. Expanded rows skip this and show the full answer.
            StaticLayout staticLayout = new StaticLayout(mContentView.getText().toString(),mContentView.getPaint(),screenWidth-DensityUtils.dp2px(40),
                    Layout.Alignment.ALIGN_CENTER,1,0,false);
            int lineNum = staticLayout.getLineCount();
            //当行数大于六的时候，显示查看全部链接，并把内容截断到第六行末尾
            if(lineNum <=6){
                look_all.setVisibility(View.GONE);
            }else {
                look_all.setVisibility(View.VISIBLE);
                int start = staticLayout.getLineEnd(5);
                String contentAll = mContentView.getText().toString();
                CharSequence sub = contentAll.subSequence(0,start - 3) + "...";
                mContentView.setText(sub);
            }
        }

        try {
            RCRelativeLayout rc_reply = (RCRelativeLayout) holder.getView(R.id.rc_reply);
            TextView tv_reply_name = (TextView) holder.getView(R.id.tv_reply_name);
            TextView tv_reply_content = (TextView) holder.getView(R.id.tv_reply_content);
            // The reply block is shown only when a teacher reply exists and its text is non-null
            // and non-empty. If an exception is thrown here, it is only logged and the block keeps
            // its visibility.
            if(item.getTeacher_reply()!= null&&item.getTeacher_reply().getReply()!= null&&!"".equals(item.getTeacher_reply().getReply())){
                rc_reply.setVisibility(View.VISIBLE);
                tv_reply_name.setText(Html.fromHtml(item.getTeacher_reply().getName()+" <font color='#999999'>回复</font>"));
                tv_reply_content.setText(item.getTeacher_reply().getReply());
            }else{
                rc_reply.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Flips the expand flag and rebinds this row. The rebind resets the answer text
                // and skips truncation while the row is expanded.
                item.setIs_expand(!item.isIs_expand());
                notifyItemChanged(holder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //点评数
        holder.setText(R.id.tv_comment,""+item.getDis_cnt());
        //点赞数
        likeCount[0] = item.getLike_cnt();
        // The label and likeCount both start from the model's like_cnt, so the checkbox listener
        // counts up or down from the number the user sees.
        holder.setText(R.id.tv_like,""+item.getLike_cnt());
        // Opening the comments requires login. The row id goes into the bundle under the key
        // position, and the adapter's context must be an Activity for the cast to succeed.
        holder.getView(R.id.rl_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(YLApp.isLogin()){
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",item.getId());
                    AnswerCommentsActivity.start((Activity)getContext(),bundle);
                }else {
                    Toast.makeText(getContext(),"请先登录", Toast.LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //点赞
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_like);
        TextView tv_like = (TextView) holder.getView(R.id.tv_like);
        // The listener is detached before the box is set from is_like, so restoring a recycled
        // view does not fire a like request. Re-enabling undoes any disable left by an earlier
        // attempt while logged out.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setEnabled(true);
        if(item.isIs_like()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(YLApp.isLogin()){
                    // Example: with like_cnt 5, checking sets liked to 1 and the label to 6.
                    // Unchecking then sends 0 and shows 5. The count never goes below zero.
                    if(isChecked) {
                        liked[0] = 1;
                        likeCount[0] = likeCount[0] +1;
                        tv_like.setText("" + likeCount[0]);
                    }else{
                        liked[0] = 0;
                        if (likeCount[0]>0) {
                            likeCount[0] = likeCount[0] - 1;
                        }
                        tv_like.setText(""+likeCount[0]);
                    }

                    // setIs_like and setLike_cnt keep the model in step, so a later rebind
                    // restores the box and the count to match the user's choice.
                    currentItem = item;
                    item.setIs_like(isChecked);
                    item.setLike_cnt(likeCount[0]);
                    // Arguments, in order: a false flag, the new like state (1 or 0), the numeric
                    // user id, the course id, the like type as a string and the row id.
                    likePresenter.like(false,liked[0], Long.parseLong(userId),item.getCourse_id(),""+likeType,item.getId());
                }else{
                    // When not logged in, the box is put back to unchecked with the listener
                    // detached, so the revert does not re-enter this method. The listener is then
                    // reattached, and the box stays disabled until the next bind enables it.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(false);
                    checkBox.setOnCheckedChangeListener(this);
                    checkBox.setEnabled(false);
                    Toast.makeText(getContext(),"请先登录", Toast.LENGTH_SHORT).show();

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });


    }

    /**
     * 是否展示自己发表过的留言
     */
    public void setShowOwnMessages(boolean showOwnMessages) {
        this.showOwnMessages = showOwnMessages;
    }

    /**
     * 弹出删除留言的确认对话框
     */
    public void showDeleteDialog(BaseViewHolder holder, CourseLeaveMessageBean.ListBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确认要删除吗？");
        // The negative button holds the confirm-delete action and the neutral button cancels. The
        // delete request sends the row id, album id, an empty string, question id, user id and
        // course id, all as strings.
        builder.setNegativeButton("确认删除", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The row is removed as soon as the request is issued, without waiting for
                // onDeleteSuccess.
                deletePresenter.delete(""+bean.getId(),""+bean.getAlbum_id(),"",""+bean.getQuestion_id(),userId,bean.getCourse_id()+"");
                if(showOwnMessages){
                    // In own-messages mode the data index is taken as the adapter position minus
                    // one.
                    remove(holder.getAdapterPosition()-1);
                }else{
                    remove(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);


            }
        });
        // The dialog is created fresh here, so it is not yet showing and show is called.
        AlertDialog dialog = builder.create();
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * currentItem is assigned before each like request is sent, so it is non-null when this runs.
     */
    @Override
    public void onNoteLikeResult(boolean isSuccess) {
        // The toast reflects the toggled item's local like state, not isSuccess.
        if(currentItem.isIs_like()){
            Toast.makeText(getContext(),"点赞成功", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getContext(),"取消点赞", Toast.LENGTH_SHORT).show();
        }


    }
    @Override
    public void onCommentResult(boolean isSuccess) {
    }

    /**
     * Posts the string REFRESH_NOW on the default EventBus so that subscribers reload. The row was
     * already removed when the dialog was confirmed.
     */
    @Override
    public void onDeleteSuccess(boolean isSuccess) {
        Toast.makeText(getContext(),"删除成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post("REFRESH_NOW");


    }

    @Override
    public void onDeleteFailed(String msg) {
        // Shows the presenter's failure message as it is and posts the same refresh event, so
        // subscribers reload even though the row was removed locally.
        Toast.makeText(getContext(),msg, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post("REFRESH_NOW");
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        //重置tv_content的状态
        try {

            // Same attach-time reset as the article list: the answer view is switched off and on
            // again and ends enabled. Any failure is only logged.
            TextView mContentView = (TextView) holder.getView(R.id.tv_content);
            mContentView.setEnabled(false);
            mContentView.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
