/*
 * Shows a bottom-anchored, full-width dialog that lays a list of FM albums out in horizontal
 * pages, with a row of dot indicators below. onCreateDialog registers with EventBus, inflates the
 * layout, binds the views and calls initRecyclerView. A posted runnable then reads the page count,
 * scrolls to currentPage and draws the dots once layout has happened. PageHelper reports page
 * changes through onPageSelected, which updates currentPage, redraws the dots and posts event
 * 69641 with the page index, while tapping an album's child view posts event 69639 with that
 * album. setAlbums and setCurrentPage must be called before the dialog is created to affect its
 * first display.
 */
package com.lorvetec.ylyk.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.radiostation.FreeFMAlbumAdapter;
import com.lorvetec.ylyk.bean.FMAlbumBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.view.recyclerview.HorizontalPageLayoutManager;
import com.lorvetec.ylyk.view.recyclerview.HorizontalPageScrollHelper;
import com.lorvetec.ylyk.view.recyclerview.PageHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class FreeFMAlbumDialog extends DialogFragment implements PageHelper.PageSelectListener {
    /**
     * Assigned in onCreateDialog; dismissDialog closes this Dialog object directly rather than
     * going through the fragment.
     */
    Dialog dialog;
    @BindView(R.id.iv_fm_close)
    ImageView ivFmClose;
    @BindView(R.id.llay_point)
    LinearLayout llayPoint;
    @BindView(R.id.recyclerview_fm_album)
    RecyclerView recyclerviewFmAlbum;
    private HorizontalPageLayoutManager pageLayoutManager = null;
    private HorizontalPageScrollHelper scrollHelper = null;
    PageHelper pageHelper = new PageHelper();
    /**
     * Zero-based index of the shown page; it seeds the first scroll and the onShow event, and
     * decides which dot is highlighted.
     */
    int currentPage = 0;
    /**
     * Starts at 1 so one dot can be drawn before layout; the posted runnable in initRecyclerView
     * replaces it with the count from pageHelper.
     */
    int pageCount = 1;
    Unbinder unbinder;
    /**
     * Handed to the adapter in initRecyclerView and indexed by adapter position in the child-click
     * handler.
     */
    List<FMAlbumBean> albums = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView; EventBus requires a registered class to declare
        // a @Subscribe method, which onEvent(String) supplies.
        EventBus.getDefault().register(this);
        dialog = new Dialog(getActivity(), R.style.BottomDialogTran);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_free_fm_album, null);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // Posts the starting page under the same code onPageSelected uses, so subscribers learn
        // the page as soon as the dialog appears, not only after a swipe.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {
                EventBus.getDefault().post(new EventMessage<Integer>(69641, currentPage));
            }
        });
        Window window = dialog.getWindow();
        // Pins the dialog to the bottom edge at full screen width; this is skipped when the dialog
        // has no window.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setAttributes(params);
        }
        // Looks views up inside the dialog, so it must follow setContentView; initRecyclerView
        // relies on recyclerviewFmAlbum being bound here.
        unbinder = ButterKnife.bind(this, dialog);
        initRecyclerView();

        return dialog;
    }

    private void initRecyclerView() {
        // Whatever list setAlbums last stored is the one the adapter is built with.
        FreeFMAlbumAdapter adapter = new FreeFMAlbumAdapter(R.layout.item_fm_album, albums);
        recyclerviewFmAlbum.setAdapter(adapter);
        pageLayoutManager = new HorizontalPageLayoutManager(2, 2);
        scrollHelper = new HorizontalPageScrollHelper(getActivity(), pageLayoutManager);
        recyclerviewFmAlbum.setLayoutManager(pageLayoutManager);
        pageHelper.setPageSelectListener(this);
        recyclerviewFmAlbum.setHorizontalScrollBarEnabled(true);
        pageHelper.setUpRecyclerView(recyclerviewFmAlbum);
        // page count is only known once the RecyclerView has been laid out
        recyclerviewFmAlbum.post(new Runnable() {
            @Override
            public void run() {
                pageCount = pageHelper.getPageCount();
                // Restores the page given to setCurrentPage; for example currentPage 2 with 5
                // pages opens on the third page.
                pageHelper.scrollToPage(currentPage);
                updatePageIndicators();
            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes albums directly, so this relies on the adapter showing that
                // same list in the same order.
                EventBus.getDefault().post(new EventMessage<>(69639, albums.get(position)));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind would throw IllegalStateException from the
        // binding class.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_fm_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fm_close:
                dismiss();
                break;
        }
    }

    /**
     * Requires onCreateDialog to have run, since dialog is null until then.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String key) {

    }


    @Override
    public void onPageSelected(int pageIndex) {
        // Records the page PageHelper reports, redraws the dots, then broadcasts the new index
        // under code 69641.
        currentPage = pageIndex;
        updatePageIndicators();
        EventBus.getDefault().post(new EventMessage<Integer>(69641, currentPage));

    }

    /**
     * Rebuilds the dots from scratch on each call, one ImageView per page, and gives the dot at
     * index currentPage the selected image. With pageCount 3 and currentPage 1, the loop values i
     * = 1, 2, 3 give default, selected, default.
     */
    private void updatePageIndicators() {
        try {
            llayPoint.removeAllViews();
            for (int i = 1; i <= pageCount; i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.gravity = Gravity.CENTER;
                // Adds 5dp of horizontal margin on each side of a dot, converted to pixels.
                linearParams.setMargins(DensityUtils.dp2px(5.0F), 0, DensityUtils.dp2px(5.0F), 0);
                imageView.setLayoutParams(linearParams);
                if (currentPage == i - 1) {
                    imageView.setImageResource(R.mipmap.dialog_fm_guide_select);
                } else {
                    imageView.setImageResource(R.mipmap.dialog_fm_guide_default);
                }
                llayPoint.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAlbums(List<FMAlbumBean> albums) {
        this.albums = albums;
    }

    /**
     * Read by onShow and by the post-layout scroll, so setting it before the dialog is shown picks
     * the opening page.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * The visibility and lifecycle overrides below call the superclass and forward the same
     * callback to the analytics helpers.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Tracing starts before super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    /**
     * The session stop is reported before super.onPause, with whether the fragment is still
     * visible.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), this.isVisible());
        super.onPause();
    }
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
    /**
     * The session start is reported before super.onStart, mirroring the stop in onPause.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
