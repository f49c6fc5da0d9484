/*
 * Binds purchase-option cards, choosing the template from the row's position rather than from the
 * bean. Even positions show a group-study card with its period number and start and end dates. Odd
 * positions show a self-study card with a validity period worked out from hours. The selected bean
 * gets a green outline and the others a grey background.
 */
package com.lorvetec.ylyk.adapter.purchase;

import androidx.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlbumPurchaseClassifyContentAdapter extends BaseQuickAdapter {

    public AlbumPurchaseClassifyContentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoodsContent(helper,(AlbumCourseListBean.GoodsBean) item);
    }

    protected void bindGoodsContent(BaseViewHolder helper, AlbumCourseListBean.GoodsBean item) {
        // Parity of the layout position picks the template: positions 0, 2, 4 are group cards and
        // 1, 3, 5 are self-study cards, whatever the bean contains.
        switch (helper.getLayoutPosition() % 2) {
            case 0:
                helper.setText(R.id.tv_title, "一起学");
                helper.setText(R.id.tv_periodicals, String.format("（第%s期）", item.getTraining_period()));
                helper.getView(R.id.tv_periodicals).setVisibility(View.VISIBLE);
                // The formatter uses the default locale and time zone, and a new instance is made
                // for each bind.
                SimpleDateFormat targetFormat = new SimpleDateFormat("MM月dd日");
                // Start and end times are Unix seconds multiplied into milliseconds. A non-numeric
                // value throws NumberFormatException.
                String target = targetFormat.format(new Date(Long.parseLong(item.getTraining_start_time()) * 1000));
                String expiry_date = targetFormat.format(new Date(Long.parseLong(item.getTraining_end_time()) * 1000));
                helper.setText(R.id.tv_expiry_date, String.format("学习时间：%s-%s", target, expiry_date));
                helper.setText(R.id.tv_content, String.format("%s开学，班主任将邀请你加入微信班级，与同学一起学习", target));
                break;
            case 1:
                helper.setText(R.id.tv_title, "自己学");
                long days = 0;
                try {
                    // ext_rights_time is read as a count of hours. A non-numeric value is printed
                    // and leaves the count at 0, which shows as 0 days.
                    days = Long.parseLong(item.getExt_rights_time());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Hours divide into days, then days into whole years. For example, 720 hours gives
                // 30 days, while 43800 hours gives 1825 days, which is 5 years and counts as
                // permanent.
                days = days / 24;
                long year = days / 365;
                if (year >= 5) {
                    helper.setText(R.id.tv_expiry_date, "有效期：永久有效");
                }else {
                    helper.setText(R.id.tv_expiry_date, String.format("有效期：%s天", days));
                }
                helper.getView(R.id.tv_periodicals).setVisibility(View.GONE);
                helper.setText(R.id.tv_content, "立即解锁，有效期内任意收听");
                break;
        }
        if (item.isSelect()){
            helper.setBackgroundResource(R.id.ll_content,R.drawable.album_purchase_green_line_item);
        }else {
            helper.setBackgroundResource(R.id.ll_content,R.drawable.album_purchase_grey_bg_item);
        }
    }
}
