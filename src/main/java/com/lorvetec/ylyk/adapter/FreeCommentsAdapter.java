/*
 * Binds comment rows: an optional quoted reply, the avatar that opens the author's profile, a
 * delete text shown only on the user's own comments, an intro with a fallback, the like count and
 * the time. A like tap first passes redirectIfNotLoggedIn, then picks likeComment or unlikeComment
 * from the view's selected state, which bind sets from is_like. Both requests send the comment id
 * as JSON and, on success, update the view and the comment bean together, so a later rebind shows
 * the same state. Taps on comment_this and clean_text go to the base adapter's child-click
 * dispatch with a header-adjusted position.
 */
package com.lorvetec.ylyk.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.OtherInfosActivity;
import com.lorvetec.ylyk.activity.login.LoginActivity;
import com.lorvetec.ylyk.api.ApiService;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.bean.FreeCourseCommentBean;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.DateFormatter;

import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class FreeCommentsAdapter extends BaseQuickAdapter {

    public FreeCommentsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        final FreeCourseCommentBean comment = (FreeCourseCommentBean) item;
        bindComment(helper, comment);
    }

    protected void bindComment(final BaseViewHolder helper, final FreeCourseCommentBean comment) {
        // The quote shows only when a reply exists and has an id; otherwise it is hidden, so a
        // recycled row never keeps a previous comment's quote.
        if (comment.getReply() != null && comment.getReply().getId() != null) {
            helper.setText(R.id.comment_to_info, comment.getReply().getNickname() + ":" + comment.getReply().getComment());
            helper.getView(R.id.comment_to).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.comment_to).setVisibility(View.GONE);
        }
        // set comment content views
        ImageView imgIcon = helper.getView(R.id.user_icon);
        // No placeholder or error image is set, so a failed avatar load leaves the view without a
        // new image.
        Glide.with(getContext()).load(comment.getAvatar_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgIcon);
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile screen gets the commenter's id under the key "userId".
                Bundle bundle = new Bundle();
                bundle.putString("userId", comment.getUser_id());
                OtherInfosActivity.start(getContext(), bundle);
            }
        });
        TextView cleanTxtView = helper.getView(R.id.clean_text);
        // equals is called on the comment's user id, compared with the session user's id; a match
        // shows clean_text, the delete entry.
        if (comment.getUser_id().equals(UserSession.getUserId())) {
            cleanTxtView.setVisibility(View.VISIBLE);
        } else {
            cleanTxtView.setVisibility(View.GONE);
        }

        helper.setText(R.id.name, comment.getNickname());
        // The intro counts as missing when null, empty, a single space or the literal text "null"
        // or "NULL"; e.g. " " gets the fixed fallback text, while two spaces are shown as they
        // are.
        if (comment.getIntro() == null || comment.getIntro().equals("")
                || comment.getIntro().equals(" ")
                || comment.getIntro().equals("null")
                || comment.getIntro().equals("NULL")) {
            helper.setText(R.id.user_info, "学无用的英文做自由的灵魂");
        } else {
            helper.setText(R.id.user_info, comment.getIntro());
        }
        helper.setText(R.id.comment_info, comment.getComment());
        helper.setText(R.id.comment_like, comment.getThumb_up_totals());
        // comment_this is cleared on every bind, so it shows no leftover text.
        helper.setText(R.id.comment_this, "");
        // Any non-zero is_like counts as liked; the click handler below reads this selected state
        // to choose between like and unlike.
        helper.getView(R.id.comment_like).setSelected(comment.getIs_like() != 0);
        helper.getView(R.id.comment_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the login screen opens and no request is sent.
                if (!redirectIfNotLoggedIn()) {
                    if (v.isSelected()) {
                        try {
                            unlikeComment((TextView) v, comment);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            likeComment((TextView) v, comment);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        int time = comment.getCreate_time();
        // create_time is in seconds; multiplying by 1000L does the math in long, so e.g.
        // 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow.
        helper.setText(R.id.comment_time, DateFormatter.format(new Date(time*1000L)));

        // Subtracting the header count turns the adapter position into a data index before the
        // base adapter dispatches the child click.
        helper.getView(R.id.comment_this).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        helper.getView(R.id.clean_text).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
    }

    /**
     * Subscribes on one scheduler and delivers on another. On success the view is marked liked and
     * its count text goes up by one, and empty text becomes "1"; the comment keeps both for a
     * rebind. Errors are ignored, so the view stays as it was.
     */
    public void likeComment(final TextView textView, final FreeCourseCommentBean comment) throws JSONException {
        JSONObject object = new JSONObject();
        // The body is a one-field JSON object, {"comment_id": id}.
        object.put("comment_id", comment.getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The request runs on the IO scheduler and results come back on the main thread, where
        // onNext may touch the view.
        ApiClient.getInstance().create(ApiService.class).thumbUpComment(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        textView.setSelected(true);
                        Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
                        String temp = textView.getText().toString();
                        if (temp.length() > 0) {
                            // The count text is parsed and raised by one, e.g. "12" becomes "13".
                            int i = Integer.parseInt(temp);
                            i++;
                            textView.setText("" + i);
                        } else {
                            textView.setText("1");
                        }
                        comment.setIs_like(1);
                        comment.setThumb_up_totals(textView.getText().toString());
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
     * On success the view is unmarked and the count goes down, never below 0. Empty text becomes
     * "0". The comment keeps both for a rebind.
     */
    public void unlikeComment(final TextView textView, final FreeCourseCommentBean comment) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("comment_id", comment.getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        ApiClient.getInstance().create(ApiService.class).cancelThumbUpComment(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        textView.setSelected(false);
                        Toast.makeText(getContext(), "取消点赞", Toast.LENGTH_SHORT).show();
                        String temp = textView.getText().toString();
                        if (temp.length() > 0) {
                            // e.g. "5" becomes "4", while "0" stays "0".
                            int i = Integer.parseInt(textView.getText().toString());
                            if (i > 0) {
                                i--;
                                textView.setText("" + (i));
                            } else {
                                textView.setText("0");
                            }
                        } else {
                            textView.setText("0");
                        }
                        comment.setIs_like(0);
                        comment.setThumb_up_totals(textView.getText().toString());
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
     * Returns true only when the user is not logged in and the login screen was started, which
     * tells the caller to skip its action.
     */
    boolean redirectIfNotLoggedIn() {
        YLApp app = (YLApp) this.mContext.getApplicationContext();
        boolean cross = false;
        if (!YLApp.isLogin()) {
            LoginActivity.start(this.mContext, null);
            cross = true;
        }
        return cross;
    }
}
