/*
 * Shows one step of a multi-step questionnaire in which the user picks a single English level from
 * collectData's enLevelList, then hands every answer so far on to CollectInterestFragment. The
 * answers from earlier steps arrive in the fragment arguments in onCreate. They are copied
 * unchanged into the next fragment's arguments, together with the new choice. The next button is
 * enabled only while the single-choice adapter reports a non-empty selected id. It is checked
 * again after every selection change.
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

class CollectEnLevelFragment : Fragment() {

    private var collectData: CollectData? = null
    /**
     * Stays -1 only when there are no arguments at all, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private var statusId = -1
    private var knownFromId: String? = null
    private var ageRangeId: String? = null
    private var purposeId: String? = null
    private var useInWorkId: String? = null

    private var adapter: CollectSingleChoiceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            collectData = it.getSerializable("data") as? CollectData
            statusId = it.getInt("statusId")
            knownFromId = it.getString("knownFromId")
            ageRangeId = it.getString("ageRangeId")
            purposeId = it.getString("purposeId")
            useInWorkId = it.getString("useInWorkId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_collect_english_level, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the heading for this step in code, on the layout's tv_status.
        requireView().findViewById<AppCompatTextView>(R.id.tv_status)?.text = "你目前的英语水平是"

        // The host must be CollectRecommendActivity, otherwise this cast throws. INVISIBLE rather
        // than GONE keeps the hidden control's space in the header.
        if ((activity as CollectRecommendActivity).isShowBack()) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_skip).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_skip).visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            activity?.finish()
        }
        // Skip posts a MessageEvent through the default EventBus before finishing, while back only
        // finishes.
        requireView().findViewById<AppCompatTextView>(R.id.tv_skip)?.setOnClickListener {
            EventBus.getDefault().post(MessageEvent(73810, ""))
            activity?.finish()
        }

        val rv = view.findViewById<RecyclerView>(R.id.rv)
        rv?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            val list = collectData?.enLevelList
            // Preselects the stored level, and passes an empty string when none is stored.
            val enLevelId = collectData?.enLevelId ?: ""
            this@CollectEnLevelFragment.adapter = CollectSingleChoiceAdapter(list, enLevelId)
            this.adapter = this@CollectEnLevelFragment.adapter
            // Sets the button state for that preselection before any tap happens.
            updateNextButton()
        }
        adapter?.setOnItemSelectedListener {
            updateNextButton()
        }

        // Replaces this step in fragment_container without adding it to the back stack. statusId
        // and the four earlier ids are forwarded exactly as they were received.
        requireView().findViewById<AppCompatButton>(R.id.bt_next)?.setOnClickListener {
            activity?.let {
                it.supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        CollectInterestFragment().also {
                            it.arguments = Bundle().apply {
                                putString("knownFromId", knownFromId)
                                putInt("statusId", statusId)
                                putString("ageRangeId", ageRangeId)
                                putString("purposeId", purposeId)
                                putString("useInWorkId", useInWorkId)
                                putString("enLevelId", adapter?.getSelectedId())
                                putSerializable("data", collectData as? Serializable)
                            }
                        },
                        CollectInterestFragment::class.simpleName
                    )
                    .commit()
            }
        }
    }

    /**
     * Enables the next button with an accent rounded background (radius 8) when the adapter's
     * getSelectedId is non-null and non-empty. Otherwise it disables the button and uses the
     * color_n_db background.
     */
    private fun updateNextButton() {
        val selectedAgeRangeId = adapter?.getSelectedId()
        if (selectedAgeRangeId.isNullOrEmpty()) {
            requireView().findViewById<AppCompatButton>(R.id.bt_next)?.apply {
                isEnabled = false
                background = ShapeDrawables.createRoundedDrawable(
                    YLYKApplication.getInstance(),
                    R.color.color_n_db,
                    8
                )
            }
        } else {
            requireView().findViewById<AppCompatButton>(R.id.bt_next)?.apply {
                isEnabled = true
                background = ShapeDrawables.createRoundedDrawable(
                    YLYKApplication.getInstance(),
                    R.color.colorAccent,
                    8
                )
            }
        }
    }
}
