/*
 * Shows the user's gift cards in a list that MyGiftCardPresenter loads and hands back to onResult
 * as an ApiResult. initData opens a loading dialog and requests the cards. onResult puts usable
 * cards ahead of the rest, builds the RecyclerView and adapter on the first success, and only
 * refreshes them on later reloads, then closes the dialog. A matching String event on the EventBus
 * starts a delayed reload with isRefreshing set, and that flag is what selects the lighter refresh
 * path. The adapter and the click handler both read giftCards, so the list is cleared and refilled
 * in place instead of being replaced.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.MyGiftCardDetailsActivity;
import com.lorvetec.ylyk.adapter.MyGiftCardAdapter;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.bean.MyGiftCardBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.presenter.MyGiftCardPresenter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGiftCardFragment extends BaseFragment implements MvpView {
    @BindView(R.id.recyclerview_gift_card)
    RecyclerView recyclerviewGiftCard;
    Unbinder unbinder;

    /**
     * The adapter is given this same list instance, so it must be changed in place for
     * notifyDataSetChanged to show new content.
     */
    List<MyGiftCardBean> giftCards = new ArrayList<>();
    MyGiftCardAdapter adapter;
    /**
     * True only between a delayed reload request and its result; onResult resets it on codes 0 and
     * 1.
     */
    boolean isRefreshing = false;
    LoadingDialog loadingDialog;

    @Override
    protected void onResult(EventMessage message) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_my_gift_card, container, false);
    }

    @Override
    protected void initData() {
        // The dialog stays open until onResult receives code 0 or 1; any other code leaves it
        // showing.
        loadingDialog=LoadingDialog.newInstance();
        loadingDialog.show(getFragmentManager(),"loadingDialog");
        ((MyGiftCardPresenter) presenter).loadGiftCards(ApiResult.create(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * Subclasses may override this, but initData and refreshListEvent cast the presenter to
     * MyGiftCardPresenter, so any replacement must be of that type.
     */
    protected MyGiftCardPresenter newPresenter() {
        return new MyGiftCardPresenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(ApiResult apiResult) {

        switch (apiResult.code) {
            case 0:
                giftCards.clear();
                List<MyGiftCardBean> cardBeans= (List<MyGiftCardBean>) apiResult.data;
                List<MyGiftCardBean> openCards=new ArrayList<>();
                List<MyGiftCardBean> closeCards=new ArrayList<>();

                for (int i = 0; i < cardBeans.size(); i++) {
                    MyGiftCardBean bean=cardBeans.get(i);
                    // A card counts as open only when its status is exactly "Y" and the current
                    // time is not past its end time, which is stored in seconds and scaled to
                    // milliseconds; for example "1000" becomes 1,000,000 ms. Cards that fail
                    // either test go into the closed group.
                    if ("Y".equals(bean.getStatus())&&System.currentTimeMillis()<=Long.parseLong(bean.getUse_end_time())*1000){
                        openCards.add(bean);
                    }else {
                        closeCards.add(bean);
                    }
                }

                // Open cards come first and closed ones after, each group in the order the server
                // returned them.
                giftCards.addAll(openCards);
                giftCards.addAll(closeCards);

                // Only a reload with an existing adapter takes the light path; otherwise the
                // layout manager, spacing, adapter, empty view and click listener are all set up.
                if (isRefreshing && adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    adapter = new MyGiftCardAdapter(R.layout.item_my_gift_card, giftCards);
                    recyclerviewGiftCard.setLayoutManager(linearLayoutManager);
                    recyclerviewGiftCard.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            // Adding 10 dp above and 10 dp below each card leaves 20 dp between
                            // neighbouring cards.
                            outRect.top = DensityUtils.dpToPx(10);
                            outRect.bottom = DensityUtils.dpToPx(10);

                        }
                    });
                    recyclerviewGiftCard.setAdapter(adapter);

                    // The adapter shows this view whenever giftCards is empty, with a "no gift
                    // cards yet" message.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_comments, null, false);
                    ((ImageView) view.findViewById(R.id.image)).setImageResource(R.mipmap.default_content);
                    ((TextView) view.findViewById(R.id.text_content)).setText("暂无礼品卡");
                    adapter.setEmptyView(view);

                    adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            // position indexes giftCards, which is the adapter's own list, so the
                            // sorted order matches the row that was tapped.
                            bundle.putSerializable("bean", giftCards.get(position));
                            MyGiftCardDetailsActivity.start(getActivity(),bundle);
                        }
                    });
                }

                isRefreshing = false;
                loadingDialog.dismissDialog();

                // Publishes the total number of cards, open and closed, under event code 90002 for
                // other subscribers.
                EventBus.getDefault().post(new EventMessage<>(90002,giftCards.size()));

                break;
            case 1:
                isRefreshing = false;
                loadingDialog.dismissDialog();
                break;
        }
    }

    /**
     * This runs on the main thread, so the Handler created below uses the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(String s) {
        // Any other String event is ignored.
        if (s.equals("我的礼品卡-->")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Set inside the delayed task so that onResult for this request reuses the
                    // existing adapter.
                    isRefreshing = true;
                    ((MyGiftCardPresenter) presenter).loadGiftCards(ApiResult.create(MyGiftCardFragment.this));
                }
            }, 2000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills recyclerviewGiftCard, which onResult needs; onDestroyView releases
        // it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
