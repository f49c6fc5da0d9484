/*
 * Renders comments under a free video and lets a logged-in user like or unlike them. bindComment
 * fills each row from a FreeVideoCommentBean: the quoted reply, an avatar that opens the author's
 * profile, the intro, a formatted time, the like and reply counts, and a delete link shown for the
 * user's own comments. Tapping the like count calls likeComment or cancelLikeComment. These post
 * the comment id to CommentLikeService and, when the server answers, update the view and the two
 * maps, so a later rebind shows the toggled state instead of the bean's original values. Reply and
 * delete taps go to the item child click listener.
 */
package com.lorvetec.ylyk.adapter.videohome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.OtherInfosActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.api.CommentLikeService;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.FreeVideoCommentBean;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.DateFormatter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeVideoCommentsAdapter extends BaseQuickAdapter {
  // Like state and shown count after a successful local toggle, keyed by comment unique id.
  private final Map<String, Boolean> likeStates = new HashMap<>();
  /**
   * Counts are stored as the text shown after the toggle, such as "5", so a rebind can set it
   * directly.
   */
  private final Map<String, String> likeCounts = new HashMap<>();

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindComment(helper, (FreeVideoCommentBean) item);
  }

  protected void bindComment(BaseViewHolder helper, final FreeVideoCommentBean comment) {
    String name = "";
    String userinfo = "";


    // The quoted block appears only when a reply object exists and carries a unique id. Otherwise
    // it is hidden, which also clears visibility left over from a recycled row.
    if (comment.getReply() != null) {
      if (comment.getReply().getUnique_id() != null) {
        String reply_nick = comment.getReply().getNickname();
        String to_comment = comment.getReply().getComment();
        helper.setText(R.id.comment_to_info, reply_nick + ":" + to_comment);
        helper.getView(R.id.comment_to).setVisibility(View.VISIBLE);
      } else {
        helper.getView(R.id.comment_to).setVisibility(View.GONE);
      }
    } else {
      helper.getView(R.id.comment_to).setVisibility(View.GONE);
    }

    ImageView imageView = helper.getView(R.id.user_icon);
    String iconurl = comment.getAvatar_url();
    Glide.with(getContext()).load(iconurl).placeholder(R.mipmap.hold1).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    // The listener captures this row's comment, so the profile opened is the one bound here; the
    // user id travels under the "userId" key.
    imageView.setOnClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("userId",comment.getUser_id());
        OtherInfosActivity.start(getContext(),b);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });



    TextView cleantextView = helper.getView(R.id.clean_text);
    // Any non-zero is_myself value shows the delete text.
    if (comment.getIs_myself()!=0) {
      cleantextView.setVisibility(View.VISIBLE);
    }else {
      cleantextView.setVisibility(View.GONE);
    }







    name = comment.getNickname();


    // Blank, single-space and literal "null" or "NULL" intros count as missing and fall back to a
    // fixed line.
    if (comment.getIntro()!=null &&  !comment.getIntro().equals("") && !comment.getIntro().equals(" ") &&!comment.getIntro().equals("null") && !comment.getIntro().equals("NULL") ) {
      userinfo = comment.getIntro();
      helper.setText(R.id.user_info, userinfo);
    }else{
      userinfo = "学无用的英文做自由的灵魂";
      helper.setText(R.id.user_info, userinfo);
    }








    String timestemp =comment.getPush_time();
    String datestring ="";
    // push_time is read as seconds since the epoch and multiplied by 1000 for Date, so "60"
    // becomes one minute past the epoch; a non-numeric or null value throws here.
    Date dater = new Date(Long.parseLong(timestemp) * 1000);
    datestring = DateFormatter.format(dater);
    String commentinfo = "";

    commentinfo = comment.getComment();


    helper.setText(R.id.name, name);
    helper.setText(R.id.comment_info, commentinfo);
    helper.setText(R.id.comment_time, datestring);
    // A count cached by a successful toggle wins over the bean's like_count, because the bean is
    // not updated here.
    String likeCount = likeCounts.get(comment.getUnique_id());
    if (likeCount != null) {
      helper.setText(R.id.comment_like, likeCount);
    } else {
      helper.setText(R.id.comment_like, comment.getLike_count());
    }
    helper.setText(R.id.comment_this, comment.getComment_totals());
    // The selected state mirrors the server's like flag, or the last local toggle. The click
    // handler reads it to choose between like and unlike.
    Boolean liked = likeStates.get(comment.getUnique_id());
    helper.getView(R.id.comment_like).setSelected(liked != null ? liked : comment.getIs_like() != 0);
    helper.getView(R.id.comment_like).setOnClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        // ensureLoggedIn returns true when it had to open the login screen, so a like request only
        // goes out for a logged-in user.
        if (!ensureLoggedIn()){
          // Selected means currently liked, so a tap on a selected view unlikes and any other tap
          // likes.
          if (v.isSelected()){
            try {
              cancelLikeComment((TextView) v,comment.getUnique_id());
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }else {
            try {
              likeComment((TextView) v, comment.getUnique_id());
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    // Child clicks report the data position, which is the adapter position minus the header count;
    // with one header, the first comment reports 0.
    helper.getView(R.id.comment_this).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
    helper.getView(R.id.clean_text).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
  }

  /**
   * Sends {"comment_unique_id": id} as a JSON body to the like endpoint on an IO thread and
   * handles the answer on the main thread.
   */
  public void likeComment(final TextView v, String uniqueId) throws JSONException {
    JSONObject json = new JSONObject();
    json.put("comment_unique_id",uniqueId);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
      json.toString());
    CommentLikeService me = ApiClient.getInstance().create(CommentLikeService.class);
    me.articleLike(body)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<Object>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        // Only onNext changes anything; on error, the view and the maps keep their previous state.
        @Override
        public void onNext(Object o) {
          v.setSelected(true);
          Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
          String count = v.getText().toString();
          // The new count is derived from the shown text: "4" becomes "5", and an empty text
          // becomes "1".
          if (count.length()>0){
            int num = Integer.parseInt(count);
            num=num+1;
            v.setText(num+"");
          }else {
            v.setText(1+"");
          }
          // Recording the result by unique id lets bindComment restore it when this row is
          // recycled and rebound.
          likeStates.put(uniqueId, true);
          likeCounts.put(uniqueId, v.getText().toString());
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
      });
  }

  /**
   * Mirrors likeComment, sending the same JSON body to the delete endpoint.
   */
  public void cancelLikeComment(final TextView v ,String uniqueId) throws JSONException {
    JSONObject json = new JSONObject();
    json.put("comment_unique_id",uniqueId);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
      json.toString());
    CommentLikeService me = ApiClient.getInstance().create(CommentLikeService.class);
    me.deleteLike(body)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<Object>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object o) {
          v.setSelected(false);
          Toast.makeText(getContext(),"取消点赞",Toast.LENGTH_SHORT).show();
          String count = v.getText().toString();
          // The count drops by one but is floored at zero: "3" becomes "2", while "0" or an empty
          // text gives "0".
          if (count.length()>0){
            int num = Integer.parseInt(v.getText().toString());
            if (num>0){
              num=num-1;
              v.setText(num+"");
            }else {
              v.setText(0+"");
            }
          }else {
            v.setText(0+"");
          }
          likeStates.put(uniqueId, false);
          likeCounts.put(uniqueId, v.getText().toString());
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
      });

  }

  // Returns true and opens the login screen when no user is logged in.
  boolean ensureLoggedIn() {
    YLApp app = (YLApp) getContext().getApplicationContext();
    if (!YLApp.isLoggedIn()) {
      LoginActivity.open(getContext(), null);
      return true;
    }
    return false;
  }

  protected FreeVideoCommentsAdapter() {
    super(0);
  }
}
