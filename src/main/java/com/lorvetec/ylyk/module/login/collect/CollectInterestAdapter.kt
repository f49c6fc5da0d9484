/*
 * Lists interest choices as toggleable chips and keeps the selection in the items themselves,
 * through each ChoiceData's isSelect flag. A tap flips that flag and reports the new number of
 * selected items to the listener given to setOnSelectionListener. It then rebinds only that row,
 * so the row's colours follow the flag. getSelectedItems works out the selection by filtering the
 * list, so it reflects every toggle without any separate state.
 */
package com.lorvetec.ylyk.module.login.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ChoiceData
import com.lorvetec.ylyk.global.YLYKApplication
import com.lorvetec.ylyk.widget.ShapeDrawables

class CollectInterestAdapter(
        private val items: List<ChoiceData>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Selected items, or null when there is no item list.
    fun getSelectedItems(): List<ChoiceData>? {
        return items?.filter { it.isSelect }
    }

    /**
     * Receives the selected count after each toggle. Until a listener is set it is null, and taps
     * still toggle.
     */
    private var listener: ((Int) -> Unit)? = null

    fun setOnSelectionListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_choice_interest, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items?.get(position)

        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_interest).apply {
            text = items?.get(position)?.name
            // Selected chips get white text on the accent background, and unselected chips get
            // black text on color_line.
            val bg = if (data?.isSelect == true) {
                setTextColor(ContextCompat.getColor(YLYKApplication.getInstance(), com.baijiayun.blive.R.color.white))
                ShapeDrawables.createRoundedDrawable(
                        YLYKApplication.getInstance(),
                        R.color.colorAccent,
                        8
                )
            } else {
                setTextColor(ContextCompat.getColor(YLYKApplication.getInstance(), com.baijiayun.blive.R.color.black))
                ShapeDrawables.createRoundedDrawable(
                        YLYKApplication.getInstance(),
                        R.color.color_line,
                        8
                )
            }

            background = bg

            // The click listener is attached again on each bind, so the captured position and data
            // match the row as it was last bound. Example: with two of five chips selected,
            // tapping an unselected chip sends 3.
            setOnClickListener {
                data?.isSelect = !data?.isSelect!!
                listener?.invoke(getSelectedItems()?.size ?: 0)
                notifyItemChanged(position)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
