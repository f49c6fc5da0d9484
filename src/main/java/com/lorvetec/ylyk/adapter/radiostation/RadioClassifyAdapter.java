/*
 * Shows each category as its name above a nested list whose rows hold up to three subcategories.
 * bindClassifyView splits the children into those rows, hands them to a fresh
 * RadioClassifyItemAdapter, and listens for taps on the three slots of a row. A tap on an
 * unselected subcategory calls loadClassifyAlbums, which fetches its albums and posts a
 * RadioClassifyEvent with expand set to true. A tap on a selected one posts a collapse event at
 * once. Results leave this class only through EventBus, and selection is read from the is_select
 * flags in the data, not kept here.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.bean.RadioClassifyAlbumBean;
import com.lorvetec.ylyk.bean.RadioClassifyBean;
import com.lorvetec.ylyk.bean.RadioClassifyEvent;
import com.lorvetec.ylyk.service.RadioService;
import com.lorvetec.ylyk.utils.AnalyticsUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类
 *
 */

public class RadioClassifyAdapter extends BaseQuickAdapter<RadioClassifyBean, BaseViewHolder> {
    public RadioClassifyAdapter(@LayoutRes int layoutResId, @Nullable List<RadioClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioClassifyBean item) {
        bindClassifyView(helper, item);
    }

    /**
     * A new layout manager and item adapter are attached on every bind, so the inner list reflects
     * the current children and their flags.
     */
    protected void bindClassifyView(BaseViewHolder helper, RadioClassifyBean item) {
        helper.setText(R.id.tv_name, item.getClass_name());
        final RecyclerView recyclerView = helper.getView(R.id.rv_classify_item);
        // The click listener below reads this list, so its indices must match the positions of the
        // item adapter built from it.
        final List<RadioClassifyBean> beans = new ArrayList<>();

        // group the children into rows of three; the remainder forms a last, shorter row
        int count = item.getChildren().size();
        // For 7 children, close = 2 full rows (indices 0–2 and 3–5) and yu = 1, so index 6 forms a
        // one-item last row; with no children no rows are built.
        int close = count / 3;
        int yu = count % 3;
        for (int i = 0; i < close; i++) {
            RadioClassifyBean classifyBean = new RadioClassifyBean();
            List<RadioClassifyBean.ChildrenBean> children = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                children.add(item.getChildren().get(i * 3 + j));
                // The row takes the parent's show flag only if one of its children is selected;
                // otherwise setShow is not called for it.
                if (item.getChildren().get(i * 3 + j).isIs_select()) {
                    classifyBean.setShow(item.isShow());
                }
            }
            classifyBean.setChildren(children);
            // Each row carries the parent's album list and a type equal to its child count: 3
            // here, 1 or 2 in the remainder cases below.
            classifyBean.setRadioClassifyAlbumBeanList(item.getRadioClassifyAlbumBeanList());
            classifyBean.setType(3);
            beans.add(classifyBean);
        }

        // A remainder of 0 adds no extra row.
        switch (yu) {
            case 1:
                RadioClassifyBean classifyBean = new RadioClassifyBean();
                List<RadioClassifyBean.ChildrenBean> children = new ArrayList<>();
                // With yu = 1 the last child is at count - 1, e.g. index 6 of 7.
                children.add(item.getChildren().get(count - yu));
                classifyBean.setChildren(children);
                if (item.getChildren().get(count - yu).isIs_select()) {
                    classifyBean.setShow(item.isShow());
                }
                classifyBean.setRadioClassifyAlbumBeanList(item.getRadioClassifyAlbumBeanList());
                classifyBean.setType(1);
                beans.add(classifyBean);
                break;
            case 2:
                RadioClassifyBean classifyBean2 = new RadioClassifyBean();
                List<RadioClassifyBean.ChildrenBean> children2 = new ArrayList<>();
                children2.add(item.getChildren().get(count - 2));
                children2.add(item.getChildren().get(count - 1));
                // If either of the two children is selected, the row takes the parent's show flag.
                if (item.getChildren().get(count - 1).isIs_select()) {
                    classifyBean2.setShow(item.isShow());
                }

                if (item.getChildren().get(count - 2).isIs_select()) {
                    classifyBean2.setShow(item.isShow());
                }
                classifyBean2.setChildren(children2);
                classifyBean2.setRadioClassifyAlbumBeanList(item.getRadioClassifyAlbumBeanList());
                classifyBean2.setType(2);
                beans.add(classifyBean2);
                break;
        }
        final RadioClassifyItemAdapter itemAdapter = new RadioClassifyItemAdapter(beans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(itemAdapter);
        // position is the tapped row's index in beans. The three cases read slot 0, 1 or 2 of that
        // row, so each assumes the row holds at least that many children.
        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The analytics click is tracked for every child tap, before the view id is
                // checked.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("$element_id", "allalbums_albumclass");
                    SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (view.getId()) {
                    case R.id.llay_classify1:
                        // The subcategory id is parsed with Integer.parseInt; a non-numeric id
                        // throws NumberFormatException, which this handler does not catch.
                        if (!beans.get(position).getChildren().get(0).isIs_select()) {
                            loadClassifyAlbums(Integer.parseInt(beans.get(position).getChildren().get(0).getId()));
                        } else {
                            // Tapping an already selected subcategory sends expand = false with
                            // only the id and no album list.
                            RadioClassifyEvent event = new RadioClassifyEvent();
                            event.setExpand(false);
                            event.setId(Integer.parseInt(beans.get(position).getChildren().get(0).getId()));
                            EventBus.getDefault().post(event);
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("albumclassName", beans.get(position).getChildren().get(0).getClass_name());
                            AnalyticsUtils.setViewProperties(view, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.llay_classify2:
                        // Unlike the first slot, the second and third attach the analytics
                        // property before choosing between loading and collapsing; the outcome for
                        // each slot is the same.
                        boolean is_select = beans.get(position).getChildren().get(1).isIs_select();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("albumclassName", beans.get(position).getChildren().get(1).getClass_name());
                            AnalyticsUtils.setViewProperties(view, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!is_select) {
                            loadClassifyAlbums(Integer.parseInt(beans.get(position).getChildren().get(1).getId()));
                        } else {
                            RadioClassifyEvent event = new RadioClassifyEvent();
                            event.setExpand(false);
                            event.setId(Integer.parseInt(beans.get(position).getChildren().get(1).getId()));
                            EventBus.getDefault().post(event);
                        }
                        break;
                    case R.id.llay_classify3:
                        boolean is_select2 = beans.get(position).getChildren().get(2).isIs_select();

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("albumclassName", beans.get(position).getChildren().get(2).getClass_name());
                            AnalyticsUtils.setViewProperties(view, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!is_select2) {
                            loadClassifyAlbums(Integer.parseInt(beans.get(position).getChildren().get(2).getId()));
                        } else {
                            RadioClassifyEvent event = new RadioClassifyEvent();
                            event.setExpand(false);
                            event.setId(Integer.parseInt(beans.get(position).getChildren().get(2).getId()));
                            EventBus.getDefault().post(event);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Requests the albums of classId on an io thread and delivers them on the main thread, where a
     * non-null list is posted as an expand event. The Disposable is not kept, so nothing here
     * cancels the request. onError is empty, so a failed request posts nothing.
     */
    public void loadClassifyAlbums(final int classId) {
        // The catch covers exceptions thrown while building and subscribing; failures of the
        // request itself arrive in onError instead.
        try {
            ApiClient.getInstance()
                    .create(RadioService.class)
                    .getClassifyAlbums(classId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<RadioClassifyAlbumBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<RadioClassifyAlbumBean> radioClassifyAlbumBeans) {
                            handleAlbums(radioClassifyAlbumBeans);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }

                        public void handleAlbums(List<RadioClassifyAlbumBean> albumChildrenBeans) {
                            // A null list posts nothing, while an empty list still posts an expand
                            // event with no albums.
                            if (albumChildrenBeans != null) {
                                RadioClassifyEvent event = new RadioClassifyEvent();
                                event.setExpand(true);
                                event.setId(classId);
                                event.setRadioClassifyAlbumBeans(albumChildrenBeans);
                                EventBus.getDefault().post(event);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
