/*
 * Shows the user's purchased albums in a list filled from a sticky event-bus post of
 * PurchasedAlbumBean. initView builds the RecyclerView with an adapter that shares albumList, so
 * renderAlbums refills that same list and only notifies the adapter. onDataEvent delays rendering
 * by 300 ms and removes the sticky event. The adapter's click and renew callbacks open either the
 * album page or a payment web page.
 */
package com.lorvetec.ylyk.module.mainMine.purchased;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.PurchasedAlbumBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class PurchasedAlbumFragment extends BaseFragment implements AlbumTabAdapter.AlbumClickListener {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;

    private AlbumTabAdapter adapter;
    /**
     * The adapter holds this same list instance. It must be changed in place, not reassigned, or
     * the adapter keeps showing the old rows.
     */
    private List<PurchasedAlbumBean.DataBean.AlbumListBean> albumList = new ArrayList<>();

    /**
     * Replaces the list with the event's albums and updates the count. An empty result only shows
     * the empty-state panel and leaves any earlier rows and count unchanged.
     */
    private void renderAlbums(PurchasedAlbumBean albumBean) {
        // Runs delayed, the views may already be unbound
        if (tvCount == null || rlEmptyContent == null) {
            return;
        }
        // The presenter posts album beans only when getData() is non-null.
        List<PurchasedAlbumBean.DataBean.AlbumListBean> newList = albumBean.getData().getAlbumList();
        if (newList.isEmpty()) {
            rlEmptyContent.setVisibility(View.VISIBLE);
            return;
        }
        if (!albumList.isEmpty()) {
            // Clearing before addAll keeps only the latest response. For example, 5 old rows and 3
            // new ones give 3 rows, not 8.
            albumList.clear();
        }
        albumList.addAll(newList);
        rlEmptyContent.setVisibility(View.GONE);
        tvCount.setVisibility(View.VISIBLE);
        // The count text is a format string resource that takes albumList.size() as its argument.
        tvCount.setText(getString(2131820622, albumList.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumClicked(PurchasedAlbumBean.DataBean.AlbumListBean albumListBean) {
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", albumListBean.getAlbumGoodsId());
        AlbumCourseActivity.open(context, bundle);
        // Records an album-detail event with the album id, its name and a fixed source label.
        SensorsTracker.trackAlbumDetail(albumListBean.getAlbumGoodsId(), albumListBean.getName(), "已购课程");
    }

    @Override
    public void onAlbumRenew(PurchasedAlbumBean.DataBean.AlbumListBean albumListBean) {
        // The status decides the action. "overdue" opens the album's payment URL in a web view,
        // and "expired" opens the album page the same way a click does. A null, empty or unknown
        // status does nothing.
        if (!TextUtils.isEmpty(albumListBean.getStatus())) {
            switch (albumListBean.getStatus()) {
                case "overdue":
                    WebViewActivity.open(context, albumListBean.getAlbumPaymentUrl());
                    break;
                case "expired":
                    Bundle bundle = new Bundle();
                    bundle.putString("albumGoodsId", albumListBean.getAlbumGoodsId());
                    AlbumCourseActivity.open(context, bundle);
                    SensorsTracker.trackAlbumDetail(albumListBean.getAlbumGoodsId(), albumListBean.getName(), "已购课程");
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // This is the same layout id that PurchasedCourseFragment uses, so both tabs bind the same
        // set of view ids.
        return 2131558764;
    }

    /**
     * Nothing is loaded here. Data arrives only through onDataEvent.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ivEmptyIcon.setImageResource(2131624057);
        tvEmptyHint.setText("暂无已购\n再忙也要花时间提升自己");

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before renderAlbums runs, because renderAlbums calls
        // adapter.notifyDataSetChanged.
        adapter = new AlbumTabAdapter(context, albumList);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
    }

    /**
     * With sticky set, a bean posted before this fragment registers is still delivered when it
     * registers. MAIN mode runs the handler on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(PurchasedAlbumBean albumBean) {
        // Rendering is posted 300 ms later on the RecyclerView's queue, which is why renderAlbums
        // checks the bound views again. rvList itself must still be bound when the event is
        // delivered.
        rvList.postDelayed(() -> renderAlbums(albumBean), 300);
        // Removing the sticky event stops it from being delivered again to a later registration.
        // The delayed lambda has already captured the bean, so removing it now does not affect the
        // render.
        EventBus.getDefault().removeStickyEvent(albumBean);
    }
}
