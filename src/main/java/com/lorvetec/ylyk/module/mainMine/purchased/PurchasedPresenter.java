/*
 * Requests the user's purchased albums and courses and passes each parsed response to the tab
 * fragments as a sticky event-bus post. Because the post is sticky, a fragment that registers
 * later still receives it. Responses come back through onRequestSuccess, keyed by the tag given to
 * each request.
 */
package com.lorvetec.ylyk.module.mainMine.purchased;

import com.lorvetec.ylyk.beans.PurchasedAlbumBean;
import com.lorvetec.ylyk.beans.PurchasedCourseBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;

import org.greenrobot.eventbus.EventBus;

class PurchasedPresenter extends BaseRequestPresenter {

    private PurchasedActivity activity;

    PurchasedPresenter(PurchasedActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestSuccess(String tag, Object data) {
        // Results are handed to the tab fragments over the event bus
        switch (tag) {
            case "getAlbum":
                PurchasedAlbumBean albumBean = (PurchasedAlbumBean) data;
                if (albumBean.getCode() == 0 && albumBean.getData() != null) {
                    EventBus.getDefault().postSticky(albumBean);
                }
                break;
            case "getCourse":
                PurchasedCourseBean courseBean = (PurchasedCourseBean) data;
                EventBus.getDefault().postSticky(courseBean);
                break;
        }
    }

    @Override
    protected void onRequestError(String tag, String errMsg) {
    }

    public void requestPurchased() {
        // Both requests send no form parameters, and the album request uses the loading variant.
        // Each tag must match a case in onRequestSuccess, or its result is dropped.
        postFormWithLoading(ApiUrls.PURCHASED_ALBUMS, null, PurchasedAlbumBean.class, "getAlbum");
        postFormQuiet(ApiUrls.PURCHASED_COURSES, null, PurchasedCourseBean.class, "getCourse");
    }
}
