/*
 * Shows medals in a horizontally paged grid of one row by four columns. A row of page dots follows
 * the snapped page, and tapping a medal opens a detail dialog. Every setData call rebuilds the
 * layout manager, snap helper, dots and adapter. The dots array and the last dialog are kept in
 * fields so the page listener and later taps can reach them.
 */
package com.lorvetec.ylyk.module.mainDesk.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.beans.desk.DeskMedalBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.widget.VLayoutBaseHolder;
import com.lorvetec.ylyk.widget.dialog.DeskMedalInfoDialog;
import com.lorvetec.ylyk.widget.pagerlayoutmanager.PagerGridLayoutManager;
import com.lorvetec.ylyk.widget.pagerlayoutmanager.PagerGridSnapHelper;

import java.util.List;

public class DeskMedalHolder extends VLayoutBaseHolder<List<DeskMedalBean>> {

    /**
     * One dot per page, rebuilt by initPageDots. Null until a bind finds more than one page.
     */
    private ImageView[] pageDots;
    /**
     * The last dialog shown, kept so that a new tap can first remove it if it is still attached.
     */
    private DeskMedalInfoDialog medalInfoDialog;
    /**
     * Set to the page count only when a bind finds more than one page.
     */
    private int pageCount = 1;

    public DeskMedalHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Clears the container and adds size dots with 5 px left and right margins. The dot at
     * currentIndex gets the selected drawable and the rest get the unselected one.
     */
    private void initPageDots(LinearLayout linearLayout, int size, int currentIndex) {
        pageDots = new ImageView[size];
        linearLayout.removeAllViews();
        // 循环取得小点图片
        for (int i = 0; i < pageDots.length; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            pageDots[i] = imageView;
            if (i == currentIndex) {
                pageDots[i].setBackgroundResource(2131231791);
            } else {
                pageDots[i].setBackgroundResource(2131231788);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            linearLayout.addView(imageView, layoutParams);
        }
    }

    /**
     * Moves the highlight to index. An index past the end leaves every dot unselected, and nothing
     * happens before any dots exist.
     */
    private void selectPageDot(int index) {
        if (pageDots != null) {
            for (int i1 = 0; i1 < pageDots.length; i1++) {
                if (i1 == index) {
                    pageDots[i1].setBackgroundResource(2131231791);
                } else {
                    pageDots[i1].setBackgroundResource(2131231788);
                }
            }
        }
    }

    @Override
    public void setData(int position, final List<DeskMedalBean> data) {
        super.setData(position, data);
        final LinearLayout pageLayout = (LinearLayout) get(2131363452);
        RecyclerView recyclerView = (RecyclerView) get(2131364053);

        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                1, 4, PagerGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // Clears the fling listener left by an earlier bind's snap helper before the new one is
        // attached to the same RecyclerView.
        recyclerView.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(recyclerView);

        layoutManager.initPageState();
        layoutManager.setAllowContinuousScroll(false);
        // The selected page from the layout manager moves the dot highlight; page-count changes
        // are not handled.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int finalPage) {
                selectPageDot(finalPage);
            }

            @Override
            public void onPageSizeChanged(int allPage) {

            }
        });

        // Four medals per page, rounded up. For example, 9 medals give ceil(2.25) = 3 pages and
        // three dots. Four or fewer medals give one page, and an empty list gives 0; both hide the
        // dots.
        int page = (int) Math.ceil(data.size() * 1.0f / 4);
        if (page > 1) {
            pageCount = page;
            pageLayout.setVisibility(View.VISIBLE);
            initPageDots(pageLayout, page, 0);
        } else {
            pageLayout.setVisibility(View.GONE);
        }

        BaseQuickAdapter<DeskMedalBean, BaseViewHolder> adapter = new DeskMedalAdapter(2131558837, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A dialog still attached from an earlier tap is removed before the new one is
                // shown. mContext must be a BaseActivity for its fragment manager.
                if (medalInfoDialog != null && medalInfoDialog.isAdded()) {
                    ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction().remove(medalInfoDialog).commit();
                }
                // The dialog gets the whole medal list and the tapped position.
                medalInfoDialog = new DeskMedalInfoDialog(data, position);
                medalInfoDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "albumCopyrightDialog");
            }
        });
    }
}
