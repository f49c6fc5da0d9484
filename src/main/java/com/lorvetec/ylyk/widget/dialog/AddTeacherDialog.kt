/*
 * Dialog that asks the user to add a teacher. When the activity is created, it sets the prompt
 * text, loads the teacher's QR code image through Glide, and wires the add button to open a WeChat
 * mini program. Each of these reads teacherData, so setTeacherData must be called before the view
 * is created.
 */
package com.lorvetec.ylyk.widget.dialog

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.AddTeacherData
import com.lorvetec.ylyk.contract.BaseDialogFragment
import com.lorvetec.ylyk.managers.WeChatManager
import com.lorvetec.ylyk.utils.SpanBuilder

class AddTeacherDialog(data: String) : BaseDialogFragment(data) {
    /**
     * Supplies the QR image URL and the mini program's user name and path. If it is null, Glide
     * gets a null model and shows the bg_code error image, and the click passes nulls.
     */
    private var teacherData: AddTeacherData? = null
    /**
     * The data string passed to bindData is not used.
     */
    override fun bindData(data: String?) {}

    override fun getLayoutId(): Int = R.layout.dialog_add_teacher

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 设置提示框ContentView
        view?.findViewById<AppCompatTextView>(R.id.tv_content)?.let {
            it.text = SpanBuilder.from("")
                    .setForegroundColor(Color.parseColor(""))
                    .append("才能观看课程")
                    .create()
        }

        // 加载二维码
        Glide.with(requireActivity())
                .load(teacherData?.adviserCode)
                .error(R.mipmap.bg_code)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view?.findViewById<AppCompatImageView>(R.id.iv_code)!!)

        // 设置确定按钮事件
        view?.findViewById<AppCompatTextView>(R.id.tv_add)?.let {
            // Each tap launches the mini program with the current teacherData, then records the
            // click with the analytics helper.
            it.setOnClickListener { clickedView ->
                WeChatManager.INSTANCE.launchMiniProgram(teacherData?.miniUserName, teacherData?.adviserUrlPath)
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Replaces any earlier data. This call does not refresh views that are already built.
     */
    fun setTeacherData(data: AddTeacherData) {
        teacherData = data
    }
}
