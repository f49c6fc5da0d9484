package com.lorvetec.ylyk.activity;

import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the older list of albums with the user's recordings: answer 0 is a page (its "list",
 * "course_num" and "rec_num"), 1 a failed page. load asks for the first page once more after a
 * failure; its own failure answers 2, so it is not asked again. deleteRecord deletes a recording.
 */
public class RecordAlbumPresenter extends BasePresenter {

    static final String OLD_DELETE_RECORD = "v1/user/deleteRecord";

    public void loadPage(ApiResult request, int page, int pageSize) {
        get(ApiUrls.OLD_RECORD_ALBUMS, params(page, pageSize), request, 0, 1, Object.class);
    }

    public void load(ApiResult request) {
        get(ApiUrls.OLD_RECORD_ALBUMS, params(1, 10), request, 0, 2, Object.class);
    }

    /** Deletes one of the user's recordings on the server; the list drops it by itself. */
    public void deleteRecord(String recordId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", recordId);
        send(OLD_DELETE_RECORD, params, false, (ok, data) -> {
        });
    }

    private Map<String, String> params(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }
}
