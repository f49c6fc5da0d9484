/*
 * Binds one row per study-plan day, showing "Day" followed by the day number, the date text, and a
 * studied or not-studied label.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.graphics.Color;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.MyForeignMagazinePlanBean;

import java.util.List;

public class MyForeignMagazinePlanAdapter  extends BaseQuickAdapter<MyForeignMagazinePlanBean.ListBean,BaseViewHolder> {

    public MyForeignMagazinePlanAdapter(int layoutResId, @Nullable List<MyForeignMagazinePlanBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyForeignMagazinePlanBean.ListBean item) {
             bindPlan(helper,item);
    }

    protected void bindPlan(BaseViewHolder baseViewHolder, MyForeignMagazinePlanBean.ListBean bean){
        baseViewHolder.setText(R.id.tv_day,"Day "+bean.getDay());
        baseViewHolder.setText(R.id.tv_time,bean.getDate());
        // is_sign picks the label: true shows the studied text and false the not-studied text.
        // Each has its own text colour, so both label and colour are set on every bind of a
        // recycled row.
        if(bean.isIs_sign()){
            baseViewHolder.setText(R.id.tv_is_study,"已学");
            baseViewHolder.setTextColor(R.id.tv_is_study,Color.parseColor("#FF00C0AD"));
        }else {
            baseViewHolder.setText(R.id.tv_is_study, "未学");
            baseViewHolder.setTextColor(R.id.tv_is_study,Color.parseColor("#FFFF6666"));
        }
    }
}
