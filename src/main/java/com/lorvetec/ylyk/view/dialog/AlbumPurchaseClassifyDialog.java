/*
 * Shows a bottom-sheet dialog where the user picks one purchase option (goods entry) of an album,
 * then opens the single-course pay screen for that option. onCreateDialog copies the album's goods
 * into goodsList and fills the header with the cover, name, description and the first entry's
 * prices. Depending on type, it then builds either a three-column time grid or a two-column
 * content grid. Tapping a grid item moves the select flag to that entry and records
 * clickedPosition. Tapping OK reports clickedPosition to purchaseListener, packs the chosen entry
 * into an AlbumPayBean and starts the pay activity; albumCourseData and type must be set before
 * the dialog is created.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.singlecourse.SingleCoursePayActivity;
import com.lorvetec.ylyk.adapter.purchase.AlbumPurchaseClassifyAdapter;
import com.lorvetec.ylyk.adapter.purchase.AlbumPurchaseClassifyContentAdapter;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.AlbumPayBean;
import com.lorvetec.ylyk.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AlbumPurchaseClassifyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * View references bound in onCreateDialog; they stay null until the dialog has been built.
     */
    ImageView albumImage;
    TextView albumName;
    TextView albumDescribe;
    TextView discountPrice;
    TextView originalPrice;
    RecyclerView classifyList;
    TextView timeTitle;
    TextView contentTitle;
    TextView okButton;

    private Dialog dialog;
    /**
     * Source data for the whole dialog; if it is null, onCreateDialog returns before building
     * anything.
     */
    private AlbumCourseListBean albumCourseData;
    /**
     * Selects the grid: "date" gives the time grid, and any other value, including null, gives the
     * content grid; it is also forwarded to the pay screen.
     */
    private String type;
    private OnPurchaseSelectListener purchaseListener;
    /**
     * Index of the entry marked selected when a grid is first built; every other entry starts
     * unselected.
     */
    private int selectedPosition = 0;
    /**
     * Working copy of the album's goods, shared by both adapters and all click handlers; in
     * content mode it may hold one extra copied entry at the end.
     */
    private List<AlbumCourseListBean.GoodsBean> goodsList = new ArrayList<>();
    /**
     * Index into goodsList of the last tapped item; it starts at 0, so pressing OK without tapping
     * buys the first entry.
     */
    private int clickedPosition=0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A host activity and data are both required; without either, no dialog is built.
        Activity mainActivity = getActivity();
        if (mainActivity == null || albumCourseData == null) {
            return null;
        }
        goodsList.addAll(albumCourseData.getGoods());
        dialog = new Dialog(mainActivity, R.style.FreeDialog);
        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        View contentView = inflater.inflate(R.layout.dialog_album_purchase_classify, null);


        albumImage = (ImageView) contentView.findViewById(R.id.album_img);
        albumName = (TextView) contentView.findViewById(R.id.tv_album_name);
        albumDescribe = (TextView) contentView.findViewById(R.id.tv_album_describe);
        discountPrice = (TextView) contentView.findViewById(R.id.tv_discount_price);
        originalPrice = (TextView) contentView.findViewById(R.id.tv_original_price);
        classifyList = (RecyclerView) contentView.findViewById(R.id.rv_album_purchase_classify);
        timeTitle = (TextView) contentView.findViewById(R.id.tv_text1);
        contentTitle = (TextView) contentView.findViewById(R.id.tv_text2);
        okButton = (TextView) contentView.findViewById(R.id.tv_ok);


        dialog.setContentView(contentView);


        originalPrice.getPaint().setAntiAlias(true);//抗锯齿
        // Draws the original price struck through; setFlags replaces all paint flags, so
        // ANTI_ALIAS_FLAG is included again to keep anti-aliasing.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        AlbumCourseListBean.AlbumBean albumData = albumCourseData.getAlbum();

        Glide.with(this).load(albumData.getCover_url()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.desk_more_show).into(albumImage);

        albumName.setText(albumData.getName());
        albumDescribe.setText(albumData.getDesc());

        // The header prices always start from the first goods entry, which matches
        // clickedPosition's initial value of 0.
        AlbumCourseListBean.GoodsBean goodsData = albumCourseData.getGoods().get(0);
        discountPrice.setText("¥" + goodsData.getShop_price());

        // The original price is hidden when it is null, empty, or zero written as "0", "0.0" or
        // "0.00". For example, "199.00" shows as ¥199.00 struck through, while "0.0" hides the
        // view.
        if (goodsData.getMarket_price() == null || "0.00".equals(goodsData.getMarket_price()) || "0".equals(goodsData.getMarket_price()) || "0.0".equals(goodsData.getMarket_price()) || "".equals(goodsData.getMarket_price())) {
            originalPrice.setVisibility(View.GONE);
        } else {
            originalPrice.setText("¥" + goodsData.getMarket_price());
        }

        // Only the exact string "date" picks the time grid; anything else falls to the content
        // grid.
        if ("date".equals(type)) {
            setupDateMode(); // 日期类型
        } else {
            setupContentMode(); // 内容类型
        }


        okButton.setOnClickListener(this);

        // Pins the window to the bottom edge at full screen width and wrap-content height, with a
        // y offset of -20.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = mainActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        // Tapping outside the dialog or pressing back closes it without buying.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        setCancelable(true);

        return dialog;
    }

    /**
     * Builds a three-column grid of time options and resets the flags so that only
     * selectedPosition starts checked.
     */
    private void setupDateMode() {
        timeTitle.setVisibility(View.VISIBLE);
        contentTitle.setVisibility(View.INVISIBLE);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        classifyList.setNestedScrollingEnabled(false);
        classifyList.setLayoutManager(manager);
        classifyList.setItemAnimator(new DefaultItemAnimator());// 设置动画


        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setSelect(false);
            if (selectedPosition == i) {
                goodsList.get(i).setSelect(true);
            }
        }

        final AlbumPurchaseClassifyAdapter classifyAdapter = new AlbumPurchaseClassifyAdapter(R.layout.item_album_purchase_classify_time, goodsList);
        classifyList.setAdapter(classifyAdapter);
        // Adds 10px of space on the left and right of every item.
        classifyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.right = 10;
            }
        });

        // A tap moves the selection flag, records clickedPosition and refreshes the header prices
        // for that entry.
        classifyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumCourseListBean.GoodsBean goodsData = goodsList.get(position);


                for (int i = 0; i < goodsList.size(); i++) {
                    goodsList.get(i).setSelect(false);
                    if (position == i) {
                        goodsList.get(i).setSelect(true);
                    }
                }

                clickedPosition=position;

                discountPrice.setText("¥" + goodsData.getShop_price());
                // Unlike the initial header, this branch sets the original price visible again
                // when it is non-zero, because an earlier tap may have hidden it.
                if (goodsData.getMarket_price() == null || "0.00".equals(goodsData.getMarket_price()) || "0".equals(goodsData.getMarket_price()) || "0.0".equals(goodsData.getMarket_price()) || "".equals(goodsData.getMarket_price())) {
                    originalPrice.setVisibility(View.GONE);
                } else {
                    originalPrice.setVisibility(View.VISIBLE);
                    originalPrice.setText("¥" + goodsData.getMarket_price());
                }


                // A full refresh, so the adapter redraws every item's selected state.
                classifyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a two-column grid of content options; this is the only mode that may append a copy of
     * the first entry to goodsList.
     */
    private void setupContentMode() {
        timeTitle.setVisibility(View.GONE);
        contentTitle.setVisibility(View.VISIBLE);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        classifyList.setNestedScrollingEnabled(false);
        classifyList.setLayoutManager(manager);
        classifyList.setItemAnimator(new DefaultItemAnimator());// 设置动画

        // Deep-copies the first goods entry by converting it to JSON and back. The result is a
        // separate object whose select flag changes independently of the first entry's.
        Gson gson = new Gson();
        Object firstGoods = goodsList.get(0);
        String data = !(gson instanceof Gson) ? gson.toJson(firstGoods) : NBSGsonInstrumentation.toJson(gson, firstGoods);
        // 复制一份goodsList的第一条数据
        AlbumCourseListBean.GoodsBean addImageData = (AlbumCourseListBean.GoodsBean) (!(gson instanceof Gson)
                ? gson.fromJson(data, AlbumCourseListBean.GoodsBean.class)
                : NBSGsonInstrumentation.fromJson(gson, data, AlbumCourseListBean.GoodsBean.class));

        // The copy is appended unless its goods id is "182" or "232". When appended, the grid has
        // one more cell than the album has goods, and tapping that cell points clickedPosition at
        // the copy, which carries the first entry's data.
        if(!"182".equals(addImageData.getGoods_id())&&!"232".equals(addImageData.getGoods_id()))
            goodsList.add(addImageData);

        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setSelect(false);
            if (selectedPosition == i) {
                goodsList.get(i).setSelect(true);
            }
        }
        final AlbumPurchaseClassifyContentAdapter contentAdapter = new AlbumPurchaseClassifyContentAdapter(R.layout.item_album_purchase_classify_content, goodsList);
        classifyList.setAdapter(contentAdapter);


        // The spacing decoration is built with the list size after the optional copy was added.
        classifyList.addItemDecoration(new GridSpacingItemDecoration(20,goodsList.size()));

        // A tap only moves the selection and records clickedPosition; the header prices stay as
        // set for the first entry.
        contentAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsList.get(i).setSelect(false);
                    if (position == i) {
                        goodsList.get(i).setSelect(true);
                    }
                }
                clickedPosition=position;
                contentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (purchaseListener != null) {
            purchaseListener.onItemSelected(v,clickedPosition);

            AlbumPayBean albumPayBean=new AlbumPayBean();
            // The album-level fields come from albumCourseData; the option-level fields below come
            // from the chosen goods entry.
            albumPayBean.setAlbum_id(albumCourseData.getAlbum().getId());
            albumPayBean.setAlbum_name(albumCourseData.getAlbum().getName());
            albumPayBean.setCover_url(albumCourseData.getAlbum().getCover_url());

            // clickedPosition indexes goodsList, so in content mode it may select the appended
            // copy.
            AlbumCourseListBean.GoodsBean goodsBean= goodsList.get(clickedPosition);

            albumPayBean.setIs_training(goodsBean.getIs_training());
            albumPayBean.setGoods_id(goodsBean.getGoods_id());
            albumPayBean.setGoods_name(goodsBean.getGoods_name());
            albumPayBean.setPurchase_notice(goodsBean.getPurchase_notice());
            // ext_rights_time arrives as a string; a null or non-numeric value throws, is logged,
            // and leaves the bean's field at its default.
            try {
                albumPayBean.setExt_rights_time(Long.parseLong(goodsBean.getExt_rights_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            albumPayBean.setTraining_start_time(goodsBean.getTraining_start_time());
            albumPayBean.setMarket_price(goodsBean.getMarket_price());
            albumPayBean.setShop_price(goodsBean.getShop_price());
            albumPayBean.setNeed_mobilephone(goodsBean.getNeed_mobilephone());
            albumPayBean.setNeed_address(goodsBean.getNeed_address());
            albumPayBean.setTraining_end_time(goodsBean.getTraining_end_time());
            albumPayBean.setTraining_deadline(goodsBean.getTraining_deadline());

            // Copies the xdy info field by field; if getXdy_info() returns null, the resulting
            // NullPointerException is caught and xdy_info stays unset.
            try {
                AlbumPayBean.XdyBean xdyBean=new AlbumPayBean.XdyBean();
                xdyBean.setId(goodsBean.getXdy_info().getId());
                xdyBean.setAvatar_url(goodsBean.getXdy_info().getAvatar_url());
                xdyBean.setName(goodsBean.getXdy_info().getName());
                xdyBean.setQrcode_url(goodsBean.getXdy_info().getQrcode_url());
                xdyBean.setWechat(goodsBean.getXdy_info().getWechat());
                albumPayBean.setXdy_info(xdyBean);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The pay screen receives the bean, the mode type and the chosen index under the keys
            // "bean", "type" and "positionClick".
            Bundle bundle=new Bundle();
            bundle.putSerializable("bean",albumPayBean);
            bundle.putString("type",type);
            bundle.putInt("positionClick",clickedPosition);
            SingleCoursePayActivity.start(getActivity(),bundle);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * This and the lifecycle overrides below only forward to the performance-tracing and analytics
     * helpers, keyed by class name, around the normal super calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Callback told which view was clicked (the OK button) and the index of the chosen goods
     * entry.
     */
    public interface OnPurchaseSelectListener {
        void onItemSelected(View view, int position);
    }
}
