/*
 * Lists server URLs in a RecyclerView and shows a check icon only on the row whose position equals
 * selectedPosition. setData replaces the list and the selection together and redraws every row. A
 * row click reports its position to the listener, redraws the old and new rows, and moves the
 * selection.
 */
package com.lorvetec.ylyk.module.mainMine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvetec.ylyk.R

class SimulateLoginListAdapter : RecyclerView.Adapter<SimulateLoginListAdapter.ViewHolder>() {
    private var serverUrls: List<String>? = null
    private var itemClickListener: ((Int) -> Unit)? = null
    /**
     * A value of -1 means no row is marked. A position outside the list also marks nothing.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.simulate_login_server_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_server_url)!!.text = serverUrls?.get(position)
        val ivSelectedState = holder.itemView.findViewById<AppCompatImageView>(R.id.iv_selected_state)!!
        ivSelectedState.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        // The listener runs before the selection moves. selectedPosition is updated only after
        // both notify calls, so the first call targets the row that was checked before.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(position)
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = position
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(urls: List<String>?, state: Int) {
        serverUrls = urls
        selectedPosition = state
        notifyDataSetChanged()
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount() = serverUrls?.size ?: 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }
}
