/*
 * Shows a permission prompt with an optional title, a tips text and a confirm button labelled 授权.
 * The chained setters store the text and the action, and onActivityCreated copies them into the
 * views, so they are set before the dialog is shown. Confirm dismisses and then runs the action,
 * while cancel only dismisses.
 */
package com.lorvetec.ylyk.widget.dialog

import android.os.Bundle
import android.view.View
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.contract.BaseDialogFragment

/**
 * 权限授权对话框
 */
class PermissionDialog : BaseDialogFragment {
    /**
     * Each getter looks the view up again through requireView(), so it only works while the view
     * exists, and the !! throws on a missing id.
     */
    private val tv_title: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!
    private val tv_tips: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_tips)!!
    private val tv_confirm: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_confirm)!!
    private val tv_cancel: View get() = requireView().findViewById<View>(R.id.tv_cancel)!!

    constructor()

    /**
     * Left empty, the title view keeps whatever text the layout gives it.
     */
    private var title: String = ""
    private var content: String = ""
    /**
     * When no action is set, confirm behaves like cancel and only dismisses.
     */
    private var confirmAction: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission
    }

    override fun bindData(data: String?) {
        disableCancel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (title.length > 0) this.tv_title?.text = title
        this.tv_tips?.text = content
        this.tv_confirm?.text = "授权"
        this.tv_confirm?.setOnClickListener { onConfirmClick(it) }
        this.tv_cancel?.setOnClickListener { onCancelClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setTitle(title: String) : PermissionDialog {
        this.title = title
        return this
    }

    fun setContent(content: String) : PermissionDialog {
        this.content = content
        return this
    }

    fun setConfirmAction(listener: (() -> Unit)) : PermissionDialog {
        confirmAction = listener
        return this
    }


    /**
     * 确定
     */
    private fun onConfirmClick(view: View) {
        // The dialog is asked to dismiss before the action runs, so the action starts with the
        // prompt already closing.
        dismiss()
        confirmAction?.invoke()
    }

    /**
     * 取消
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

}
