/*
 * Shows a single-choice list of purposes for the user's chosen status inside
 * CollectRecommendActivity, then moves to the next step of the collection flow. Answers from
 * earlier steps arrive as fragment arguments and are passed on in the next fragment's arguments,
 * together with the purpose picked here. The list comes from the serialized CollectData, filtered
 * by statusId. CollectSingleChoiceAdapter holds the selection, and each change of selection
 * re-runs updateNextButton, which enables the next button only for an id found in the list.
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
import com.lorvetec.ylyk.beans.ChoiceData
import com.lorvetec.ylyk.beans.CollectData
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.global.YLYKApplication
import com.lorvetec.ylyk.widget.ShapeDrawables
import org.greenrobot.eventbus.EventBus

class CollectPurposeFragment : Fragment() {

    /**
     * Stays -1 only when the fragment has no arguments; a bundle that lacks the key makes getInt
     * return 0.
     */
    private var statusId = -1
    private var knownFromId: String? = null
    private var ageRangeId: String? = null
    private var collectData: CollectData? = null

    private var choiceList: List<ChoiceData>? = null
    private var adapter: CollectSingleChoiceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            statusId = getInt("statusId")
            knownFromId = getString("knownFromId")
            ageRangeId = getString("ageRangeId")
            // The as? cast leaves collectData null for a missing or non-CollectData value. The
            // list is then empty, the preset id is "", and the next button stays disabled.
            collectData = getSerializable("data") as? CollectData
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_collect_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.tv_status)?.text = "你学英语的目的是"

        // The hard cast requires the host to be CollectRecommendActivity. The back arrow and the
        // skip link are shown as alternatives, and the hidden one uses INVISIBLE, so it keeps its
        // layout space.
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

        // Skip posts a MessageEvent with code 73810 and empty text on the default EventBus, then
        // finishes the whole activity, not just this step.
        requireView().findViewById<AppCompatTextView>(R.id.tv_skip)?.setOnClickListener {
            EventBus.getDefault().post(MessageEvent(73810, ""))
            activity?.finish()
        }

        requireView().findViewById<RecyclerView>(R.id.rv)?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.setHasFixedSize(true)

            // Example: for selectList entries with statusId 1 and 2 and statusId 2 here, only the
            // purposeLists of the status-2 entries are joined into one list. Each joined item gets
            // isSelect true when its purposeId, as a string, equals the saved purposeId.
            choiceList = collectData?.selectList?.filter { it.statusId == statusId }
                ?.flatMap { it.purposeList }
                ?.apply {
                    forEach {
                        it.isSelect = it.purposeId.toString() == collectData?.purposeId
                    }
                }
            // Passes the saved purposeId so that row starts selected, or "" when there is none, so
            // nothing is preselected.
            adapter = CollectSingleChoiceAdapter(choiceList, collectData?.purposeId ?: "")
            it.adapter = adapter
            // Runs once the adapter exists, so a restored selection enables the button right away.
            updateNextButton()
        }

        // If the RecyclerView is not found, adapter stays null and no listener is registered.
        adapter?.setOnItemSelectedListener {
            updateNextButton()
        }

        requireView().findViewById<AppCompatButton>(R.id.bt_next)?.setOnClickListener {
            // Both branches replace the current step in fragment_container, tagged with the target
            // class's simple name.
            activity?.let { activity ->
                if (adapter?.getSelectedId() == "5") {
                    // Only a selected id of "5" goes through the use-in-work step; any other id
                    // goes straight to the English level step.
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            CollectUseInWorkFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("statusId", statusId)
                                    putString("knownFromId", knownFromId)
                                    putString("ageRangeId", ageRangeId)
                                    putString("purposeId", adapter?.getSelectedId())
                                    putSerializable("data", collectData)
                                }
                            },
                            CollectUseInWorkFragment::class.simpleName
                        )
                        .commit()
                } else {
                    // useInWorkId is sent as "" because the use-in-work step was not shown.
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            CollectEnLevelFragment().apply {
                                arguments = Bundle().apply {
                                    putString("knownFromId", knownFromId)
                                    putInt("statusId", statusId)
                                    putString("ageRangeId", ageRangeId)
                                    putString("purposeId", adapter?.getSelectedId())
                                    putString("useInWorkId", "")
                                    putSerializable("data", collectData)
                                }
                            },
                            CollectEnLevelFragment::class.simpleName
                        )
                        .commit()
                }
            }
        }
    }

    /**
     * The button is enabled only when the adapter reports a non-empty id that equals some choice's
     * purposeId as a string. Example: with purposeIds 1, 2 and 3, a selected "2" enables it and
     * colors it purple, while "" or "9" disable it and color it gray.
     */
    private fun updateNextButton() {
        if (!adapter?.getSelectedId().isNullOrEmpty() && (choiceList?.filter {
                it.purposeId.toString() == (adapter?.getSelectedId() ?: "")
            }?.count() ?: 0) > 0) {
            requireView().findViewById<AppCompatButton>(R.id.bt_next)?.isEnabled = true
            requireView().findViewById<AppCompatButton>(R.id.bt_next)?.background =
                ShapeDrawables.createRoundedDrawable(YLYKApplication.getInstance(), R.color.purple_200, 8)
        } else {
            requireView().findViewById<AppCompatButton>(R.id.bt_next)?.isEnabled = false
            requireView().findViewById<AppCompatButton>(R.id.bt_next)?.background =
                ShapeDrawables.createRoundedDrawable(YLYKApplication.getInstance(), R.color.gray, 8)
        }
    }
}
