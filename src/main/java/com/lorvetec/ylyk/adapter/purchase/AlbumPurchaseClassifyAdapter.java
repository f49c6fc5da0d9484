/*
 * Binds one chip per purchasable goods item showing its short name, drawn filled with white text
 * when the bean is selected, and outlined with teal text otherwise. Selection lives in each bean's
 * isSelect flag, so a caller must change those flags and refresh the adapter to move the
 * highlight.
 */
package com.lorvetec.ylyk.adapter.purchase;

import android.graphics.Color;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.List;

public class AlbumPurchaseClassifyAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper,(AlbumCourseListBean.GoodsBean)item);
    }

    public AlbumPurchaseClassifyAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindGoods(BaseViewHolder helper, AlbumCourseListBean.GoodsBean item) {
        helper.setText(R.id.tv_content,item.getGoods_name_short());
        if (item.isSelect()){
            helper.setBackgroundResource(R.id.tv_content,R.drawable.radio_fm_blue_circle_corner);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#ffffff") );
        }else {
            helper.setBackgroundResource(R.id.tv_content,R.drawable.radio_fm_blue_line_circle_corner);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#00C0AD") );
        }
    }
}
