/*
 * Provides the status-choice step of a collection flow hosted by CollectRecommendActivity. The
 * step reads a CollectData and a knownFromId from its arguments and shows the data's selectList in
 * a three-column grid through CollectJobAdapter. The Next button stays disabled until the adapter
 * reports a real status id. Pressing Next replaces this fragment with CollectAgeFragment, passing
 * on knownFromId, the chosen statusId and the same CollectData. The host activity's isShowBack
 * decides whether the back arrow or the skip link is shown. Back simply finishes the activity,
 * while skip first posts a MessageEvent on the default EventBus.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CollectData
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.widget.ShapeDrawables
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class CollectJobFragment : Fragment() {
    private var collectData: CollectData? = null
    private var knownFromId: String? = null
    private var jobAdapter: CollectJobAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // as? yields null for a missing or different object; the adapter then gets a null list
            // and shows no rows.
            collectData = it.getSerializable("data") as? CollectData
            knownFromId = it.getString("knownFromId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(2131558750, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The unchecked cast throws ClassCastException if the host is any other activity, so this
        // fragment must live in CollectRecommendActivity.
        if ((activity as CollectRecommendActivity).isShowBack()) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_skip).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.iv_back).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_skip).visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            activity?.let {
                it.finish()
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_skip)?.setOnClickListener {
            // Posted before finishing so that subscribers hear of the skip while the activity
            // still exists.
            EventBus.getDefault().post(MessageEvent(73810, ""))
            activity?.finish()
        }

        requireView().findViewById<RecyclerView>(R.id.rv)?.let {
            it.layoutManager = GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false)
            // Change animations are also turned off just below, so the two notifyItemChanged calls
            // on a tap swap the highlight without a cross-fade.
            it.setHasFixedSize(true)
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The saved statusId becomes the adapter's preselection, so returning with data
            // restores the earlier choice.
            jobAdapter = CollectJobAdapter(collectData?.selectList, collectData?.statusId)
            it.adapter = jobAdapter
        }
        // Runs once at start so the button matches the preselected id, which the adapter reports
        // even before any row binds.
        updateNextButton()
        requireView().findViewById<AppCompatButton>(R.id.bt_next)?.setOnClickListener {
            activity?.let {
                val fragmentTransaction = it.supportFragmentManager.beginTransaction()
                val fragment = CollectAgeFragment()
                val bundle = Bundle()
                bundle.putString("knownFromId", knownFromId)
                // The !! is reached only through the button, and updateNextButton enables it only
                // when the id is neither null nor -1.
                bundle.putInt(
                    "statusId",
                    jobAdapter?.getSelectedStatusId()!!
                )
                bundle.putSerializable("data", collectData as? Serializable)
                fragment.arguments = bundle
                fragmentTransaction.replace(
                    R.id.fragment_container,
                    fragment,
                    CollectAgeFragment::class.simpleName
                )
                    .commit()
            }
        }
        // Keeps the button state in step with each tap in the grid.
        jobAdapter?.setOnSelectionListener { updateNextButton() }
    }

    private fun updateNextButton() {
        // Both null, from missing data, and -1, the adapter's "none" value, count as no choice.
        if (jobAdapter?.getSelectedStatusId() == -1 || jobAdapter?.getSelectedStatusId() == null) {
            view?.findViewById<AppCompatButton>(R.id.bt_next)?.setEnabled(false)
            view?.findViewById<AppCompatButton>(R.id.bt_next)
                ?.setBackground(
                    ShapeDrawables.createRoundedDrawable(
                        activity,
                        2131099877,
                        8
                    )
                )
        } else {
            view?.findViewById<AppCompatButton>(R.id.bt_next)?.setEnabled(true)
            view?.findViewById<AppCompatButton>(R.id.bt_next)
                ?.setBackground(
                    ShapeDrawables.createRoundedDrawable(
                        activity,
                        2131099845,
                        8
                    )
                )
        }
    }
}
