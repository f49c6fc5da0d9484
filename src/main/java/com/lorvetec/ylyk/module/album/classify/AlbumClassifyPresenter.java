/*
 * Loads the album category tree for AlbumClassifyActivity in two steps. loadCategoryTitles posts
 * an empty JSON body to get the first-level categories, and loadCategoryList posts {"id": n} to
 * get the albums under one first-level category. Both requests go through postJsonWithLoading with
 * a tag. onRequestSuccess uses that tag to send each parsed response to the matching setter on the
 * activity, or shows the server message as a toast when the code is non-zero or the data is null.
 * The list tag carries the requested id, so the activity receives the id that the response belongs
 * to.
 */
package com.lorvetec.ylyk.module.album.classify;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.AlbumClassifyItemBean;
import com.lorvetec.ylyk.beans.AlbumClassifyTitleBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.json.JSONObject;

public class AlbumClassifyPresenter extends BaseRequestPresenter {
    private AlbumClassifyActivity activity;

    public AlbumClassifyPresenter(AlbumClassifyActivity view) {
        super(view);
        this.activity = view;

    }

    private final String categoryTitleTag = "getAlbumClassifyTitle";
    /**
     * Titles are matched with equals, but lists are matched with contains, because the list tag
     * has ':' and an id appended.
     */
    private final String categoryListTag = "getAlbumClassifyList";

    @Override
    protected void onRequestSuccess(String tag, Object object) {
        // This uses contains, not equals, because list tags look like "getAlbumClassifyList:42".
        if (tag.contains(categoryListTag)) {
            if (object instanceof AlbumClassifyItemBean) {
                AlbumClassifyItemBean mAlbumClassifyItemBean = (AlbumClassifyItemBean) object;
                if (mAlbumClassifyItemBean.getCode() == 0 && mAlbumClassifyItemBean.getData() != null) {
                    // the list tag carries the first category id after ':'
                    String[] categoryIds = tag.split(":");
                    // For example, "getAlbumClassifyList:42" splits into ["getAlbumClassifyList",
                    // "42"], so firstCategoryId becomes 42. If the tag has no second part, the
                    // activity is not called.
                    int firstCategoryId = 0;
                    if (categoryIds != null && categoryIds.length > 1) {
                        firstCategoryId = Integer.valueOf(categoryIds[1]);
                        LogUtils.error(">>>>>>>strings:"+categoryIds,"firstCategoryId:"+firstCategoryId,"firstCategoryId:"+firstCategoryId);
                        activity.setAlbumClassifyItemListData(mAlbumClassifyItemBean.getData(), firstCategoryId);
                    }
                } else {
                    // When the code is non-zero or the data is null, the server message is shown
                    // and the activity's list is not updated.
                    ToastUtils2.showToast(activity, mAlbumClassifyItemBean.getMessage());
                }
            }
        } else if (tag.equals(categoryTitleTag)) {
            AlbumClassifyTitleBean mAlbumClassifyTitleBean = (AlbumClassifyTitleBean) object;
            if (mAlbumClassifyTitleBean.getCode() == 0 && mAlbumClassifyTitleBean.getData() != null) {
                activity.setAlbumClassifyTitleListData(mAlbumClassifyTitleBean.getData());
            } else {
                ToastUtils2.showToast(activity, mAlbumClassifyTitleBean.getMessage());
            }
        }
    }

    @Override
    protected void onRequestError(String tag, String msg) {

    }

    /**
     * The request carries an empty JSON object, and its response comes back tagged with
     * categoryTitleTag.
     */
    public void loadCategoryTitles() {
        try {
            JSONObject jsonObject = new JSONObject();
            postJsonWithLoading(ApiUrls.ALBUM_CLASSIFY_TITLE, jsonObject, AlbumClassifyTitleBean.class, categoryTitleTag);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The id is sent in the body and also appended to the tag; for example, 7 gives the tag
     * "getAlbumClassifyList:7", and onRequestSuccess parses the id back out of it.
     */
    public void loadCategoryList(int firstCategoryId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", firstCategoryId);
            postJsonWithLoading(ApiUrls.ALBUM_CLASSIFY_LIST, jsonObject, AlbumClassifyItemBean.class, categoryListTag + ":" + firstCategoryId);
        } catch (Exception e) {
            // A JSONException from put, or any failure while posting, is logged and reported
            // instead of being rethrown.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
