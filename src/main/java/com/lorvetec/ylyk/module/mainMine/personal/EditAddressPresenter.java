/*
 * Sends address add, modify and delete requests and area lookups for EditAddressActivity, then
 * routes each reply back by its request tag. Each public method builds a JSON body and posts it
 * with a tag string, and onRequestSuccess switches on that same string, so a tag renamed on one
 * side must be renamed on the other. Add, modify and delete report success only when the response
 * code is 0 and otherwise toast the server message, while a failed area lookup is dropped
 * silently.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import com.lorvetec.ylyk.beans.AddressBean;
import com.lorvetec.ylyk.beans.AddressInfoBean;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.json.JSONObject;

public class EditAddressPresenter extends BaseRequestPresenter {

    private EditAddressActivity activity;

    public EditAddressPresenter(EditAddressActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String tag, String errMess) {

    }

    @Override
    protected void onRequestSuccess(String tag, Object dataObject) {
        // Tags match the last argument of the post calls below; an unmatched tag falls through the
        // switch and does nothing.
        switch (tag) {
            case "addressAdd": {
                BaseResponseBean responseBean = (BaseResponseBean) dataObject;
                // Code 0 means the server accepted the change; any other code, such as 1, shows
                // the response message instead of calling the activity.
                if (responseBean.getCode() == 0) {
                    activity.addressAddSuccess();
                } else {
                    ToastUtils2.showToast(activity, responseBean.getMessage());
                }
                break;
            }
            case "addressModify": {
                BaseResponseBean responseBean = (BaseResponseBean) dataObject;
                if (responseBean.getCode() == 0) {
                    activity.addressModifySuccess();
                } else {
                    ToastUtils2.showToast(activity, responseBean.getMessage());
                }
                break;
            }
            case "addressDelete": {
                BaseResponseBean responseBean = (BaseResponseBean) dataObject;
                if (responseBean.getCode() == 0) {
                    activity.addressDeleteSuccess();
                } else {
                    ToastUtils2.showToast(activity, responseBean.getMessage());
                }
                break;
            }
            case "getAddress": {
                AddressBean addressBean = (AddressBean) dataObject;
                // Unlike the add, modify and delete cases, a non-zero code here gives the user no
                // message and the activity no callback.
                if (addressBean.getCode() == 0) {
                    activity.addressGetSuccess(addressBean.getData());
                }
                break;
            }
        }
    }

    /**
     * Turns the form bean into the add-address body; a getter returning null leaves its key out,
     * since JSONObject.put removes the key for a null value.
     */
    public void addAddress(AddressInfoBean addressInfoBean){
        try {
            JSONObject object = new JSONObject();
            object.put("contactName", addressInfoBean.getContactName());
            // The area code is always sent as the fixed string "86", whatever the bean holds.
            object.put("areaCode", "86");
            object.put("contactNo", addressInfoBean.getContactNo());
            object.put("addressArea", addressInfoBean.getAddressArea());
            object.put("addressDetail", addressInfoBean.getAddressDetail());
            object.put("defaultMark", addressInfoBean.getDefaultMark());
            object.put("provinceCode", addressInfoBean.getProvinceCode());
            object.put("provinceName", addressInfoBean.getProvinceName());
            object.put("cityCode", addressInfoBean.getCityCode());
            object.put("cityName", addressInfoBean.getCityName());
            object.put("regionCode", addressInfoBean.getRegionCode());
            object.put("regionName", addressInfoBean.getRegionName());
            // The "addressAdd" tag routes the reply to addressAddSuccess or to a toast in
            // onRequestSuccess.
            postJsonAlways(ApiUrls.ADDRESS_ADD, object, BaseResponseBean.class, "addressAdd");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void deleteAddress(String addressId){
        try {
            JSONObject object = new JSONObject();
            object.put("addressId", addressId);
            // Only the id goes in the body, and the reply comes back under "addressDelete".
            postJsonQuiet(ApiUrls.ADDRESS_DELETE,object, BaseResponseBean.class, "addressDelete");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body as addAddress plus the record id from getId; replies come back under
     * "addressModify".
     */
    public void modifyAddress(AddressInfoBean addressInfoBean){
        try {
            JSONObject object = new JSONObject();
            object.put("id", addressInfoBean.getId());
            object.put("contactName", addressInfoBean.getContactName());
            object.put("areaCode", "86");
            object.put("contactNo", addressInfoBean.getContactNo());
            object.put("addressArea", addressInfoBean.getAddressArea());
            object.put("addressDetail", addressInfoBean.getAddressDetail());
            object.put("defaultMark", addressInfoBean.getDefaultMark());
            object.put("provinceCode", addressInfoBean.getProvinceCode());
            object.put("provinceName", addressInfoBean.getProvinceName());
            object.put("cityCode", addressInfoBean.getCityCode());
            object.put("cityName", addressInfoBean.getCityName());
            object.put("regionCode", addressInfoBean.getRegionCode());
            object.put("regionName", addressInfoBean.getRegionName());
            postJsonAlways(ApiUrls.ADDRESS_MODIFY, object, BaseResponseBean.class, "addressModify");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests area data keyed by parentCode; the AddressBean reply is handled under "getAddress"
     * and its data reaches addressGetSuccess only with code 0.
     */
    public void fetchAddress(String parentCode){
        postJsonWithLoading(ApiUrls.ADDRESS_AREA, JsonUtils.build("parentCode", parentCode), AddressBean.class, "getAddress");
    }
}
