package com.lorvetec.ylyk.api;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older free-video screens' comment likes (on network.ApiClient): a JSON body naming the
 * comment by "comment_unique_id", liked or its like taken back.
 */
public interface CommentLikeService {

    @POST("v1/video/commentLike")
    Observable<Object> articleLike(@Body RequestBody body);

    @POST("v1/video/commentDeleteLike")
    Observable<Object> deleteLike(@Body RequestBody body);
}
