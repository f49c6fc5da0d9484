/*
 * Shows a full-screen, non-cancelable letter dialog whose only action is a tap anywhere on the
 * root layout. The tap marks the user info with from = 1, opens LetterActivity with it through the
 * stored activity, and dismisses. setUserInfo keeps the info both in a field and in the arguments
 * bundle, so onCreate can restore it when the fragment is rebuilt from saved state.
 */
package com.lorvetec.ylyk.widget.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.UserPreInfoData
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.BaseDialogFragment
import com.lorvetec.ylyk.module.letter.LetterActivity

/**
 * 信
 *
 */
class LetterDialog : BaseDialogFragment {
    private val cl_root: View get() = requireView().findViewById<View>(R.id.cl_root)!!

    private var userInfo: UserPreInfoData? = null
    /**
     * Null when built with the no-argument constructor until onCreate restores it from
     * getActivity() after a rebuild; while null, a tap only dismisses.
     */
    private var activity: BaseActivity? = null

    constructor()

    constructor(activity: BaseActivity) {
        this.activity = activity
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_letter
    }

    override fun bindData(data: String?) {
        disableCancel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cl_root?.setOnClickListener { onRootClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.transparent_dialog)
        // Rebuilt through the no-argument constructor, the dialog reads its user info back and
        // takes the new activity.
        if (savedInstanceState != null) {
            userInfo = arguments?.getSerializable("data") as? UserPreInfoData
            activity = getActivity() as? BaseActivity
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }


    fun setUserInfo(userPreInfoData: UserPreInfoData?): LetterDialog {
        this.userInfo = userPreInfoData
        // The "data" key here must match the one onCreate reads back. Fragment arguments can't be
        // replaced once the fragment's state is saved, so this is called before showing.
        arguments = Bundle().apply { putSerializable("data", userPreInfoData) }
        return this
    }


    /**
     * 打开信件
     */
    private fun onRootClick(view: View) {
        // Changes the caller's object in place, so the caller also sees from = 1.
        userInfo?.from = 1
        activity?.let { LetterActivity.start(it, userInfo) }
        dismiss()
    }
}
