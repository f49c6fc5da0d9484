/*
 * Shows a list of status choices, each with an image and a name, and keeps exactly one of them
 * marked as selected. The starting choice comes in as a status id rather than a row position. The
 * first row bound whose statusId equals that id becomes the selected position. A tap moves the
 * selection, calls the registered listener, and then rebinds the old and new rows so only one row
 * shows the tick and background. getSelectedStatusId lets the host read the current choice at any
 * time, even before any row has been bound.
 */
package com.lorvetec.ylyk.module.login.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.SelectData
import com.lorvetec.ylyk.global.YLYKApplication

class CollectJobAdapter(
    private val dataList: List<SelectData?>?,
    private var selectedStatusId: Int?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row index of the current choice; -1 means no row has been matched or tapped yet.
     */
    private var selectedPosition: Int = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Called on every tap, before the affected rows are refreshed.
     */
    private var selectionListener: (() -> Unit)? = null

    fun getSelectedStatusId(): Int? {
        // Example: built with id 5, this returns 5 until row 2 (statusId 5) is bound or tapped;
        // after that it returns dataList[2].statusId.
        return if (selectedPosition == -1) selectedStatusId else dataList?.get(selectedPosition)?.statusId
    }

    fun setOnSelectionListener(listener: () -> Unit) {
        this.selectionListener = listener
    }

    override fun getItemCount() = dataList?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        dataList?.get(position)?.let {
            val view = holder.itemView
            if (it.statusId == selectedStatusId) {
                selectedPosition = holder.absoluteAdapterPosition
                // Setting the id to -1 stops later rows from matching again, so the choice is made
                // only once.
                selectedStatusId = -1
            }
            // This is checked after the match above, so the preselected row is highlighted on the
            // same bind that finds it.
            if (selectedPosition == position) {
                view.findViewById<AppCompatImageView>(R.id.iv_selected_status)?.visibility =
                    View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.cl_selected_status)
                    ?.setBackground(
                        ContextCompat.getDrawable(
                            YLYKApplication.getInstance(),
                            2131231927
                        )
                    )
            } else {
                view.findViewById<AppCompatImageView>(R.id.iv_selected_status)?.visibility =
                    View.GONE
                view.findViewById<ConstraintLayout>(R.id.cl_selected_status)
                    ?.setBackground(null)
            }
            Glide.with(YLYKApplication.getInstance()).load(it.statusImg)
                .into(view.findViewById<AppCompatImageView>(R.id.iv_job_icon))
            view.findViewById<AppCompatTextView>(R.id.tv_job_name)?.setText(it.statusName)
            // Uses the holder's current adapter position, not the bound position, so the index
            // stays correct if rows have moved.
            view.findViewById<ConstraintLayout>(R.id.cl_selected_status)?.setOnClickListener {
                val oldSelectedPosition = selectedPosition
                selectedPosition = holder.absoluteAdapterPosition
                selectedStatusId = -1
                // The listener runs before the refresh, so it already reads the new id from
                // getSelectedStatusId.
                this.selectionListener?.invoke()
                // Both rows are rebound: the old one loses its highlight and the new one gains it.
                notifyItemChanged(oldSelectedPosition)
                notifyItemChanged(selectedPosition)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558826, parent, false)

        return ViewHolder(view)
    }
}
