/*
 * Shows the fragment_combo_choice layout through the base fragment's createView and bindViews
 * hooks, binding ButterKnife to rootView.
 */
package com.lorvetec.ylyk.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.base.YLBaseFragment;

/**
 * 套餐选择界面
 */

public class ComboChoiceFragment extends YLBaseFragment {
    Unbinder unbinder;
    @Override
    public void initView() {

    }
    @Override
    public void bindViews() {
        unbinder = ButterKnife.bind(this,rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_combo_choice,container,false);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in bindViews, so that hook must have run before the view is
        // destroyed.
        unbinder.unbind();
    }
}
