/*
 * Sends album-management requests for a desk category and routes their responses back to the
 * owning activity. loadCategoryAlbums sends a form request tagged getAlbumListInCategory, while
 * deleteAlbums and moveAlbums build JSON bodies. The base presenter then calls onRequestSuccess or
 * onRequestError with the same tag, and this class dispatches on it. Only the album-list tag
 * unwraps a typed bean; every other success is cast to BaseResponseBean and passed on with its
 * tag.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.text.TextUtils;

import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.desk.CategoryAlbum;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeskAlbumManagePresenter extends BaseRequestPresenter{

    /**
     * Receives every callback; it is kept as the concrete activity type so album-specific methods
     * can be called on it.
     */
    private DeskAlbumManageActivity activity;

    public DeskAlbumManagePresenter(DeskAlbumManageActivity activity) {
        super(activity
        );
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String tag, String errorMsg) {
        activity.requestError(tag,errorMsg);
    }

    @Override
    protected void onRequestSuccess(String tag, Object jsonResp) {
        // The album list is forwarded only when both the data and its album list are non-null;
        // otherwise the response is dropped and the activity hears nothing.
        if(TextUtils.equals(tag,"getAlbumListInCategory")) {
            if(jsonResp instanceof CategoryAlbum) {
                CategoryAlbum categoryAlbum = (CategoryAlbum) jsonResp;
                if(categoryAlbum.getData() != null && categoryAlbum.getData().getAlbumList() != null) {
                    activity.getAlbumListSuccess(categoryAlbum.getData().getAlbumList());
                }
            }
        } else {
            // Reached for the deleteDeskAlbumData and moveAlbum tags; a response of another type
            // would throw ClassCastException here.
            BaseResponseBean baseResponse = (BaseResponseBean) jsonResp;
            activity.requestSuccess(tag, baseResponse);
        }
    }

    /**删除选择的专辑**/
    public void deleteAlbums(List<Integer> albumIds){
        try {
            JSONObject json = new JSONObject();
            JSONArray albumIdArr = new JSONArray();
            // Copies the ids in order, so [7, 9] becomes albumIds [7,9]. An empty list posts an
            // empty array, while a null list throws, is caught, and no request is sent.
            for(int i = 0;i<albumIds.size();i++) {
                albumIdArr.put(i, albumIds.get(i));
            }
            json.put("albumIds", albumIdArr);
            postJsonAlways(ApiUrls.DELETE_DESK_ALBUM, json, BaseResponseBean.class, "deleteDeskAlbumData");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载专栏下的专辑
     **/
    public void loadCategoryAlbums(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryUserId", id);
        getFormDefault(ApiUrls.ALBUM_LIST_IN_CATEGORY, params, CategoryAlbum.class, "getAlbumListInCategory");
    }

    /**移动专辑**/
    public void moveAlbums(String oldId, String newId, List<Integer> albumIds){
        try {
            JSONObject json = new JSONObject();
            JSONArray albumIdArr = new JSONArray();
            for(int i = 0;i<albumIds.size();i++) {
                albumIdArr.put(i, albumIds.get(i));
            }
            // oldId and newId must be numeric strings; a NumberFormatException skips the request
            // and leaves the activity without any callback.
            json.put("oldId",Integer.parseInt(oldId));
            json.put("newId",Integer.parseInt(newId));
            json.put("albumIds", albumIdArr);
            postJsonRawAlways(ApiUrls.MOVE_ALBUM, json, BaseResponseBean.class, "moveAlbum");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
