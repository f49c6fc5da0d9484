/*
 * Shows the use-in-work question step of the same flow, carrying forward answers collected by
 * earlier steps. onCreate copies those answers and the shared CollectData out of the arguments,
 * and onViewCreated lists data.useInWorkList preselected with data.useInWorkId, tying the next
 * button's enabled state to the current selection. Next replaces this fragment with
 * CollectEnLevelFragment, forwarding the earlier answers unchanged plus this step's selection as
 * useInWorkId. Back and skip work as in CollectSourceFragment.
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

class CollectUseInWorkFragment : Fragment() {

	private var knownFromId: String? = null
	/**
	 * Stays -1 only when there are no arguments; Bundle.getInt returns 0 for a missing key, so
	 * arguments without statusId set it to 0.
	 */
	private var statusId : Int = -1
	private var ageRangeId: String? = null
	private var purposeId : String? = null
	private var data: CollectData? = null
	private var adapter: CollectSingleChoiceAdapter? = null

	override fun onCreate(savedInstanceState: Bundle?) {

		super.onCreate(savedInstanceState)

		arguments?.let {

			// These keys must match what the previous step put; a missing string key becomes null
			// and is forwarded as null.
			data        = it.getSerializable("data")    as? CollectData
			statusId    = it.getInt("statusId")
			knownFromId = it.getString("knownFromId")
			ageRangeId  = it.getString("ageRangeId")
			purposeId   = it.getString("purposeId")
		}
	}

	override fun onCreateView(

		inflater         : LayoutInflater,
		container        : ViewGroup?,
		savedInstanceState: Bundle?

	): View {

		return inflater.inflate(2131558750, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val tv_status = view.findViewById<AppCompatTextView>(R.id.tv_status)
		tv_status?.text="你工作中需要用英语吗？"
		// The host must be a CollectRecommendActivity or this cast throws, and the layout must
		// contain iv_back and tv_skip for the !! lookups.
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
			this@CollectUseInWorkFragment.adapter = CollectSingleChoiceAdapter(data?.useInWorkList, data?.useInWorkId ?: "")
			this.adapter = this@CollectUseInWorkFragment.adapter

			// Sets the initial button state from the adapter's selection before the selection
			// listener is attached.
			updateNextButton()
		}
		adapter?.setOnItemSelectedListener { updateNextButton() }

		view.findViewById<AppCompatButton>(R.id.bt_next)?.setOnClickListener { onNextClicked() }
	}

	private fun onBackClicked() {

		activity?.finish()
	}

	private fun onSkipClicked() {
		// Same event as skip in CollectSourceFragment: code 73810 with an empty string, posted
		// before finishing.
		EventBus.getDefault().post(MessageEvent(73810, ""))
		activity?.finish()
	}

	private fun onNextClicked() {

		activity?.let {

			val fragmentManager = it.supportFragmentManager
			val transaction     = fragmentManager.beginTransaction()
			
			// Replaced without a back stack entry, so system back does not come back here; the tag
			// is the simple class name.
			transaction.replace(R.id.fragment_container,

				CollectEnLevelFragment().apply {

					this.arguments = Bundle().apply {

						putString("knownFromId", this@CollectUseInWorkFragment.knownFromId)
						// Passed through as received, so the next step sees 0 or -1 under the
						// cases noted at the field.
						putInt   ("statusId"   , this@CollectUseInWorkFragment.statusId   )
						putString("ageRangeId" , this@CollectUseInWorkFragment.ageRangeId )
						putString("purposeId"  , this@CollectUseInWorkFragment.purposeId  )
						// Null if the rv view was absent and no adapter was created.
						putString("useInWorkId", this@CollectUseInWorkFragment.adapter?.getSelectedId())
						putSerializable("data", this@CollectUseInWorkFragment.data as? Serializable)
					}
				}, CollectEnLevelFragment::class.simpleName
			)

			transaction.commit()
		}
	}

	override fun onDestroyView() {

		super.onDestroyView()
	}

	private fun updateNextButton() {

		// Enabled only for a non-empty id; a null adapter or null id counts as length 0.
		val isEnabled = (adapter?.getSelectedId()?.length ?: 0) > 0

		if (isEnabled) {

			view?.findViewById<AppCompatButton>(R.id.bt_next)?.run {

				this.isEnabled  = true
				// Only the flag and the resource id for the rounded background, radius 8,
				// distinguish the enabled state from the disabled one.
				this.background = ShapeDrawables.createRoundedDrawable(YLYKApplication.getInstance(), 2131099845, 8)
			} 
			
		} else {
			
			view?.findViewById<AppCompatButton>(R.id.bt_next)?.run {
				
				this.isEnabled  = false
				this.background = ShapeDrawables.createRoundedDrawable(YLYKApplication.getInstance(), 2131099877, 8)
			}
		}
	}

}
