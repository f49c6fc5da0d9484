// Stand-in for the live-class SDK's themed dialog builder (com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder).
package com.baijiayun.liveuibase.widgets.dialog;

import android.content.Context;
import com.baijia.bjydialog.MaterialDialog;

public class ThemeMaterialDialogBuilder extends MaterialDialog.Builder {
    public ThemeMaterialDialogBuilder(Context context) { super(context); }
}
