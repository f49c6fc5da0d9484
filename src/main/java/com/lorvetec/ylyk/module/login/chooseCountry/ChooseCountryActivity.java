/*
 * Country code picker. It loads the country list from the areaCode.json asset, shows it in a
 * RecyclerView beside a letter index, and returns the chosen name and code to the caller. Tapping
 * a letter scrolls to the first country with that tag, and manual scrolling highlights the tag of
 * the top visible row. indexTag keeps the two apart: an index tap sets it, and it is cleared once
 * scrolling stops.
 */
package com.lorvetec.ylyk.module.login.chooseCountry;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.CountryBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.SmoothScrollLayoutManager;
import com.lorvetec.ylyk.utils.TextHelper;
import com.lorvetec.ylyk.widget.QuickIndexView;

import java.util.List;

public class ChooseCountryActivity extends BaseActivity implements CountryAdapter
        .CountrySelectListener, QuickIndexView.IndexChangedListener {


    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.qiv_country)
    QuickIndexView qivCountry;
    private List<CountryBean> countries;
    private SmoothScrollLayoutManager layoutManager;
    /**
     * Non-empty only while a scroll started from the index is running. It starts as null, which
     * TextUtils.isEmpty treats as empty.
     */
    private String indexTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_country;
    }

    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The incoming "code" marks the current selection. CountryAdapter compares it with "+"
        // plus each country's code.
        String code = getIntent().getStringExtra("code");
        String jsonStr = TextHelper.readAssetFile("areaCode.json", getApplicationContext());
        Gson gson = new Gson();
        countries = gson.fromJson(jsonStr, new TypeToken<List<CountryBean>>() {
        }.getType());
        final CountryAdapter adapter = new CountryAdapter(getApplicationContext(), countries,code);
        adapter.setOnCountrySelectedListener(this);
        // The snap mode "TOP_TOP" and speed 5.0F are passed unchanged to
        // SmoothScrollLayoutManager.
        layoutManager = new SmoothScrollLayoutManager(getApplicationContext(), "TOP_TOP", 5.0F);
        rvCountry.setLayoutManager(layoutManager);
        rvCountry.setItemAnimator(new DefaultItemAnimator());
        rvCountry.setAdapter(adapter);
        qivCountry.setOnIndexChangedListener(this);
        rvCountry.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Clearing the tag lets later manual scrolls drive the index highlight again.
                    indexTag = "";
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                CountryBean bean = countries.get(position);
                // Only rows that start a group carry a tag. Updates are skipped while a scroll
                // started from the index is still running.
                if (!TextUtils.isEmpty(bean.getTag()) && TextUtils.isEmpty(indexTag)) {
                    qivCountry.setCurrentPosition(bean.getTag());
                }

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCountrySelected(CountryBean bean) {
        Intent intent = new Intent();
        intent.putExtra("country", bean.getName());
        intent.putExtra("code", bean.getCode());
        // Returns result code 1 with "country" and "code" extras. Leaving through iv_back sets no
        // result.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onIndexChanged(String index) {
        // Linear search for the first country whose tag matches. An index with no match leaves
        // both indexTag and the list position unchanged.
        for (int i = 0; i < countries.size(); i++) {
            CountryBean bean = countries.get(i);
            if (index.equals(bean.getTag())) {
                indexTag = index;
                layoutManager.smoothScrollToPosition(rvCountry, new RecyclerView.State(), i);
                break;
            }
        }
    }
}
