/*
 * Full-width bottom popup that lists classify items in a RecyclerView so one can be chosen, with
 * an entry for creating a new classify. The constructor sets the content view, marks the first
 * item selected and builds the adapter. onClick handles the new-classify, back and confirm views
 * and then dismisses this popup in every case. Confirm passes the adapter's selected item to the
 * ClassifySelectListener when one is set. The new-classify branch opens a PopNewClassify, kept in
 * a field so dismissNewClassifyPop can close it later.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.ClassifyBean;
import com.lorvetec.ylyk.module.album.classify.ClassifyDeskListAdapter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import java.util.ArrayList;

import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.AnimationHelper;

import razerdp.basepopup.BasePopupWindow;

public class ChoiceClassifyDeskPop extends BasePopupWindow {

    @BindView(R.id.rv_classify_list)
    public RecyclerView mRvClassifyList;
    @BindView(R.id.tv_new_classify)
    public AppCompatTextView mTvNewClassify;

    /**
     * The list given to the constructor. It is passed to the adapter and checked against the limit
     * of nine both at construction and on click.
     */
    private ArrayList<ClassifyBean.ClassifyItem> classifyItems;

    private Context context;

    private ClassifySelectListener listener;
    private ClassifyDeskListAdapter adapter;

    // 新建分类
    private PopNewClassify newClassifyPop;

    /**
     * Only the three-argument constructor sets this, after the two-argument one has finished, and
     * it is read only when PopNewClassify is opened.
     */
    private String selectedName;

    public ChoiceClassifyDeskPop(Context context, ArrayList<ClassifyBean.ClassifyItem> classifyItems) {
        super(context);
        // mRvClassifyList is used below without a null check, so onViewCreated must have bound the
        // fields by the time setContentView returns.
        setContentView(onCreateContentView());
        setWidth(DensityUtils.getScreenWidth(context));
        this.context = context;
        this.classifyItems = classifyItems;
        // The list must hold at least one item, or get(0) throws; the first item starts out
        // selected.
        classifyItems.get(0).setSelected(true);
        if (mTvNewClassify != null) {
            // The new-classify entry shows only with fewer than nine items: eight shows it, nine
            // hides it.
            if (this.classifyItems.size() < 9) {
                mTvNewClassify.setVisibility(View.VISIBLE);
            } else
                mTvNewClassify.setVisibility(View.GONE);
        }

        mRvClassifyList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassifyDeskListAdapter(context, 2131558969, this.classifyItems);
        mRvClassifyList.setAdapter(adapter);
    }

    public ChoiceClassifyDeskPop(Context context, ArrayList<ClassifyBean.ClassifyItem> classifyItems, String name) {
        this(context, classifyItems);
        this.selectedName = name;
    }

    public void dismissNewClassifyPop() {
        if (newClassifyPop != null) {
            newClassifyPop.dismiss();
        }
    }

    public void setOnClassifySelectListener(ClassifySelectListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tv_new_classify, R.id.iv_back, 2131364638})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back has no action of its own and relies on the dismiss after the switch.
                break;
            case R.id.tv_new_classify:
                // The limit is checked again here; with nine or more items a toast is shown
                // instead of the new popup.
                if (classifyItems.size() < 9) {
                    newClassifyPop = new PopNewClassify(context, "新建分类", null, selectedName);
                    newClassifyPop.showPopupWindow();
                    // The keyboard is raised for the new popup's input and hidden again when that
                    // popup closes.
                    KeyboardUtils.showSoftInput(view);
                    newClassifyPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            KeyboardUtils.hideSoftInput(view);
                        }
                    });
                } else {
                    ToastUtils2.showToast(context, "不能创建更多的分类");
                }
                break;
            // 确定
            case 2131364638:
                if (listener != null) {
                    // The adapter's own selection decides which item is reported.
                    listener.onClassifySelected(adapter.getSelectedItem());
                }
                break;
            default:
                break;
        }
        // This runs for every case, so this popup closes even right after opening the new-classify
        // popup.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public View onCreateContentView() {
        return createPopupById(2131558967);
    }

    /**
     * Show and dismiss both slide over 200 ms, in from the bottom and out to it.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toDismiss();
    }

    public interface ClassifySelectListener {
        void onClassifySelected(ClassifyBean.ClassifyItem itemData);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        ButterKnife.bind(this, contentView);
    }
}
