/*
 * Loads the user's saved address list for MyAddressActivity. requestAddressList posts to the
 * address prefix with "all" appended and tags the call "getAddressList". onRequestSuccess matches
 * that tag and passes the list on.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import com.lorvetec.ylyk.beans.AddressListBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.ToastUtils2;

public class MyAddressPresenter extends BaseRequestPresenter {

    private MyAddressActivity activity;

    public MyAddressPresenter(MyAddressActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String tag, String errMess) {

    }

    @Override
    protected void onRequestSuccess(String tag, Object dataObject) {
        switch (tag) {
            case "getAddressList": {
                AddressListBean addressListBean = (AddressListBean) dataObject;
                // Both a code of 0 and non-null data are needed; a code-0 reply with null data
                // still ends in a toast of the server message.
                if (addressListBean.getCode() == 0 && addressListBean.getData() != null) {
                    activity.getAddressListSuccess(addressListBean.getData());
                } else {
                    ToastUtils2.showToast(activity, addressListBean.getMessage());
                }
                break;
            }
        }
    }

    public void requestAddressList() {
        try {
            postFormWithLoading(ApiUrls.ADDRESS_PREFIX + "all", null, AddressListBean.class, "getAddressList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
