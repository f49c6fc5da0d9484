/*
 * A RecyclerView adapter for a single-choice list of ChoiceData rows, where the selected row is
 * drawn white on purple and the others black on gray. The selection starts from a preset id that
 * is matched while rows are bound, and it then follows taps. getSelectedId reports the chosen
 * row's code or purposeId, and a listener hears each new selection.
 */
package com.lorvetec.ylyk.module.login.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.baijiayun.blive.R
import com.lorvetec.ylyk.R as AppR
import com.lorvetec.ylyk.beans.ChoiceData
import com.lorvetec.ylyk.global.YLYKApplication
import com.lorvetec.ylyk.widget.ShapeDrawables

class CollectSingleChoiceAdapter(
    private val choices: List<ChoiceData>?,
    private var mSelectId: String
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Called with the new adapter position after each tap that changes the selection, before the
     * old and new rows are redrawn.
     */
    private var onItemSelected: ((position: Int) -> Unit)? = null

    fun setOnItemSelectedListener(listener: (position: Int) -> Unit) {
        this.onItemSelected = listener
    }

    /**
     * -1 means no row is chosen yet, so getSelectedId falls back to the preset id.
     */
    private var selectedPosition = -1

    fun getSelectedId(): String? {
        if (selectedPosition == -1) {
            return mSelectId
        }

        // Prefers the row's code and uses purposeId only when code is null.
        return choices?.get(selectedPosition)?.code?.toString() ?: choices?.get(selectedPosition)?.purposeId?.toString()
    }

    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_collect_choice, parent, false))
    }

    override fun getItemCount(): Int {
        return choices?.size ?: 0
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item = choices?.get(position)
        holder.itemView.findViewById<AppCompatTextView>(AppR.id.tv_purpose_name).apply {
            // Shows name and falls back to purposeName.
            text = item?.name ?: item?.purposeName

            // Example: with preset "3" and a row whose purposeId is 3 at position 2, binding that
            // row sets selectedPosition to 2. Clearing mSelectId stops any later bind from moving
            // the selection again.
            if ((mSelectId == item?.code?.toString() || mSelectId == item?.purposeId?.toString())) {
                selectedPosition = holder.absoluteAdapterPosition
                mSelectId = ""
            }

            if (selectedPosition == position) {
                setTextColor(ContextCompat.getColor(YLYKApplication.getInstance(), R.color.white))
                background = ShapeDrawables.createRoundedDrawable(YLYKApplication.getInstance(), AppR.color.purple_200, 8)
            } else {
                setTextColor(ContextCompat.getColor(YLYKApplication.getInstance(), R.color.black))
                background = ShapeDrawables.createRoundedDrawable(YLYKApplication.getInstance(), AppR.color.gray_dc, 8)
            }

            setOnClickListener {
                // Tapping the row that is already selected does nothing. Otherwise the preset is
                // dropped, the listener is told, and both the old and the new rows are rebound so
                // their colors update.
                if (selectedPosition != holder.absoluteAdapterPosition) {
                    val lastSelectedPosition = selectedPosition
                    selectedPosition = holder.absoluteAdapterPosition
                    mSelectId = ""
                    onItemSelected?.invoke(selectedPosition)
                    notifyItemChanged(lastSelectedPosition)
                    notifyItemChanged(selectedPosition)
                }
            }
        }
    }
}
