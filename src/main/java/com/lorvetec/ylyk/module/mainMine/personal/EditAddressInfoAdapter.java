/*
 * Binds each AddressData to a list row. The name goes into the row's text, and the selected
 * checkmark shows only for items whose getSelect is true.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.AddressData;

import java.util.List;

public class EditAddressInfoAdapter extends BaseQuickAdapter<AddressData, BaseViewHolder> {
    public EditAddressInfoAdapter(int layoutResId, List<AddressData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressData item) {
        helper.setText(R.id.tv_address_name, item.getName());
        // setGone(id, false) leaves the view visible, so a selected row shows the checkmark and
        // any other row hides it.
        if (item.getSelect())
            helper.setGone(R.id.iv_selected, false);
        else
            helper.setGone(R.id.iv_selected, true);
    }
}
