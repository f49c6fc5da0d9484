/*
 * Binds each medal's name and an icon, picking the icon from the medal type and, for most types,
 * from whether the medal is lit, then loads it into the item's image view with Glide.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.desk.DeskMedalBean;

import java.util.List;

public class DeskMedalAdapter extends BaseQuickAdapter<DeskMedalBean, BaseViewHolder> {

    public DeskMedalAdapter(int layoutResId, List<DeskMedalBean> medalList) {
        super(layoutResId, medalList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskMedalBean item) {
        helper.setText(2131364833, item.getMedalName());

        // lit or unlit icon for each medal type
        int medalId = 2131624371;
        // Types 1 to 4 and 6 pick a lit or unlit drawable. Type 5 uses one drawable either way.
        // Any other type keeps the default set above, which is the same as unlit type 1.
        switch (item.getMedalType()) {
            case 1:
                medalId = item.isLight() ? 2131624370 : 2131624371;
                break;
            case 2:
                medalId = item.isLight() ? 2131624361 : 2131624362;
                break;
            case 3:
                medalId = item.isLight() ? 2131624357 : 2131624358;
                break;
            case 4:
                medalId = item.isLight() ? 2131624353 : 2131624354;
                break;
            case 5:
                medalId = 2131624373;
                break;
            case 6:
                medalId = item.isLight() ? 2131624366 : 2131624365;
                break;
        }

        ImageView image = (ImageView) helper.getView(2131363083);
        // Glide loads a local drawable id here, with DiskCacheStrategy.ALL for its disk cache.
        Glide.with(getContext()).load(medalId).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }
}
