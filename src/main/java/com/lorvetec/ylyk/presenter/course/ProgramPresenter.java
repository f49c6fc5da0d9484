package com.lorvetec.ylyk.presenter.course;

import com.google.gson.Gson;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of an album's courses for a ProgramView: a page with courses is shown, an empty one
 * reported as empty, a failure reported with its message.
 */
public class ProgramPresenter extends BasePresenter {

    private final ProgramView view;

    public ProgramPresenter(ProgramView view) {
        this.view = view;
    }

    /** order is "asc" or "desc". */
    public void loadCourseList(long albumId, int page, int pageSize, String order) {
        Map<String, String> params = new HashMap<>();
        params.put("albumId", String.valueOf(albumId));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("order", order);
        send(ApiUrls.ALBUM_COURSE_LIST, params, true, (ok, data) -> {
            if (!ok) {
                view.onErrorMessage(data);
                return;
            }
            AlbumCourseListBean courseList = data == null ? null : new Gson().fromJson(data, AlbumCourseListBean.class);
            if (courseList == null || courseList.getCourse_list() == null || courseList.getCourse_list().isEmpty()) {
                view.onCourseListEmpty(courseList);
            } else {
                view.showCourseList(courseList, null);
            }
        });
    }
}
