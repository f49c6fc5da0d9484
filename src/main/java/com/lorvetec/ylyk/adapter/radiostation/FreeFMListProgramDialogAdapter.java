/*
 * Supplies rows for a list of RadioFreeFMBean.ProgramListBean items. convert hands each row to
 * bindProgramView, whose body is empty, so each row shows its layout as inflated from layoutResId.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import android.annotation.SuppressLint;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.bean.RadioFreeFMBean;

import java.util.List;

public class FreeFMListProgramDialogAdapter extends BaseQuickAdapter<RadioFreeFMBean.ProgramListBean, BaseViewHolder> {

    public FreeFMListProgramDialogAdapter(@LayoutRes int layoutResId, @Nullable List<RadioFreeFMBean.ProgramListBean> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, RadioFreeFMBean.ProgramListBean item) {
        bindProgramView(helper, item);
    }

    /**
     * The method is protected and non-final, so a subclass can override it to fill the row; here
     * it binds nothing.
     */
    @SuppressLint("ResourceAsColor")
    protected void bindProgramView(BaseViewHolder helper, RadioFreeFMBean.ProgramListBean item) {
    }

}
