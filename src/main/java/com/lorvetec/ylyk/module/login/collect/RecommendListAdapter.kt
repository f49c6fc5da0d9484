/*
 * Binds recommended courses in a multi-type list in which the item type picks the layout. Type 0
 * is a header row, type 1 a course row, and type 2 the final course row with its own bottom
 * layout. Only types 1 and 2 are bound with data. Selection lives in each item's isCheck, which a
 * row click toggles and which RecommendListFragment later reads to build the desk request. After
 * each toggle the optional selection listener runs, so the fragment can refresh its add button.
 */
package com.lorvetec.ylyk.module.login.collect

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.RecommendListBean
import com.lorvetec.ylyk.widget.ShapeDrawables

class RecommendListAdapter(data: MutableList<RecommendListBean.RecommendCourseItem>) : BaseMultiItemQuickAdapter<RecommendListBean.RecommendCourseItem, BaseViewHolder>(data) {
    /**
     * Set through setSelectionListener; if it is never set, toggles still work but nothing else is
     * told.
     */
    private var selectionListener: (() -> Unit)? = null

    init {
        // These type numbers must match the values RecommendListFragment.setRecommendList writes
        // into item.type.
        addItemType(0, R.layout.layout_collect_recommend_desc)
        addItemType(1, R.layout.layout_collect_recommend_content)
        addItemType(2, R.layout.layout_collect_recommend_content_bottom)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendListBean.RecommendCourseItem) {
        // The header row has only static content, so nothing is bound for type 0.
        if (holder.itemViewType == 1 || holder.itemViewType == 2) {
            val rootView = holder.itemView
            Glide.with(rootView.context)
                    .load(item.lookAlbumCoverUrl)
                    .error(R.drawable.bg_image_place_holder)
                    .placeholder(R.drawable.bg_image_place_holder)
                    .into(rootView.findViewById<AppCompatImageView>(R.id.iv_album_img))

            rootView.findViewById<AppCompatImageView>(R.id.iv_video_tag).visibility = if ("live" == item.albumFlag) View.VISIBLE else View.GONE
            rootView.findViewById<AppCompatTextView>(R.id.tv_title).text = item.lookAlbumName
            rootView.findViewById<AppCompatTextView>(R.id.tv_content).text = item.goodsDescription

            // A course with a desk category name is already on a desk, so it shows the added label
            // and mark and hides its checkbox, and it cannot be selected again.
            if (item.deskCategoryName.isNullOrEmpty()) {
                rootView.findViewById<AppCompatTextView>(R.id.tv_added).visibility = View.GONE
                rootView.findViewById<View>(R.id.v_mark).visibility = View.GONE
                rootView.findViewById<AppCompatCheckBox>(R.id.cb).visibility = View.VISIBLE
            } else {
                rootView.findViewById<AppCompatTextView>(R.id.tv_added).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.v_mark).visibility = View.VISIBLE
                rootView.findViewById<AppCompatCheckBox>(R.id.cb).visibility = View.GONE
            }

            // Set on every bind, even when hidden, so a recycled row never keeps the previous
            // item's checked state.
            rootView.findViewById<AppCompatCheckBox>(R.id.cb).isChecked = item.isCheck
            val tvSections = rootView.findViewById<TextView>(R.id.tv_sections);
            tvSections.setText(item.lookAlbumCourseNumChar)
            tvSections.background = ShapeDrawables.createRoundedDrawable(tvSections.context, R.color.cl_16, 20)
            // The listener is replaced on each bind, so it acts on the item bound last, and the
            // position is read when the click happens.
            rootView.setOnClickListener {
                //首项为头部，已添加到桌面的课程不可选
                if (holder.absoluteAdapterPosition == 0 || item.deskCategoryName.isNullOrEmpty().not()) return@setOnClickListener
                item.isCheck = item.isCheck.not()
                rootView.findViewById<AppCompatCheckBox>(R.id.cb).isChecked = item.isCheck
                // Rebinds the row so it redraws from the new isCheck value. The fragment turns off
                // change animations, so the row does not cross-fade.
                notifyItemChanged(holder.absoluteAdapterPosition)

                selectionListener?.invoke()
            }
        }
    }

    fun setSelectionListener(listener: () -> Unit) {
        selectionListener = listener
    }
}
