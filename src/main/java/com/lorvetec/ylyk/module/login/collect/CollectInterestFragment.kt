/*
 * Runs the final questionnaire step. It shows interest choices in a wrapping row layout, lets the
 * user pick several, and submits every answer gathered by the earlier steps through the host
 * CollectRecommendActivity. Earlier answers arrive as arguments, including enLevelId from
 * CollectEnLevelFragment. Stored interest selections are restored only when the saved statusId
 * matches the one passed in. The submit button stays enabled unless the adapter reports exactly
 * zero selected items, and it is updated at setup and on each toggle.
 */
package com.lorvetec.ylyk.module.login.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CollectData
import com.lorvetec.ylyk.global.PlayerState
import com.lorvetec.ylyk.global.YLYKApplication
import com.lorvetec.ylyk.widget.ShapeDrawables

class CollectInterestFragment : Fragment() {

    private var collectData: CollectData? = null
    /**
     * Although nullable, it is set whenever arguments exist, and getInt gives 0 if the key is
     * missing.
     */
    private var statusId: Int? = null
    private var purposeId: String? = null
    private var knownFromId: String? = null
    private var ageRangeId: String? = null
    private var useInWorkId: String? = null
    private var enLevelId: String? = null

    private var adapter: CollectInterestAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            statusId = it.getInt("statusId")
            purposeId = it.getString("purposeId")
            knownFromId = it.getString("knownFromId")
            ageRangeId = it.getString("ageRangeId")
            useInWorkId = it.getString("useInWorkId")
            enLevelId = it.getString("enLevelId")
            collectData = it.getSerializable("data") as? CollectData
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_collect_interest, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.tv_status)?.text = "你对哪些内容感兴趣？"

        val rv = view.findViewById<RecyclerView>(R.id.rv_interest)
        rv?.apply {
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            setHasFixedSize(true)

            // The stored selection is a comma-separated string of codes, and it is null when
            // nothing was stored.
            val interestId = collectData?.interestId?.split(",")
            // Restores marks only for the same status. With interestId "3,7", items coded 3 and 7
            // become selected and all others are cleared. Matching is on whole codes, so "3" does
            // not select code 13. Otherwise the list is passed as it is and keeps whatever
            // isSelect values it already holds. In both cases it is the same list instance.
            val collectInterestList = if (collectData?.statusId == statusId) {
                collectData?.interestList?.apply {
                    forEach {
                        it.isSelect = interestId?.contains(it.code.toString()) == true
                    }
                }
            } else {
                collectData?.interestList
            }

            this@CollectInterestFragment.adapter = CollectInterestAdapter(collectInterestList)
            this.adapter = this@CollectInterestFragment.adapter
            // Sets the initial state from the restored marks. A null list gives null here, which
            // leaves the button enabled because only an exact 0 disables it.
            updateSubmitButton(this@CollectInterestFragment.adapter?.getSelectedItems()?.size)
        }

        adapter?.setOnSelectionListener {
            updateSubmitButton(it)
        }

        requireView().findViewById<AppCompatButton>(R.id.bt_submit)?.setOnClickListener {
            // Joins the selected codes with commas, so codes 3 and 7 give "3,7", the same format
            // that is parsed above.
            val interestIds = adapter?.getSelectedItems()?.map { it.code.toString() }?.reduce({ a, b -> "$a,$b" })
            (activity as CollectRecommendActivity).addUserPurpose(statusId?.toString(), knownFromId, ageRangeId, purposeId, useInWorkId, enLevelId, interestIds)
        }

    }

    /**
     * A count of 0 disables the button with color_n_db, and any other value, null included,
     * enables it with the accent colour.
     */
    private fun updateSubmitButton(integer: Int?) {
        if (integer == 0) {
            requireView().findViewById<AppCompatButton>(R.id.bt_submit)?.apply {
                isEnabled = false
                background = ShapeDrawables.createRoundedDrawable(
                        YLYKApplication.getInstance(),
                        R.color.color_n_db,
                        8
                )
            }
        } else {
            requireView().findViewById<AppCompatButton>(R.id.bt_submit)?.apply {
                isEnabled = true
                background = ShapeDrawables.createRoundedDrawable(
                        YLYKApplication.getInstance(),
                        R.color.colorAccent,
                        8
                )
            }
        }
    }

    /**
     * Clears the global collecting flag, then swaps RecommendListFragment into the container
     * without a back stack entry.
     */
    fun goToRecommendList() {
        PlayerState.isCollecting = false
        activity?.let {
            it.supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.fragment_container,
                            RecommendListFragment(),
                            RecommendListFragment::class.simpleName
                    )
                    .commit()
        }
    }

}
