/*
 * Lets the user edit seven practice preferences: five on/off switches, a pass score picked from a
 * fixed list, and a repeat count stepped by plus and minus buttons. initView loads each value from
 * CacheStore into two fields, a snapshot and a working copy. It then pushes the working copy into
 * the views and registers the listeners. Switch, picker and click callbacks edit only the working
 * copy, and saveAndFinish compares it with the snapshot before writing. Both exits set result code
 * 1, with extraData true after the save path and false from the close button.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public class ReadDiySettingActivity extends BaseActivity implements ISwitch.OnSwitchClickListener, PickerView.OnSelectListener {
    @BindView(R.id.sw_playOriginal)
    ISwitch swPlayOriginal;
    @BindView(R.id.sw_autoRecord)
    ISwitch swAutoRecord;
    @BindView(R.id.sw_playRead)
    ISwitch swPlayRead;
    @BindView(R.id.sw_autoNext)
    ISwitch swAutoNext;
    @BindView(R.id.tv_passFraction)
    TextView tvPassFraction;
    @BindView(R.id.sw_readRepeat)
    ISwitch swReadRepeat;
    @BindView(R.id.iv_less)
    ImageView ivLess;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_readRepeatCount)
    TextView tvReadRepeatCount;
    @BindView(R.id.view_countEnable)
    View viewCountEnable;
    @BindView(R.id.view_passFractionEnable)
    View viewPassFractionEnable;
    @BindView(R.id.pv_chooseFraction)
    PickerView pvChooseFraction;
    @BindView(R.id.rl_chooseFraction)
    RelativeLayout rlChooseFraction;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Snapshot of the values as loaded in initView; saveAndFinish compares against these to decide
     * whether to write anything.
     */
    private boolean initPlayOriginal;
    private boolean initAutoRecord;
    private boolean initPlayRead;
    private boolean initAutoNext;
    private boolean initReadRepeat;
    private int initPassFraction;
    private int initReadRepeatCount;

    /**
     * Working copy, changed by the callbacks and written to CacheStore on save.
     */
    private boolean playOriginal;
    private boolean autoRecord;
    private boolean playRead;
    private boolean autoNext;
    private boolean readRepeat;
    private int passFraction;
    private int readRepeatCount;

    /**
     * Pass-score choices as strings, handed to the picker in initView; a picker position is an
     * index into this list.
     */
    List<String> fractionOptions = new ArrayList<>();
    /**
     * Position the picker currently shows; it only reaches passFraction when confirm is pressed.
     */
    private int selectedFractionIndex;

    @Override
    protected boolean isMainPage() {
        return true;
    }

    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_diy_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        applySkinUiVisibility();
        // Order matters, because the picker shows these in list order and selectedFractionIndex
        // refers to positions in this list.
        fractionOptions.add("60");
        fractionOptions.add("70");
        fractionOptions.add("75");
        fractionOptions.add("80");
        fractionOptions.add("85");
        fractionOptions.add("90");
        // When nothing is stored, the defaults apply: every switch on except read-repeat, pass
        // score 80, repeat count 2.
        initPlayOriginal = playOriginal = (boolean) CacheStore.getUserValue("playOriginal", true);
        initAutoRecord = autoRecord = (boolean) CacheStore.getUserValue("autoRecord", true);
        initPlayRead = playRead = (boolean) CacheStore.getUserValue("playRead", true);
        initAutoNext = autoNext = (boolean) CacheStore.getUserValue("autoNext", true);
        initReadRepeat = readRepeat = (boolean) CacheStore.getUserValue("readRepeat", false);
        initPassFraction = passFraction = (int) CacheStore.getUserValue("passFraction", 80);
        initReadRepeatCount = readRepeatCount = (int) CacheStore.getUserValue("readRepeatCount", 2);
        swPlayOriginal.setIsOpen(playOriginal);
        swAutoRecord.setIsOpen(autoRecord);
        swPlayRead.setIsOpen(playRead);
        swAutoNext.setIsOpen(autoNext);
        swReadRepeat.setIsOpen(readRepeat);
        // Each overlay shows when its switch is off and hides when it is on: this one for
        // auto-next, the count overlay for read-repeat.
        viewPassFractionEnable.setVisibility(autoNext ? View.GONE : View.VISIBLE);
        tvPassFraction.setText(String.valueOf(passFraction));
        tvReadRepeatCount.setText(String.valueOf(readRepeatCount));
        viewCountEnable.setVisibility(readRepeat ? View.GONE : View.VISIBLE);
        // Maps the stored score to a picker position, e.g. 80 gives index 3; a score that is not
        // one of the six strings gives -1.
        selectedFractionIndex = fractionOptions.indexOf(String.valueOf(passFraction));
        // Sets the plus and minus buttons for the loaded count before any click can change it.
        updateButtonStates();
        swPlayOriginal.setOnISwitchOnClickListener(this);
        swAutoRecord.setOnISwitchOnClickListener(this);
        swPlayRead.setOnISwitchOnClickListener(this);
        swAutoNext.setOnISwitchOnClickListener(this);
        swReadRepeat.setOnISwitchOnClickListener(this);
        pvChooseFraction.setOnSelectListener(this);
        pvChooseFraction.setDataList(fractionOptions);
        pvChooseFraction.setCanScroll(true);
        pvChooseFraction.setCanShowAnim(true);
        pvChooseFraction.setSelected(selectedFractionIndex);
    }

    @Override
    protected void onSkinChanged() {
        changeSkin(rlRoot);
    }

    /**
     * Runs from the tv_cancel click. For example, with read-repeat off, changing only the count
     * from 2 to 5 leaves hasChanged false, so nothing is written; if anything else differs, all
     * seven values are written, the count included.
     */
    private void saveAndFinish() {
        // the repeat count only counts as a change while read-repeat is on
        boolean hasChanged =  initPlayOriginal != playOriginal || initAutoRecord != autoRecord || initPlayRead != playRead || initAutoNext != autoNext || initReadRepeat != readRepeat || initPassFraction != passFraction || (readRepeat && (initReadRepeatCount != readRepeatCount));
        if(hasChanged) {
            CacheStore.putUserValue("playOriginal", playOriginal);
            CacheStore.putUserValue("autoRecord", autoRecord);
            CacheStore.putUserValue("playRead", playRead);
            CacheStore.putUserValue("autoNext", autoNext);
            CacheStore.putUserValue("readRepeat", readRepeat);
            CacheStore.putUserValue("passFraction", passFraction);
            CacheStore.putUserValue("readRepeatCount", readRepeatCount);
        }
        // Result code 1 with extraData true marks that the save path ran, even when nothing had
        // changed.
        setResult(1, new Intent().putExtra("extraData", true));
        this.finish();
    }

    @Override
    public void buttonChange(View button, boolean isOpen) {
        // auto-next and read-repeat exclude each other
        switch (button.getId()) {
            case R.id.sw_playOriginal:
                playOriginal = isOpen;
                break;
            case R.id.sw_autoRecord:
                autoRecord = isOpen;
                break;
            case R.id.sw_playRead:
                playRead = isOpen;
                break;
            // Any auto-next toggle, on or off, forces an open read-repeat switch off and shows its
            // count overlay again.
            case R.id.sw_autoNext:
                autoNext = isOpen;
                viewPassFractionEnable.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                if (swReadRepeat.getIsOpen()) {
                    readRepeat = false;
                    swReadRepeat.setIsOpen(false);
                    viewCountEnable.setVisibility(View.VISIBLE);
                }
                break;
            // The same rule in reverse: any read-repeat toggle forces an open auto-next switch off
            // and shows the pass-score overlay.
            case R.id.sw_readRepeat:
                readRepeat = isOpen;
                viewCountEnable.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                if (swAutoNext.getIsOpen()) {
                    autoNext = false;
                    swAutoNext.setIsOpen(false);
                    viewPassFractionEnable.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Steps the count by one and refreshes the label and the button states; no check here keeps
     * the count in range, only the buttons being disabled at the ends.
     */
    private void changeReadRepeatCount(boolean isAdd) {
        if (isAdd) {
            readRepeatCount += 1;
        } else {
            readRepeatCount -= 1;
        }
        tvReadRepeatCount.setText(String.valueOf(readRepeatCount));
        updateButtonStates();
    }

    /**
     * Minus is disabled at exactly 2 and plus at exactly 100, so single steps that start inside
     * that range stay between 2 and 100. Each icon is picked from the same boolean as its enabled
     * state, so the icon matches.
     */
    private void updateButtonStates() {
        ivLess.setEnabled(readRepeatCount != 2);
        ivLess.setImageResource(ThemeResources.getDialogBgRes(readRepeatCount != 2));
        ivAdd.setEnabled(readRepeatCount != 100);
        ivAdd.setImageResource(ThemeResources.getCloseIconRes(readRepeatCount != 100));
    }

    @Override
    public void onSelect(View view, int selected, String text) {
        selectedFractionIndex = selected;
    }

    /**
     * Receives every click routed here by the binder class.
     */
    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.iv_less, R.id.iv_add, R.id.open, R.id.cancel, R.id.confirm, R.id.rl_chooseFraction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves without saving, with extraData false, so all edits are dropped.
            case R.id.iv_close:
                setResult(1, new Intent().putExtra("extraData", false));
                this.finish();
                break;
            // tv_cancel is the save path, not a discard.
            case R.id.tv_cancel:
                saveAndFinish();
                break;
            case R.id.iv_less:
                changeReadRepeatCount(false);
                break;
            case R.id.iv_add:
                changeReadRepeatCount(true);
                break;
            case R.id.open:
                rlChooseFraction.setVisibility(View.VISIBLE);
                break;
            // Cancel and a tap on rl_chooseFraction itself both hide the picker and leave
            // passFraction unchanged.
            case R.id.cancel:
            case R.id.rl_chooseFraction:
                rlChooseFraction.setVisibility(View.GONE);
                break;
            case R.id.confirm:
                rlChooseFraction.setVisibility(View.GONE);
                // Commits the picker position, e.g. index 2 gives the string "75", which is parsed
                // to 75 and shown in the label.
                passFraction = DurationUtils.parseInt(fractionOptions.get(selectedFractionIndex));
                tvPassFraction.setText(fractionOptions.get(selectedFractionIndex));
                break;
        }
    }
}
