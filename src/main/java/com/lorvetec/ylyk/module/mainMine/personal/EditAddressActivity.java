/*
 * Adds, edits or deletes a delivery address. The "key_edit" value in the "bundle" extra chooses
 * "add" or "edit", and edit mode loads an AddressInfoBean from "bean" into the form. Picking a
 * region opens SelectAddressDialog, whose callback replaces addressInfo through onAddressPicked.
 * Saving validates the form, copies it into addressInfo and calls the presenter's add or modify
 * method. On success the presenter calls the matching *Success method, which posts
 * "EVENT_REFRESH_ADDRESS_LIST" to EventBus and closes the page. A KeyboardHelper shows tvComplete
 * above the keyboard only while the keyboard is open.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.AddressData;
import com.lorvetec.ylyk.beans.AddressInfoBean;
import com.lorvetec.ylyk.beans.DialogSetInfoBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.dialog.ConfirmCancelDialog;
import com.lorvetec.ylyk.widget.dialog.SelectAddressDialog;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHeightListener;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHelper;

import kotlin.Unit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends BaseActivity implements KeyboardHeightListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    @BindView(2131364996)
    TextView tvRightBtn;
    @BindView(2131362696)
    EditText etAddressName;
    @BindView(2131362697)
    EditText etAddressPhone;
    @BindView(2131362695)
    EditText etAddressContent;
    @BindView(2131364632)
    TextView tvComplete;
    @BindView(2131364349)
    ISwitch swAddress;
    private EditAddressPresenter presenter;
    /**
     * Holds "add" or "edit" from the launching bundle. The title and the save branch both switch
     * on it.
     */
    private String editMode = "";
    /**
     * Starts empty in add mode, so the province check on save fails until a region is picked.
     */
    private AddressInfoBean addressInfo = new AddressInfoBean();
    private ConfirmCancelDialog confirmCancelDialog;
    @BindView(2131365007)
    TextView tvSave;
    @BindView(2131364505)
    TextView tvAddressInfo;
    /**
     * Replaced on each region tap. addressGetSuccess forwards data to it only while it is visible.
     */
    private SelectAddressDialog selectAddressDialog;
    private KeyboardHelper keyboardHelper;

    @Override
    protected RequestSender createPresenter() {
        presenter = new EditAddressPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return 2131558449;
    }

    @Override
    protected void initView() {

        keyboardHelper = new KeyboardHelper(this);

        // Starting the helper is delayed by 100 ms instead of running directly in initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardHelper.start();
            }
        }, 100);

    }

    @Override
    protected void initData() {
        // Callers must pass a bundle containing "key_edit". open() only forwards the bundle it is
        // given.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        editMode = bundle.getString("key_edit");
        switch (editMode) {
            case "add":
                tvTitle.setText("新增地址");
                break;
            case "edit":
                addressInfo = (AddressInfoBean) getIntent().getBundleExtra("bundle").getSerializable("bean");
                tvTitle.setText("编辑地址");

                tvRightBtn.setVisibility(View.VISIBLE);
                tvRightBtn.setText("删除");
                tvRightBtn.setTextColor(Color.parseColor("#666666"));
                etAddressName.setText(addressInfo.getContactName());
                etAddressPhone.setText(addressInfo.getContactNo());
                // Shows the regions separated by spaces. Saving builds a separate " / " form for
                // addressArea.
                tvAddressInfo.setText(addressInfo.getProvinceName() + " " + addressInfo.getCityName() + " " + addressInfo.getRegionName());
                etAddressContent.setText(addressInfo.getAddressDetail());
                // Only the exact string "1" turns the default switch on. Anything else, including
                // null, turns it off.
                if ("1".equals(addressInfo.getDefaultMark())) {
                    swAddress.setIsOpen(true);
                } else {
                    swAddress.setIsOpen(false);
                }
                break;
        }
    }

    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }


    @OnClick({2131363022, 2131364996, 2131364505, 2131365007, 2131364632})
    public void onViewClicked(View v) {
        // Any exception in a click is printed and reported through CrashReport instead of crashing
        // the page.
        try {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case 2131364996:
                    hideInputMethod();
                    DialogSetInfoBean beanDelete = new DialogSetInfoBean("确认删除该地址？",
                            "确认", "取消", Color.parseColor("#E65C53") + "", Color.parseColor("#000000") + "");
                    // Ignores the tap while a delete dialog is already attached, so repeated taps
                    // do not stack dialogs.
                    if (confirmCancelDialog != null && confirmCancelDialog.isAdded()) {
                        return;
                    }
                    confirmCancelDialog = new ConfirmCancelDialog(new Gson().toJson(beanDelete));
                    confirmCancelDialog.setClickListener(this::onDeleteConfirmed);
                    confirmCancelDialog.show(this.getSupportFragmentManager(), "mConfirmCancelDialogDelete");
                    break;
                case 2131364505:
                    hideInputMethod();
                    // Removes any dialog that is still attached before building a new one, so only
                    // one picker exists. The current addressInfo is passed in as the starting
                    // selection.
                    if (selectAddressDialog != null && selectAddressDialog.isAdded()) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        fragmentManager.beginTransaction().remove(selectAddressDialog).commit();
                    }
                    selectAddressDialog = new SelectAddressDialog(this);
                    selectAddressDialog.setAddressInfo(addressInfo).
                            setOnSelectedListener(new EditAddressCallback(this));
                    selectAddressDialog.show(this.getSupportFragmentManager(), "SelectAddressDialog");
                    break;
                case 2131364632:
                    hideInputMethod();
                    break;
                case 2131365007:
                    // Rapid repeat taps are dropped before validation, so one tap sends at most
                    // one save request.
                    if (ClickUtils.isRapidClick()) {
                        return;
                    }
                    hideInputMethod();
                    String contactName = etAddressName.getText().toString().trim();
                    // The checks run in order and stop at the first failure with a toast. The name
                    // must be 2 to 15 characters after trimming, so "Al" passes and "A" fails.
                    if (contactName.length() < 2 || contactName.length() > 15) {
                        ToastUtils2.showToast(this,"收货人长度需要在2-15个字符之间");
                        return;
                    }
                    String contactNo = etAddressPhone.getText().toString().trim();
                    // Only the length is checked: exactly 11 characters after trimming.
                    if (contactNo.length() != 11) {
                        ToastUtils2.showToast(this,"请输入中国大陆地区的手机号");
                        return;
                    }
                    if (addressInfo.getProvinceName() == null ||
                            addressInfo.getProvinceName().trim().equals("")) {
                        ToastUtils2.showToast(this,"所在中国大陆地区不能为空");
                        return;
                    }
                    String addressDetail = etAddressContent.getText().toString().trim();
                    if (addressDetail.trim().equals("")) {
                        ToastUtils2.showToast(this,"详细地址不能为空");
                        return;
                    }
                    // The detail must be 5 to 100 characters after trimming. The empty check above
                    // gives its own message first.
                    if (addressDetail.length() < 5 || addressDetail.length() > 100) {
                        ToastUtils2.showToast(this,"详细地址长度需要在5-100个字符之间");
                        return;
                    }
                    // Example: province "P", city "C" and region "" give "P / C". Empty city or
                    // region names are skipped.
                    String content = addressInfo.getProvinceName();
                    if (!"".equals(addressInfo.getCityName())) {
                        content = content + " / " + addressInfo.getCityName();
                    }
                    if (!"".equals(addressInfo.getRegionName())) {
                        content = content + " / " + addressInfo.getRegionName();
                    }
                    addressInfo.setContactName(etAddressName.getText().toString().trim());
                    addressInfo.setContactNo(etAddressPhone.getText().toString().trim());
                    addressInfo.setAddressArea(content);
                    addressInfo.setAddressDetail(etAddressContent.getText().toString().trim());
                    // The switch state maps to "1" or "0", the same values that initData reads
                    // back.
                    addressInfo.setDefaultMark(swAddress.getIsOpen() ? "1" : "0");

                    // A mode other than "add" or "edit" validates the form but sends nothing.
                    switch (editMode) {
                        case "add":
                            presenter.addAddress(addressInfo);
                            break;
                        case "edit":
                            presenter.modifyAddress(addressInfo);
                            break;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void addressAddSuccess() {
        ToastUtils2.showToast(this,"添加成功");
        // All three success paths post the same string event, so one subscriber can refresh the
        // address list.
        EventBus.getDefault().post("EVENT_REFRESH_ADDRESS_LIST");
        finish();
    }

    public void addressModifySuccess() {
        ToastUtils2.showToast(this,"修改成功");
        EventBus.getDefault().post("EVENT_REFRESH_ADDRESS_LIST");
        finish();
    }

    /**
     * Called with the picked address. The Unit return value is always null here.
     */
    public Unit onAddressPicked(AddressInfoBean itemData) {
        // Delegates to applySelectedAddress, and it is wired as the picker callback through
        // EditAddressCallback.
        applySelectedAddress(itemData);
        return null;
    }

    private Unit applySelectedAddress(AddressInfoBean address) {
        // Replaces the whole bean with the one the picker returns, so later saves and deletes use
        // that object.
        addressInfo = address;
        tvAddressInfo.setText(addressInfo.getProvinceName() + " " + addressInfo.getCityName() + " " + addressInfo.getRegionName());
        return null;
    }

    private void onDeleteConfirmed(View v) {
        // The id comes from addressInfo, which in edit mode is the bean loaded from the bundle or
        // the one a later pick replaced it with.
        presenter.deleteAddress(addressInfo.getId());
    }

    public void addressDeleteSuccess() {
        ToastUtils2.showToast(this,"删除成功");
        EventBus.getDefault().post("EVENT_REFRESH_ADDRESS_LIST");
        finish();
    }

    public void addressGetSuccess(List<AddressData> data) {
        // Data that arrives while the picker is hidden or missing is dropped.
        if (selectAddressDialog != null && selectAddressDialog.isVisible()) {
            selectAddressDialog.setAddressList(data);
        }
    }


    public void showSoft() {
        // Waits 500 ms before asking for the keyboard. The input method service is null-checked
        // before use.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) etAddressContent.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etAddressContent, 0);
                }
            }
        }, 500);
    }

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses etAddressContent's window token, which is shared by every field on the page, so any
        // open keyboard is hidden.
        imm.hideSoftInputFromWindow(etAddressContent.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHelper.release();
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int portrait) {
        // tvComplete is shown only while the keyboard height is positive.
        if (keyboardHeight > 0) {
            tvComplete.setVisibility(View.VISIBLE);
        } else {
            tvComplete.setVisibility(View.GONE);
        }
        int nav = tvComplete.getHeight();
        if (nav > 0) {
            // Places tvComplete just above the keyboard once it has a height. Example: screen
            // 2000, keyboard 700 and view 50 give y = 1250.
            tvComplete.setY(DensityUtils.getScreenHeight(this) - keyboardHeight - nav);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the activity from the helper while paused. onResume attaches it again.
        keyboardHelper.setActivity(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        keyboardHelper.setActivity(this);
    }

}
