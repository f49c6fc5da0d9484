/*
 * Binds membership price options from MemberCenterBean items. Each row shows the goods name and
 * the shop price prefixed with a yuan sign. The item's selection flag is copied onto three views
 * so their selected-state styling changes together.
 */
package com.lorvetec.ylyk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.MemberCenterBean;

public class PayUpdatePriceAdapter extends BaseQuickAdapter<MemberCenterBean,BaseViewHolder> {

    protected PayUpdatePriceAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCenterBean item) {
        bindPriceItem(helper,item);
    }

    protected void bindPriceItem(BaseViewHolder helper, MemberCenterBean item) {
        helper.setText(R.id.min_text,item.getGoods_name());
        helper.setText(R.id.min_price,"¥"+item.getShop_price());

        // Both branches set the state explicitly because a recycled row keeps the selected flags
        // left by its previous item.
        if (item.isIs_selete()) {
            helper.getView(R.id.min_text).setSelected(true);
            helper.getView(R.id.min_price).setSelected(true);
            helper.getView(R.id.min).setSelected(true);
        } else {
            helper.getView(R.id.min_text).setSelected(false);
            helper.getView(R.id.min_price).setSelected(false);
            helper.getView(R.id.min).setSelected(false);
        }
    }
}
