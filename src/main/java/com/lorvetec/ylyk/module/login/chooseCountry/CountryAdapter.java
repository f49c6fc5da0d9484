/*
 * Adapter for the country list. Each row shows the name with "+code", an optional group header,
 * and a check mark on the selected country. Clicks on the country text go to onItemClick, which
 * notifies the registered CountrySelectListener and then reports the click to the analytics
 * tracker. The list reference is stored as given, so the activity and the adapter share the same
 * list.
 */
package com.lorvetec.ylyk.module.login.chooseCountry;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.CountryBean;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {


    private final List<CountryBean> countries;
    private final Context context;
    /**
     * Expected with a leading plus: "+86" marks the row whose code is "86". A null value matches
     * no row.
     */
    private String selectedCode;
    private CountrySelectListener listener;

    public CountryAdapter(Context context, List<CountryBean> countries,String selectedCode) {
        this.context = context;
        this.countries = countries;
        this.selectedCode = selectedCode;
    }

    @SensorsDataInstrumented
    private void onItemClick(CountryBean bean, View view) {
        if (listener != null) {
            listener.onCountrySelected(bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CountryBean bean = countries.get(position);
        holder.tvCountry.setText(bean.getName() + " +" + bean.getCode());
        // Rows with an empty tag do not start a group, so their header is hidden.
        if (TextUtils.isEmpty(bean.getTag())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            // "#" marks the frequently used group
            holder.tvTag.setText(bean.getTag().equals("#") ? "常用" : bean.getTag());
            holder.tvTag.setVisibility(View.VISIBLE);
        }
        // Visibility is set in both branches because holders are reused and would otherwise keep a
        // stale check mark.
        if (("+" + bean.getCode()).equals(selectedCode)) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row reports the bean it currently
        // shows.
        holder.tvCountry.setOnClickListener(view -> onItemClick(bean, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.city_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnCountrySelectedListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    interface CountrySelectListener {
        void onCountrySelected(CountryBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
