package com.lorvetec.ylyk.presenter.tips;

import com.google.gson.Gson;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.MyTipsOrLeaveBean;
import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;
import com.lorvetec.ylyk.contract.LeaveMessageContract;
import com.lorvetec.ylyk.global.ApiUrls;


import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the older notes and discussions: a user's tips pages (to a TipsView, or as answer 0
 * with a MyTipsOrLeaveBean, 1 on failure), and a note's like and a note's or answer's delete (to
 * the row listeners).
 */
public class TipsPresenter extends BasePresenter {

    private LeaveMessageContract.TipsView view;
    private LeaveMessageContract.LikeListener likeListener;
    private LeaveMessageContract.DeleteListener deleteListener;
    private LeaveMessageContract.RequestListener requestListener;

    public TipsPresenter(LeaveMessageContract.TipsView view) {
        this.view = view;
    }

    public TipsPresenter(LeaveMessageContract.LikeListener likeListener, LeaveMessageContract.DeleteListener deleteListener,
            LeaveMessageContract.RequestListener requestListener) {
        this.likeListener = likeListener;
        this.deleteListener = deleteListener;
        this.requestListener = requestListener;
    }

    /** A page of userId's tips, handed to the TipsView. */
    public void loadTips(String userId, String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        send(ApiUrls.OLD_TIPS, params, true, (ok, data) -> {
            if (view == null) {
                return;
            }
            if (ok) {
                PersonalTipsForTimeBean bean = data == null ? null : new Gson().fromJson(data, PersonalTipsForTimeBean.class);
                view.showTips(bean, bean != null && bean.getIs_followed() == 1);
            } else {
                view.showError(data);
            }
        });
    }

    /** A page of the viewer's own notes and discussion answers. */
    public void loadTips(ApiResult request, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        get(ApiUrls.OLD_MY_TIPS, params, request, 0, 1, MyTipsOrLeaveBean.class);
    }

    /** flag 1 likes the note, 0 takes the like back. */
    public void like(int flag, long userId, int courseId, String type, int id) {
        Map<String, String> params = new HashMap<>();
        params.put("flag", String.valueOf(flag));
        params.put("userId", String.valueOf(userId));
        params.put("courseId", String.valueOf(courseId));
        params.put("type", type);
        params.put("id", String.valueOf(id));
        send(ApiUrls.OLD_TIPS_LIKE, params, false, (ok, data) -> {
            if (likeListener != null) {
                likeListener.onNoteLikeResult(ok);
            }
        });
    }

    /** Deletes an answer (answerId) or a note (noteId); the other id is empty. */
    public void delete(String answerId, String albumId, String noteId, String questionId, String userId, String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("answerId", answerId);
        params.put("albumId", albumId);
        params.put("noteId", noteId);
        params.put("questionId", questionId);
        params.put("userId", userId);
        params.put("courseId", courseId);
        send(ApiUrls.OLD_TIPS_DELETE, params, false, (ok, data) -> {
            if (deleteListener != null) {
                if (ok) {
                    deleteListener.onDeleteSuccess(true);
                } else {
                    deleteListener.onDeleteFailed(data);
                }
            }
            if (requestListener != null) {
                requestListener.onRequestFinished(ok);
            }
        });
    }
}
