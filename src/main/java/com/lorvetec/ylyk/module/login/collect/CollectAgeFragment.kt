/*
 * Asks for an age range as one step of a collection flow hosted by CollectRecommendActivity.
 * onCreate reads CollectData plus knownFromId and statusId from the arguments. onViewCreated
 * builds a single-choice list from ageRangeList, preselected with ageRangeId, and keeps the next
 * button enabled only while an id is selected. Pressing next replaces this fragment in
 * fragment_container with CollectPurposeFragment and forwards the received values plus the chosen
 * id in a new Bundle.
 */
package com.lorvetec.ylyk.module.login.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CollectData
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.global.YLYKApplication
import com.lorvetec.ylyk.widget.ShapeDrawables
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class CollectAgeFragment : Fragment() {
    private var adapter: CollectSingleChoiceAdapter?=null
    private var collectData : CollectData?=null
    private var knownFromId : String? =null
    /**
     * The -1 stays only when there are no arguments at all; a Bundle that lacks statusId makes
     * getInt return 0 instead.
     */
    private var statusId : Int =-1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            collectData = it.getSerializable("data") as? CollectData
            statusId = it.getInt("statusId")
            knownFromId = it.getString("knownFromId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_collect_age, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tv_status)?.setText("你的年龄是")


        // The host must be CollectRecommendActivity, since this cast throws otherwise. isShowBack
        // decides whether back or skip is offered, and the other control is made INVISIBLE so it
        // keeps its space in the layout.
        if((activity as CollectRecommendActivity).isShowBack()){
            requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_skip).visibility = View.INVISIBLE
        }else{
            requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_skip).visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            activity?.finish()
        }
        // Skipping posts event 73810 and closes the whole activity instead of moving to the next
        // step.
        requireView().findViewById<AppCompatTextView>(R.id.tv_skip)?.setOnClickListener {
            EventBus.getDefault().post(MessageEvent(73810, ""))
            activity?.finish()
        }
        // set up the RecyclerView
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.setHasFixedSize(true)
            // A missing ageRangeId is passed as an empty id, so the list starts with whatever
            // selection the adapter derives from that.
            adapter = CollectSingleChoiceAdapter(collectData?.ageRangeList,collectData?.ageRangeId?:"")
            it.adapter = adapter
            // This is called only after the adapter exists, so the button reflects the preselected
            // id from the start. The listener below keeps it in step with later taps.
            updateNextButton()
        }

        adapter?.setOnItemSelectedListener {
            updateNextButton()
        }
        requireView().findViewById<AppCompatButton>(R.id.bt_next)?.setOnClickListener {
            activity?.let {
                // The adapter's selected id is read at click time. data is passed only if
                // collectData is Serializable, otherwise null. The replace is committed without
                // addToBackStack, so this fragment is not kept on the fragment back stack.
                it.supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, CollectPurposeFragment().apply {
                        arguments = Bundle().apply {
                            putString("knownFromId",knownFromId)
                            putInt("statusId",statusId)
                            putString("ageRangeId",adapter?.getSelectedId())
                            putSerializable("data",collectData as? Serializable)
                        }
                    }, CollectPurposeFragment::class.simpleName).commit()
            }

        }


    }
    private fun updateNextButton(){
        // A null adapter or null id counts as length 0 and disables the button with tab_gray. For
        // example, a selected id "3" has length 1, which enables it with main_color.
        if (adapter?.getSelectedId()?.length?:0>0){
            view?.findViewById<AppCompatButton>(R.id.bt_next)?.isEnabled = true
            view?.findViewById<AppCompatButton>(R.id.bt_next)?.background = ShapeDrawables.createRoundedDrawable(
                YLYKApplication.getInstance(), R.color.main_color, 8)

        }else{
            view?.findViewById<AppCompatButton>(R.id.bt_next)?.isEnabled = false
            view?.findViewById<AppCompatButton>(R.id.bt_next)?.background = ShapeDrawables.createRoundedDrawable(
                YLYKApplication.getInstance(), R.color.tab_gray, 8)

        }
    }

    /**
     * This adds nothing to the superclass. updateNextButton looks buttons up through view on each
     * call, and view is null after this point, so a late call changes no button.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
