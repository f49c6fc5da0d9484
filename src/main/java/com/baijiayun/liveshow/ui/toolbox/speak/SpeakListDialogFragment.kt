/*
 * Inflates the speak panel into the fl_container of the common dialog shell and fills two lists
 * from the room's speakQueueVM. refresh reads the queue and the apply list again on each call and
 * replaces both adapters outright, and it sends no notify calls. Each row button first sends its
 * command to speakQueueVM and then calls refresh, so the lists show the state read right after the
 * command. binding exists only while the view does, and refresh does nothing without it.
 */
package com.baijiayun.liveshow.ui.toolbox.speak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowItemApplyingBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowItemSpeakingBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowSpeakListFragmentBinding
import com.baijiayun.liveshow.ui.toolbox.more.LiveShowCommonDialogFragment
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The teacher's speak panel: users on stage, each with a hang-up button, and the users asking to
 * speak, each with agree and refuse. An answer is sent to the room and both lists are rebuilt.
 */
class SpeakListDialogFragment(private val routerViewModel: RouterViewModel) : LiveShowCommonDialogFragment() {
    override val title: String?
        get() = "连麦管理"

    /**
     * Set in initContent and cleared in onDestroyView, so it is non-null only while the content
     * view exists.
     */
    private var binding: BjyShowSpeakListFragmentBinding? = null

    override fun initContent() {
        val container = requireView().findViewById<FrameLayout>(R.id.fl_container)
        val content = BjyShowSpeakListFragmentBinding.inflate(LayoutInflater.from(container.context), container, true)
        binding = content
        // Each list gets its own LinearLayoutManager, because one LayoutManager cannot be attached
        // to two RecyclerViews.
        content.rvSpeakingList.layoutManager = LinearLayoutManager(context)
        content.rvApplyingList.layoutManager = LinearLayoutManager(context)
        refresh()
    }

    private fun refresh() {
        // Returns early once the view is destroyed, for example when a click is handled after
        // onDestroyView.
        val content = binding ?: return
        val speakQueueVM = routerViewModel.liveRoom.speakQueueVM
        // Drops the current user by userId, so the panel never offers to hang up the viewer's own
        // stream. A queue of [self, A, B] gives [A, B], and the empty text shows only when nobody
        // else is on stage.
        val speaking = speakQueueVM.speakQueueList.filter { it.user.userId != routerViewModel.liveRoom.currentUser.userId }
        content.tvSpeakingEmpty.visibility = if (speaking.isEmpty()) View.VISIBLE else View.GONE
        content.rvSpeakingList.adapter = SpeakingAdapter(speaking)
        // applyList is copied, so this adapter keeps the list as it stood at this refresh.
        content.rvApplyingList.adapter = ApplyingAdapter(ArrayList(speakQueueVM.applyList))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows a fixed list; a new adapter is built on every refresh rather than updating this one.
     */
    private inner class SpeakingAdapter(private val items: List<IMediaModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = BjyShowItemSpeakingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The holder keeps no binding; onBindViewHolder binds its itemView again each time.
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // bind looks up the row's child views again on each bind of a recycled row.
            val item = BjyShowItemSpeakingBinding.bind(holder.itemView)
            val media = items[position]
            item.tvItemSpeakUserName.text = media.user.name
            // The click handler captures this row's media, so a recycled row acts on the user it
            // was last bound to.
            item.ivItemSpeakDisconnect.setOnClickListener {
                routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(media.user.userId, false, false)
                refresh()
            }
        }

        override fun getItemCount(): Int = items.size
    }

    private inner class ApplyingAdapter(private val items: List<IUserModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = BjyShowItemApplyingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = BjyShowItemApplyingBinding.bind(holder.itemView)
            val user = items[position]
            item.tvItemApplyUserName.text = user.name
            item.ivItemApplyAgree.setOnClickListener {
                // true answers the request with agree and false with refuse; both are keyed by the
                // requester's userId.
                routerViewModel.liveRoom.speakQueueVM.replySpeakApply(user.userId, true)
                refresh()
            }
            item.ivItemApplyRefuse.setOnClickListener {
                routerViewModel.liveRoom.speakQueueVM.replySpeakApply(user.userId, false)
                refresh()
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
