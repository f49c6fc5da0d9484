/*
 * Fills one address row. A default tag shows only when getDefaultMark is "1", followed by the
 * contact name and number. The address is one line joining province, city, region and detail with
 * no separators.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.AddressInfoBean;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<AddressInfoBean, BaseViewHolder> {


    public MyAddressAdapter(int layoutResId, List<AddressInfoBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AddressInfoBean item) {

        ImageView ivEdit = helper.getView(R.id.iv_edit_address_info);
        TextView tvAddressInfoDefult = helper.getView(R.id.tv_address_info_defult);
        TextView tvPhoneRight = helper.getView(R.id.tv_phone_right);
        TextView tvPhoneLeft = helper.getView(R.id.tv_name);
        TextView tvCommutiParmaddress = helper.getView(R.id.tv_address_info);

        if ("1".equals(item.getDefaultMark())) {
            tvAddressInfoDefult.setVisibility(View.VISIBLE);
        } else {
            tvAddressInfoDefult.setVisibility(View.GONE);
        }
        // The name's maximum width is set to the measured width of the number text, including its
        // leading space. A long name is therefore capped instead of crowding the number; for
        // example, if the number text measures 120 px, the name can be at most 120 px wide.
        float length = tvPhoneRight.getPaint().measureText(" " + item.getContactNo());
        tvPhoneLeft.setMaxWidth((int) length);
        tvPhoneLeft.setText(item.getContactName());
        tvPhoneRight.setText(" " + item.getContactNo());
        // String concatenation turns any null part into the text "null".
        tvCommutiParmaddress.setText(item.getProvinceName()+item.getCityName()+item.getRegionName()+ item.getAddressDetail());

    }


}
