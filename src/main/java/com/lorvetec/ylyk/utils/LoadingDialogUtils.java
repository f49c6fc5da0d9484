/*
 * Keeps one shared ProgressDialog for loading indicators. showLoading builds it when the field is
 * empty and otherwise only replaces its message. dismissLoading hides the dialog and nulls the
 * field. The cancel and back-key listeners also clear the field, so the next showLoading creates a
 * fresh dialog with the caller's context.
 */
package com.lorvetec.ylyk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 加载dialog
 */

public class LoadingDialogUtils {
    private static ProgressDialog progressDialog;

    /**
     * dialog消失
     */
    public static void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later showLoading always
        // builds a new dialog.
        progressDialog = null;
    }

    /**
     * 显示加载dialog
     *
     * @param context
     * @param message
     */
    public static void showLoading(Context context, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The identity check stops a cancel from an older dialog clearing a newer
                    // dialog stored in the field.
                    if (progressDialog == dialog) {
                        progressDialog = null;
                    }
                }
            });
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Dismissing clears the shared field so the next call builds a new dialog.
                        // A touch outside cancels it, and the cancel listener clears the field as
                        // well.
                        dismissLoading();
                        return true;
                    }
                    // Other keys fall through to the dialog's default handling.
                    return false;
                }
            });
        } else {
            // An existing dialog keeps the context it was built with; only its text changes.
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }
}
