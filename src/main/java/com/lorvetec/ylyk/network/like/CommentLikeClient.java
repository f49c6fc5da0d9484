package com.lorvetec.ylyk.network.like;

import com.lorvetec.ylyk.contract.ApiRepository;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends a comment like through the server's comment-like endpoint (option "toLike" or "toCancel",
 * as the current course player does) and tells the callback when it is answered.
 */
public class CommentLikeClient implements CommentLikeApi {

    private final LikeCallback callback;

    public CommentLikeClient(LikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void changeLike(int like, long userId, String courseId, String commentType, long commentId) {
        String json = JsonUtils.build("option", like == 1 ? "toLike" : "toCancel",
                "userId", String.valueOf(userId), "commentId", String.valueOf(commentId)).toString();
        ApiRepository.INSTANCE.postJsonBody(ApiUrls.LIKE_COMMENT,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> callback.onFinished(), error -> callback.onFinished());
    }
}
