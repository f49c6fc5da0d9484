/*
 * Shows one single-choice question step of a multi-step flow hosted by CollectRecommendActivity.
 * It reads a CollectData from its arguments, lists data.knownFromList in a
 * CollectSingleChoiceAdapter preselected with data.knownFromId, and keeps the next button enabled
 * only while an option is selected. Next replaces this fragment in fragment_container with
 * CollectJobFragment, passing the selection as knownFromId along with the same data object. Back
 * closes the activity, while skip posts an EventBus event first, and the host's isShowBack()
 * decides which of the two is visible.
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
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class CollectSourceFragment : Fragment() {

    /**
     * Null when there are no arguments or "data" is not a CollectData; the adapter then gets a
     * null list and an empty preselected id.
     */
    private var data: CollectData? = null
    /**
     * Assigned in onViewCreated only if the layout has an rv view; while null, every
     * getSelectedId() call here yields null.
     */
    private var adapter: CollectSingleChoiceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getSerializable("data") as? CollectData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131558750, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tv_status = view.findViewById<AppCompatTextView>(R.id.tv_status)
        tv_status?.text="你是从哪知道示例学堂的"
        // The host must be a CollectRecommendActivity or this cast throws, and the !! lookups
        // require iv_back and tv_skip in the layout. Exactly one of the two shows; INVISIBLE still
        // keeps its space.
        if ((activity as CollectRecommendActivity).isShowBack()){
            view.findViewById<AppCompatImageView>(R.id.iv_back)!!.visibility=View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.tv_skip)!!.visibility=View.INVISIBLE
        }else{
            view.findViewById<AppCompatImageView>(R.id.iv_back)!!.visibility=View.INVISIBLE
            view.findViewById<AppCompatTextView>(R.id.tv_skip)!!.visibility=View.VISIBLE
        }

        view.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener { onBackClicked() }

        view.findViewById<AppCompatTextView>(R.id.tv_skip)?.setOnClickListener { onSkipClicked() }

        view.findViewById<RecyclerView>(R.id.rv)?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)

            // init adapter
            this@CollectSourceFragment.adapter = CollectSingleChoiceAdapter(data?.knownFromList, data?.knownFromId ?: "")
            this.adapter = this@CollectSourceFragment.adapter

            // Runs once before the listener exists, so the button starts in the state matching
            // whatever the adapter reports as selected.
            updateNextButton()
        }
        // Re-evaluates the button on every selection change.
        adapter?.setOnItemSelectedListener { updateNextButton() }

        view.findViewById<AppCompatButton>(R.id.bt_next)?.setOnClickListener { onNextClicked() }
    }


    private fun onBackClicked() {
        activity?.finish()
    }

    private fun onSkipClicked() {

        // The event carries code 73810 and an empty string, and is posted before the activity
        // finishes.
        EventBus.getDefault().post(MessageEvent(73810, ""))
        activity?.finish()
    }

    private fun onNextClicked() {
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // No addToBackStack call, so system back does not return to this step; the tag is the
            // simple class name.
            transaction.replace(
                R.id.fragment_container,
                CollectJobFragment().apply {
                    this.arguments = Bundle().apply {
                        // Only this step's answer and the shared data move forward; the id is null
                        // if the adapter was never created.
                        putString("knownFromId", this@CollectSourceFragment.adapter?.getSelectedId())
                        putSerializable("data", this@CollectSourceFragment.data as? Serializable)
                    }
                },
                CollectJobFragment::class.simpleName
            )
            transaction.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateNextButton() {
        // Null adapter or null id count as length 0, so for example "" gives 0 and a disabled
        // button while "5" gives 1 and an enabled one.
        val isEnabled = (adapter?.getSelectedId()?.length ?: 0) > 0

        // The two branches differ only in the flag and the resource id passed for the rounded
        // background with radius 8.
        if (isEnabled) {
            view?.findViewById<AppCompatButton>(R.id.bt_next)?.run {
                this.isEnabled = true
                background = ShapeDrawables.createRoundedDrawable(
                    YLYKApplication.getInstance(),
                    2131099845,
                    8
                )
            }
        } else {
            view?.findViewById<AppCompatButton>(R.id.bt_next)?.run {
                this.isEnabled = false
                background = ShapeDrawables.createRoundedDrawable(
                    YLYKApplication.getInstance(),
                    2131099877,
                    8
                )
            }
        }
    }
}
