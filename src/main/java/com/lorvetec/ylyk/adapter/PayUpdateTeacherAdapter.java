/*
 * Binds a fixed list of membership benefit rows. The String items only set the row count; the
 * titles, descriptions and icons come from three parallel arrays indexed by adapter position. Rows
 * 1 and 2 also get their own illustration in the img view.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;

import java.util.List;

public class PayUpdateTeacherAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    String[] titles = {"碎片时间不再浪费",
                        "线上学习社群，交流每日课程延展",
                        "专属学习规划师，带你治愈懒癌"
                       };
    String[] contents = {"早餐时，地铁上，睡觉前，方便流畅app的操作体验，随时随地将自己沉浸在英文环境中，让英语学习不再沉重。",
                         "有氛围的线上学习微信群，结交志同道合的同学，讨论每日课程话题，一起交流学习感受，共同进步成长。",
                         "一对一专属管家，和你一起学习，规划学习路径，分享经验与资料；带你治愈懒癌。\n"
                        };

    /**
     * Icon i goes with titles[i] and contents[i], so all three arrays must stay in the same order.
     */
    int[] iconResIds = new int[]{
             R.mipmap.me_equity_study, R.mipmap.me_equity_clasmate, R.mipmap.me_equity_teacher};

    public PayUpdateTeacherAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTeacherItem(helper,item);
    }

    /**
     * Each array has three entries, so the data list may hold at most three items. The switch has
     * no case for position 0, so this method never sets the img view on the first row.
     */
    protected void bindTeacherItem(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.title,titles[adapterPosition]);
        helper.setText(R.id.content,contents[adapterPosition]);
        helper.setImageResource(R.id.icon,iconResIds[adapterPosition]);
        switch (adapterPosition){
            case 1:
                helper.setImageResource(R.id.img,R.mipmap.pay_local_2);
                break;
            case 2:
                helper.setImageResource(R.id.img,R.mipmap.pay_local_3);
                break;
        }
    }
}
