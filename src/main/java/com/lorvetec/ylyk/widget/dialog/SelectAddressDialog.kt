/*
 * Shows a bottom dialog that walks the user through a three-level province, city and area pick,
 * with the three header texts acting as tabs above one list of entries for the current level. Each
 * step asks the presenter taken from the hosting EditAddressActivity for a level's entries by
 * parent code, and the results come back through setAddressList. The currentLevel field, shared by
 * the item and tab handlers, decides which fields of the working address copy a tapped entry fills
 * and which tab is highlighted. Picking an area hands that copy to the listener set with
 * setOnSelectedListener and closes the dialog. If setAddressInfo was never given a bean, picks
 * change only the header texts and the listener receives null.
 */
package com.lorvetec.ylyk.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.AddressData
import com.lorvetec.ylyk.beans.AddressInfoBean
import com.lorvetec.ylyk.contract.BaseDialogFragment
import com.lorvetec.ylyk.module.mainMine.personal.EditAddressActivity
import com.lorvetec.ylyk.module.mainMine.personal.EditAddressInfoAdapter
import com.lorvetec.ylyk.module.mainMine.personal.EditAddressPresenter
import com.lorvetec.ylyk.utils.DensityUtils


class SelectAddressDialog() : BaseDialogFragment() {
    /**
     * Each view getter looks the view up again on every access through requireView, so it works
     * only while the dialog's view exists, and the !! throws if the layout lacks the id.
     */
    private val tv_provinces: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_provinces)!!
    private val tv_city: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_city)!!
    private val tv_area: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_area)!!
    private val rv_address: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_address)!!
    private val iv_delete: View get() = requireView().findViewById<View>(R.id.iv_delete)!!

    /**
     * Set only by the secondary constructor; with the no-arg constructor the presenter stays null
     * and every fetchAddress call is skipped.
     */
    private var activity: EditAddressActivity? = null
    private var presenter: EditAddressPresenter? = null
    private var addressAdapter: EditAddressInfoAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * A copy made in setAddressInfo and edited in place as the user picks, so the caller's bean
     * does not change.
     */
    private var addressInfo: AddressInfoBean? = null
    /** "province", "city", "area" */
    private var currentLevel: String = "province"

    constructor(activity: EditAddressActivity) : this() {
        this.activity = activity
        // Throws ClassCastException if the activity's presenter is not an EditAddressPresenter.
        this.presenter = activity.presenter as EditAddressPresenter
    }

    private var listener: ((AddressInfoBean?) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.view_address_list

    override fun bindData(data: String?) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 获取省份的列表
        presenter?.fetchAddress("000000000000")
        // Seeds the tabs from the starting address, or shows the placeholder on the province tab
        // when no province is known.
        if (addressInfo?.provinceName.isNullOrEmpty()) {
            tv_provinces.text = "请选择"
        } else {
            addressInfo?.apply {
                tv_provinces?.text = this.provinceName
                tv_city?.text = this.cityName
                tv_area?.text = this.regionName
            }
        }

        tv_provinces?.setTextColor(Color.parseColor("#006666"))

        // 初始化 list
        rv_address?.apply {
            // The manager is also kept in a field so setAddressList can scroll the list.
            this@SelectAddressDialog.layoutManager = LinearLayoutManager(activity)
            this@apply.layoutManager = this@SelectAddressDialog.layoutManager

            setHasFixedSize(true)
            // The adapter starts with no data; entries arrive later through setAddressList.
            addressAdapter = EditAddressInfoAdapter(R.layout.item_order_select_adreess, null)
            adapter = addressAdapter

        }
        iv_delete?.setOnClickListener { onCloseClick(it) }
        tv_provinces?.setOnClickListener { onProvinceClick(it) }
        tv_city?.setOnClickListener { onCityClick(it) }
        tv_area?.setOnClickListener { onAreaClick(it) }

        addressAdapter?.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }

    }

    /**
     * Requests the children of the tapped entry's code before branching, then fills the level
     * being picked and moves to the next one. For example, at "province" a tap stores the
     * province, resets the city, and switches the highlight to the city tab.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val addressData = adapter.data[position] as AddressData
        val cityInfoCode = addressData.code
        presenter?.fetchAddress(cityInfoCode)
        when (currentLevel) {
            "city" -> {
                tv_city?.text = addressData.name
                addressInfo?.cityCode = addressData.code
                addressInfo?.cityName = addressData.name

                // A new city resets the area, so an area from the previous city is not kept.
                addressInfo?.regionCode = null
                addressInfo?.regionName = null
                tv_area?.text = "请选择"

                currentLevel = "area"
                tv_provinces?.setTextColor(Color.parseColor("#333333"))
                tv_city?.setTextColor(Color.parseColor("#333333"))
                tv_area?.setTextColor(Color.parseColor("#006666"))
            }
            "area" -> {
                tv_area?.text = addressData.name
                addressInfo?.regionCode = addressData.code
                addressInfo?.regionName = addressData.name
                listener?.invoke(addressInfo)
                dismiss()
            }
            "province" -> {
                tv_provinces?.text = addressData.name
                addressInfo?.provinceCode = addressData.code
                addressInfo?.provinceName = addressData.name

                addressInfo?.cityCode = null
                addressInfo?.cityName = null
                tv_city?.text = "请选择"

                tv_area?.text = ""

                currentLevel = "city"
                tv_provinces?.setTextColor(Color.parseColor("#333333"))
                tv_city?.setTextColor(Color.parseColor("#006666"))
                tv_area?.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    fun setAddressList(list: List<AddressData>) {
        // Marks every entry whose code equals the chosen province, city or region code and scrolls
        // the list so that entry sits 80dp below the top. If several entries match, the last match
        // sets the scroll position. Entries that do not match keep the select value they came
        // with.
        val addressList = list.mapIndexed { index, it ->
            if (it.code == addressInfo?.provinceCode || it.code == addressInfo?.cityCode || it.code == addressInfo?.regionCode) {
                it.select = true
                layoutManager?.scrollToPositionWithOffset(index, DensityUtils.dp2px(80))
            }
            it
        } as MutableList<AddressData>
        addressAdapter?.setList(addressList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setAddressInfo(address: AddressInfoBean?): SelectAddressDialog {
        // Returns the dialog so the call can be chained before showing it.
        this.addressInfo = address?.copy()
        return this
    }

    /**
     * Tab taps are ignored while that level is already open, or while the tab is empty or shows
     * the placeholder, meaning that level was never reached. Otherwise the tab reloads its level's
     * list from the parent code: the province tab uses the fixed root code, the city tab the
     * province code, and the area tab the city code.
     */
    private fun onProvinceClick(it: View) {
        // 选择省份
        if (currentLevel == "province") {
            return
        }
        if ((tv_provinces?.text.isNullOrEmpty())) {
            return
        }
        if (tv_provinces.text == "请选择") {
            return
        }
        currentLevel = "province"
        presenter?.fetchAddress("000000000000")
        tv_provinces?.setTextColor(Color.parseColor("#006666"))
        tv_city?.setTextColor(Color.parseColor("#333333"))
        tv_area?.setTextColor(Color.parseColor("#333333"))
    }

    private fun onCityClick(it: View) {
        // 选择城市
        if (currentLevel == "city") {
            return
        }
        if ((tv_city?.text.isNullOrEmpty())) {
            return
        }
        if (tv_city.text == "请选择") {
            return
        }
        currentLevel = "city"
        presenter?.fetchAddress(addressInfo?.provinceCode)
        tv_provinces?.setTextColor(Color.parseColor("#333333"))
        tv_city?.setTextColor(Color.parseColor("#006666"))
        tv_area?.setTextColor(Color.parseColor("#333333"))
    }

    private fun onAreaClick(it: View) {
        // 选择区域
        if (currentLevel == "area") {
            return
        }
        if ((tv_area?.text.isNullOrEmpty())) {
            return
        }
        if (tv_area.text == "请选择") {
            return
        }
        currentLevel = "area"
        presenter?.fetchAddress(addressInfo?.cityCode)
        tv_provinces?.setTextColor(Color.parseColor("#333333"))
        tv_city?.setTextColor(Color.parseColor("#333333"))
        tv_area?.setTextColor(Color.parseColor("#006666"))
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    /**
     * Window settings go here because the dialog's window exists by onStart. The window sits at
     * the bottom, fills the width and is 400dp tall. Assigning the attributes back makes the
     * window apply the change.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {

            this.attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = DensityUtils.dp2px(400)
            }.run {
                this@apply.attributes = this@run
            }

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.Theme_PopDialogSlide)
        }
    }

    /**
     * The listener receives the edited copy, or null if setAddressInfo was never given a bean.
     */
    fun setOnSelectedListener(listener: ((AddressInfoBean?) -> Unit)) {
        this@SelectAddressDialog.listener = listener
    }

}
