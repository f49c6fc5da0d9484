package com.lorvetec.ylyk.network.like;

/** Likes (like 1) or unlikes (like 0) a comment for the user. */
public interface CommentLikeApi {

    void changeLike(int like, long userId, String courseId, String commentType, long commentId);
}
