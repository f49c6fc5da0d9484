/*
 * Shows one certificate passed in through the launching Intent as a CertList, filling a background
 * image, two colored text lines, a title and an earned date from it. initView reads the extra into
 * the certList field first, and every later step reads that field, including the share click
 * handler and both layout variants. A styleType of 2 or 3 then rewrites constraints inside the
 * cl_cert ConstraintLayout and shows the avatar; any other value keeps the inflated layout. The
 * share popup receives that same cl_cert view as the content to share.
 */
package com.lorvetec.ylyk.module.mainMine.cert

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CertList
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.managers.SensorsTracker
import com.lorvetec.ylyk.utils.DensityUtils
import com.lorvetec.ylyk.widget.dialog.PopupShare

class CertDetailActivity : BaseActivity() {
    override fun getLayoutId() = 2131558437


    /**
     * Set once in initView; when the extra is absent, the safe calls leave the certificate-driven
     * texts and images without data.
     */
    private var certList: CertList? = null
    override fun initData() {

    }

    override fun initView() {
        // The as? cast yields null instead of throwing when the extra holds some other type.
        certList = intent?.getSerializableExtra("data") as? CertList
        findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener { finish() }
        // certList is read at click time, so the popup and the tracking event both use the value
        // stored during initView.
        findViewById<AppCompatButton>(R.id.bt_share)?.setOnClickListener { _ ->
            val window = PopupShare(this)
            val view = findViewById<ConstraintLayout>(R.id.cl_cert);
            window.setShareView(view).setCert(certList).showPopupWindow();
            SensorsTracker.trackCertificateShare(certList?.id, certList?.certificateName, certList?.signDate)
        }
        Glide.with(this).load(certList?.imgUrl).placeholder(2131624264).error(2131624264).into(findViewById<AppCompatImageView>(R.id.iv_cert_bg)!!)
        findViewById<AppCompatTextView>(R.id.tv_cert_content)?.let {
            // A null list, or a missing or null entry, skips the line below; an empty value falls
            // back to the nickname.
            val param = certList?.contentParams?.getOrNull(0) ?: return@let
            if (!param.value.isNullOrEmpty()) {
                it.text = param.value
            } else {
                it.text = certList?.nickname
            }
            it.setTextColor(Color.parseColor(param.color))
        }

        // Follows the same rule as the content line, but uses the second entry and falls back to
        // signDate.
        findViewById<AppCompatTextView>(R.id.tv_cert_date)?.let {
            val param = certList?.contentParams?.getOrNull(1) ?: return@let
            if (!param.value.isNullOrEmpty()) {
                it.text = param.value
            } else {
                it.text = certList?.signDate
            }
            it.setTextColor(Color.parseColor(param.color))
        }
        findViewById<AppCompatTextView>(R.id.tv_name)?.text = certList?.certificateName
        findViewById<AppCompatTextView>(R.id.tv_date)?.text = "${certList?.signDate} 获得"
        // For example, styleType 3 selects the large avatar layout, while null or 1 falls to else
        // and changes nothing.
        when (certList?.styleType) {
            2 -> {
                applyCompactLayout()
            }
            3 -> {
                applyLargeAvatarLayout()
            }
            else -> {
            }
        }
    }



    override fun createPresenter(): RequestSender? {
        return null
    }

    /**
     * Shrinks the content text to 13sp and shows the circular avatar. It then re-anchors the top
     * of view 2131364608 to 3dp below the bottom of view 2131363038. The clone copies the current
     * constraints, so applyTo changes only the ones edited here.
     */
    private fun applyCompactLayout() {
        findViewById<AppCompatTextView>(R.id.tv_cert_content)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        findViewById<AppCompatImageView>(R.id.iv_cert_avatar)?.let {
            it.visibility = View.VISIBLE
            Glide.with(it).load(certList?.avatarUrl).circleCrop().placeholder(2131624314).error(2131624314).into(it)
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.cl_cert))
        constraintSet.clear(2131364608, ConstraintSet.TOP)
        constraintSet.connect(2131364608, ConstraintSet.TOP, 2131363038, ConstraintSet.BOTTOM, DensityUtils.dp2px(3))
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.cl_cert))
    }

    /**
     * Makes the avatar a visible 64dp square. It moves view 2131363038 to 154dp below the top of
     * 2131363039 and puts 2131364608 8dp under it. View 2131364609 is centered horizontally on
     * 2131363039 and held 20dp above the parent bottom.
     */
    private fun applyLargeAvatarLayout() {
        findViewById<AppCompatImageView>(R.id.iv_cert_avatar)?.let {
            val layoutParams = it.layoutParams
            layoutParams.width = DensityUtils.dp2px(64)
            layoutParams.height = DensityUtils.dp2px(64)
            // Assigning layoutParams back makes the view lay out again at the new size.
            it.layoutParams = layoutParams
            it.visibility = View.VISIBLE

            Glide.with(it).load(certList?.avatarUrl).circleCrop().placeholder(2131624314).error(2131624314).into(it)
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.cl_cert))
        constraintSet.clear(2131364609, ConstraintSet.END)
        constraintSet.connect(2131363038, ConstraintSet.TOP, 2131363039, ConstraintSet.TOP, DensityUtils.dp2px(154))
        constraintSet.connect(2131364608, ConstraintSet.TOP, 2131363038, ConstraintSet.BOTTOM, DensityUtils.dp2px(8))
        constraintSet.connect(2131364609, ConstraintSet.START, 2131363039, ConstraintSet.START)
        constraintSet.connect(2131364609, ConstraintSet.END, 2131363039, ConstraintSet.END)
        constraintSet.connect(2131364609, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtils.dp2px(20))
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.cl_cert))
    }


    companion object {
        /**
         * Stores the list under the same "data" key that initView reads back.
         */
        fun start(context: BaseActivity, list: CertList?) {
            val intent = Intent(context, CertDetailActivity::class.java)
            intent.putExtra("data", list)
            context.startActivity(intent)
        }
    }
}
