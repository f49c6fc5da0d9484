/*
 * Dialog that shows rules as HTML in a BridgeWebView. The HTML string must be passed through
 * setContent before onActivityCreated, which loads it. bindData registers the dialog as its own
 * key listener, so Back first walks back through the web view's history and only dismisses the
 * dialog when no history is left.
 */
package com.lorvetec.ylyk.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.contract.BaseDialogFragment
import com.lorvetec.ylyk.utils.jsBridge.BridgeWebView

/**
 * 活动规则的dialog
 */
class ActivitiesRulesDialog(data: String) : BaseDialogFragment(data), DialogInterface.OnKeyListener {

    private var content: String? = null

    override fun bindData(data: String?) {
        // The key listener is attached here, so onKey only works once bindData has run.
        dialog?.setOnKeyListener(this)
    }

    override fun getLayoutId(): Int = R.layout.dialog_activities_rules

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<BridgeWebView>(R.id.wv)?.let {
            // The HTML loads against an about:blank base URL and with no history URL.
            it.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null)
            JSHookAop.loadDataWithBaseURL(it, "about:blank", content, "text/html", "utf-8", null)
        }
    }

    /**
     * Returns true only when the web view went back. When the dialog is dismissed, it returns
     * false.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        var handler = false
        // Acting only on ACTION_DOWN stops one Back press from being handled twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            if (view?.findViewById<BridgeWebView>(R.id.wv)?.canGoBack() == true) {
                view?.findViewById<BridgeWebView>(R.id.wv)?.goBack();
                handler = true
            } else {
                dismiss()
            }
        }

        return handler
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    fun setContent(content: String?): ActivitiesRulesDialog {
        this.content = content;
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
