/*
 * A bottom popup edits four playback settings and one switch. Each seek bar position is an index
 * into a pair of label and value arrays, and moving a thumb updates the label text and a working
 * field together. The working fields are saved only when confirm writes them to CacheStore and
 * copies the switch to PlayerState.advancesListPlayOpen. Cancel calls loadSettings, which reads
 * the stored values back and resets every control. The constructor must run setContentView first,
 * so that onViewCreated assigns the views before listeners are attached and loadSettings fills
 * them.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.blive.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.BinarySearch;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.ISwitch;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 高级设置
 */
public class AdvancesSettingDialog extends BasePopupWindow implements CustomSeekBar.ThumbListener, ISwitch.OnSwitchClickListener {

	TextView paragraphCountLabel;
	CustomSeekBar paragraphCountSeek;
	TextView paragraphDelayLabel;
	CustomSeekBar paragraphDelaySeek;
	TextView articleCountLabel;
	CustomSeekBar articleCountSeek;
	TextView articleDelayLabel;
	TextView articleTitle;
	CustomSeekBar articleDelaySeek;
	ISwitch advancesSwitch;

	/**
	 * Each label array matches a value array index for index: seven paragraph counts, nine delays
	 * shared by both delay bars, and eight article counts.
	 */
	private final String[] paragraphCountLabels={"正常","2次","5次","7次","10次","20次","无限"};
	private final String[] delayLabels={"无","1s","3s","5s","10s","15s","30s","60s","暂停"};
	private final String[] articleCountLabels={"关","正常","2次","5次","7次","10次","20次","无限"};
	private final int[] paragraphCountValues={1,2,5,7,10,20,Integer.MAX_VALUE};
	/**
	 * Each value array is in ascending order for the BinarySearch.search lookups in loadSettings.
	 * Index 0 of articleCountValues is 0, the only entry that disables the article-delay controls.
	 */
	private final int[] articleCountValues={0,2,3,6,8,11,21,Integer.MAX_VALUE};
	private final int[] delayValues={0,1,3,5,10,15,30,60,Integer.MAX_VALUE};
	/**
	 * Working values, edited by the seek bars and the switch and written to CacheStore only on
	 * confirm.
	 */
	private int paragraphCount;
	private int paragraphDelay;
	private int articleCount;
	private int articleDelay;
	private boolean advancesListPlayOpen;
	/**
	 * True after confirm and false after cancel. Closing the popup any other way keeps the
	 * previous value, which isSaved reports.
	 */
	private boolean saved;
	/**
	 * Last stored values, refreshed by loadSettings and by confirm; loadSettings looks these up to
	 * place each thumb.
	 */
	private int savedParagraphCount;
	private int savedParagraphDelay;
	private int savedArticleCount;
	private int savedArticleDelay;

	public AdvancesSettingDialog(Context context) {
		super(context);
		setContentView(onCreateContentView());
		setWidth(DensityUtils.getScreenWidth(context));
		// The seek bars and switch are assigned in onViewCreated. This code relies on that having
		// run in the setContentView call above.
		paragraphCountSeek.setOnProgressChangedListener(this);
		paragraphDelaySeek.setOnProgressChangedListener(this);
		articleCountSeek.setOnProgressChangedListener(this);
		articleDelaySeek.setOnProgressChangedListener(this);
		advancesSwitch.setOnISwitchOnClickListener(this);

		loadSettings();
	}

	@SensorsDataInstrumented
	private void onCancelClick(View v) {
		// Reloading throws away unconfirmed edits, so the working fields, labels and thumbs match
		// the stored values again before the popup closes.
		saved=false;
		loadSettings();
		dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@SensorsDataInstrumented
	private void onConfirmClick(View v) {
		saved=true;
		// These keys must match the ones loadSettings reads. The switch is written to the store
		// here, but loadSettings takes it back from PlayerState instead, so both are updated.
		CacheStore.putUserValue("articleDelay",articleDelay);
		CacheStore.putUserValue("articleCount",articleCount);
		CacheStore.putUserValue("paragraphDelay",paragraphDelay);
		CacheStore.putUserValue("paragraphCount",paragraphCount);
		CacheStore.putUserValue("advancesListPlayOpen",advancesListPlayOpen);
		PlayerState.advancesListPlayOpen = advancesListPlayOpen;
		savedParagraphCount=paragraphCount;
		savedParagraphDelay=paragraphDelay;
		savedArticleCount=articleCount;
		savedArticleDelay=articleDelay;
		dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Only the article-delay bar and its title and label change; ThemeResources picks each colour
	 * resource from the enabled flag.
	 */
	private void setSeekBarsEnabled(boolean enabled) {
		articleDelaySeek.setEnabled(enabled);
		articleTitle.setTextColor(getContext().getResources().getColor(ThemeResources.getPanelColorRes(enabled)));
		articleDelayLabel.setTextColor(getContext().getResources().getColor(ThemeResources.getBadgeColorRes(enabled)));
		articleDelaySeek.setBgColor(getContext().getResources().getColor(ThemeResources.getTagColorRes(enabled)));
		articleDelaySeek.setThumbColor(getContext().getResources().getColor(ThemeResources.getDisabledColorRes(enabled)));
		articleDelaySeek.setThumbBgColor(getContext().getResources().getColor(ThemeResources.getSeparatorColorRes(enabled)));
		articleDelaySeek.setProgressColor(getContext().getResources().getColor(ThemeResources.getTrackColorRes(enabled)));
	}

	private void loadSettings(){
		// Defaults apply when nothing is stored: paragraph count 1 maps to index 0, article count
		// 2 to index 1, and both delays of 0 to index 0. The stored objects are cast to Integer,
		// so a value of another type would throw ClassCastException.
		paragraphCount=savedParagraphCount =(Integer)CacheStore.getUserValue("paragraphCount",1);
		paragraphDelay=savedParagraphDelay=(Integer)CacheStore.getUserValue("paragraphDelay",0);
		articleCount=savedArticleCount=(Integer)CacheStore.getUserValue("articleCount",2);
		articleDelay=savedArticleDelay=(Integer)CacheStore.getUserValue("articleDelay",0);

		advancesListPlayOpen =PlayerState.advancesListPlayOpen;

		// The index found for each stored value sets both the label text and the thumb position,
		// which keeps the two in step.
		int paragraphCountValueIndex = BinarySearch.search(savedParagraphCount, paragraphCountValues, 0, paragraphCountValues.length-1);
		int paragraphDelayValueIndex = BinarySearch.search(savedParagraphDelay, delayValues, 0, delayValues.length-1);
		int articleCountValueIndex = BinarySearch.search(savedArticleCount, articleCountValues, 0, articleCountValues.length-1);
		int articleDelayValueIndex = BinarySearch.search(savedArticleDelay, delayValues, 0, delayValues.length-1);

		paragraphCountLabel.setText(paragraphCountLabels[paragraphCountValueIndex]);
		paragraphDelayLabel.setText(delayLabels[paragraphDelayValueIndex]);
		articleCountLabel.setText(articleCountLabels[articleCountValueIndex]);
		articleDelayLabel.setText(delayLabels[articleDelayValueIndex]);

		paragraphCountSeek.setProgress(paragraphCountValueIndex);
		paragraphDelaySeek.setProgress(paragraphDelayValueIndex);
		articleCountSeek.setProgress(articleCountValueIndex);
		articleDelaySeek.setProgress(articleDelayValueIndex);

		advancesSwitch.setIsOpen(advancesListPlayOpen);
		// Matches the test in onThumbMove, because articleCount is 0 exactly when the
		// article-count index is 0.
		setSeekBarsEnabled(articleCount!=0);
	}

	public boolean isSaved(){
		return saved;
	}

	public View onCreateContentView() {
		return createPopupById(R.layout.advances_setting_pop);
	}

	@Override
	public void onThumbMove(View view, int positionValue) {
		// positionValue indexes both arrays of the bar that moved, so it must stay within that
		// bar's array length. Only the working fields change here.
		switch (view.getId()) {
			case R.id.paragraphCountSeek:
				paragraphCountLabel.setText(paragraphCountLabels[positionValue]);
				paragraphCount=paragraphCountValues[positionValue];
				break;
			case R.id.paragraphDelaySeek:
				paragraphDelayLabel.setText(delayLabels[positionValue]);
				paragraphDelay=delayValues[positionValue];
				break;
			case R.id.articleCountSeek:
				articleCountLabel.setText(articleCountLabels[positionValue]);
				articleCount=articleCountValues[positionValue];
				setSeekBarsEnabled(positionValue!=0);
				break;
			case R.id.articleDelaySeek:
				articleDelayLabel.setText(delayLabels[positionValue]);
				articleDelay=delayValues[positionValue];
				break;
		}
	}

	@Override
	public void onThumbDown(View view) {

	}

	@Override
	public void onThumbUp(View view, int positionValue) {

	}

	@Override
	public void buttonChange(View view, boolean ison) {
		// Only the working flag changes; it reaches the store and PlayerState on confirm.
		advancesListPlayOpen=ison;
	}

	@Override
	protected Animation onCreateShowAnimation() {
		// Both animations take 200 milliseconds, sliding in from the bottom on show and out to the
		// bottom on dismiss.
		return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L)).toShow();
	}

	@Override
	protected Animation onCreateDismissAnimation() {
		return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200L)).toDismiss();
	}

	@Override
	public void onViewCreated(@NonNull View contentView) {
		super.onViewCreated(contentView);
		paragraphCountLabel = contentView.findViewById(R.id.paragraphCountLabel);
		paragraphCountSeek = contentView.findViewById(R.id.paragraphCountSeek);
		paragraphDelayLabel = contentView.findViewById(R.id.paragraphDelayLabel);
		paragraphDelaySeek = contentView.findViewById(R.id.paragraphDelaySeek);
		articleCountLabel = contentView.findViewById(R.id.articleCountLabel);
		articleCountSeek = contentView.findViewById(R.id.articleCountSeek);
		articleDelayLabel = contentView.findViewById(R.id.articleDelayLabel);
		articleTitle = contentView.findViewById(R.id.articleTitle);
		articleDelaySeek = contentView.findViewById(R.id.articleDelaySeek);
		advancesSwitch = contentView.findViewById(R.id.advancesSwitch);

		// Cancel and confirm are looked up and wired here, where contentView is available.
		TextView cancelBtn=contentView.findViewById(R.id.tv_cancel);
		TextView okBtn=contentView.findViewById(R.id.tvConfirm);
		cancelBtn.setOnClickListener(v -> onCancelClick(v));
		okBtn.setOnClickListener(v -> onConfirmClick(v));
	}


}
