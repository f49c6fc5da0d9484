/*
 * Shows a full-width popup that asks the user to confirm clearing cached data. The constructor
 * inflates the content, binds its two buttons through ButterKnife so both call onViewClicked, and
 * builds the popup. showAt must then be called to display it. Confirm wipes the cached-data table,
 * two search-history entries and the app cache, and either button then dismisses the popup.
 */
package com.lorvetec.ylyk.module.mainMine;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.widget.PopupHelper;

import org.greenrobot.greendao.AbstractDao;

public class PopCleanCache {
    private PopupHelper popup;

    @SuppressLint("InflateParams")
    public PopCleanCache(BaseActivity context, PopupWindow.OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(context).inflate(2131559051, null);
        // This must run before the popup can be used, because it attaches the click listeners that
        // reach onViewClicked.
        ButterKnife.bind(this, view);
        popup = new PopupHelper.Builder(context)
                .setContentView(view)
                .setSize(context, 375, -1)
                .setOutsideTouchable(true)
                .setOnDismissListener(onDismissListener)
                .setFocusable(true)
                .setClippingEnabled(false)
                .build();

    }


    public void showAt(View contentView) {
        popup.showAtLocation(contentView, Gravity.TOP | Gravity.START, 0, 0);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                break;

            case R.id.btn_confirm:
                try {
                    // If any clearing step throws, the rest are skipped and the error is printed
                    // and reported to Bugly. The popup is still dismissed below.
                    AbstractDao abstractDao = YLYKApplication.getInstance().getDaoSession().getCachedDataDao();
                    if (abstractDao != null) {
                        abstractDao.deleteAll();
                    }
                    CacheStore.putUserValue("SAVE_SEARCH_HISTORY_DATA", "");
                    CacheStore.putUserValue("save_space_search_history_data", "");

                    CacheUtils.clearCache(YLYKApplication.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                break;
        }
        // This runs for both buttons, so cancel only closes the popup.
        popup.dismiss();
    }
}
