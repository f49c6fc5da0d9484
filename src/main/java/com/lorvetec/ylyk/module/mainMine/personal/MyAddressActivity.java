/*
 * Lists the user's saved addresses and routes to the edit screen for adding or editing. The
 * presenter fetches the list and hands it to getAddressListSuccess, which replaces both the local
 * list and the adapter's data. A string EventBus event asks for the list again. The presenter
 * comes from createPresenter and is used by initData and the event handler.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorvetec.ylyk.beans.AddressInfoBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity {

    /**
     * Bundle key that tells the edit screen which mode to open in. The values used here are "add"
     * and "edit".
     */
    public static final String KEY_EDIT_ADDRESS = "key_edit";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_my_address)
    RecyclerView rvMyAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    /**
     * Starts empty and is handed to the adapter in initData. After a load it is replaced by the
     * returned list, and the child-click handler indexes it by row position, so it must stay the
     * same list the adapter shows.
     */
    private List<AddressInfoBean> addressList=new ArrayList<>();
    private MyAddressAdapter adapter;
    private MyAddressPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected RequestSender createPresenter() {
        presenter = new MyAddressPresenter(this);
        return presenter;
    }

    /**
     * Delivered on the main thread, and any other string is ignored. The request runs 100 ms later
     * through a new Handler. Exceptions from it are printed and swallowed so that a failed refetch
     * does not close the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String event) {
        if ("EVENT_REFRESH_ADDRESS_LIST".equals(event)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        presenter.requestAddressList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
    }

    /**
     * Keeps addressList and the adapter on the same data, so a row's position picks the bean that
     * opens for editing.
     */
    public void getAddressListSuccess(List<AddressInfoBean> data) {
        addressList = data;
        adapter.setList(data);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy. Without the matching unregister, the bus
        // would keep the finished activity reachable.
        EventBus.getDefault().register(this);
        tvTitle.setText("我的地址");
        rvMyAddress.setLayoutManager(new LinearLayoutManager(this));
        rvMyAddress.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 0.5f), Color.parseColor("#EEEEEE")));
    }

    @Override
    protected void initData() {
        presenter.requestAddressList();
        adapter = new MyAddressAdapter(R.layout.address_info_item,addressList);
        // The adapter shows this view while the list is empty. Its text view is looked up by a raw
        // numeric id and given the empty-state message.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_address, null, false);
        TextView addAddress = emptyView.findViewById(2131364711);
        addAddress.setText("地址空空如也");
        adapter.setEmptyView(emptyView);
        // Only taps on the child with this raw id fire the listener below. Taps elsewhere in the
        // row go to the item listener, which does nothing.
        adapter.addChildClickViewIds(2131363006);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the edit screen in "edit" mode, passing the tapped address under "bean".
                // The cast requires AddressInfoBean to be Serializable.
                Bundle bundle=new Bundle();
                bundle.putString(KEY_EDIT_ADDRESS,"edit");
                bundle.putSerializable("bean",(Serializable) addressList.get(position));
                com.lorvetec.ylyk.module.mainMine.personal.EditAddressActivity.open(MyAddressActivity.this,bundle);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

        rvMyAddress.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back closes the screen. The add button opens the edit screen in "add" mode without a bean.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address:
                Bundle bundle=new Bundle();
                bundle.putString(KEY_EDIT_ADDRESS,"add");
                com.lorvetec.ylyk.module.mainMine.personal.EditAddressActivity.open(this,bundle);
                break;
            default:
                break;
        }
    }
}
