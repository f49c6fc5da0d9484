/*
 * Builds a grid of centered TextView items inside a ConstraintLayout from a list of strings,
 * placing each child only by constraints to the parent or to earlier children. XML attributes set
 * sizes, spacing, column count and row alignment at construction, and the chainable setters only
 * store values. Nothing is created until build() runs resetLayout(), which adds one child per
 * string in list order, so child index equals item index. Left-aligned rows chain each item after
 * its left neighbour, while right-aligned rows anchor each row's last item and chain the rest
 * leftward from it. The selectedPosition field is shared between item creation and the click
 * handler.
 */
package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 网格布局
 */
class GirdConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // 每行列表进行左右排列
    enum class RowGravity {
        LEFT,
        RIGHT
    }

    // 选中标志
    private var selectedPosition = -1
    /**
     * Called with the item index only when a click changes the selection, never for a selection
     * preset through initSelected().
     */
    private var actionListener: ((position: Int) -> Unit)? = null
    // 列数
    private var column = 3
    // 每个条目的排列方式
    private var rowGravity = RowGravity.LEFT
    // 列与列之间的间隔
    private var columnInterval = 20.getDp()
    // 行与行之间的间隔
    private var rowInterval = 20.getDp()
    // 条目中文字大小
    private var itemTextSize = 12.getDp()
    // 内容字体颜色
    private var itemContentColor: ColorStateList? = null
    // 文本内容
    private var itemContentList: List<String>? = null
    // 条目提供背景色
    private var itemBg: DrawableBuilder? = null
    // 条目宽度
    private var itemWidth = 80.getDp()
    // 条目高度
    private var itemHeight = 28.getDp()

    init {
        // The data list is still null at construction, so the resetLayout() at the end of init
        // adds no children; items appear only after setData() and build().
        init(context, attrs)
    }

    /**
     * 生成作为条目的TextView
     *
     * @param index 容器中的位置
     * @return TextView实例
     */
    private fun generateTextView(index: Int): TextView {

        // Every field is read when the view is created, so setter calls made after build() do not
        // reach items that already exist.
        return TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            itemContentColor?.apply {
                setTextColor(this)
            }
            itemBg?.apply {
                background = build()
            }
            // itemTextSize is treated as a pixel value, matching the pixel dimensions that
            // getDimension returns in init.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize.toFloat())
            // resetLayout only passes indices from itemContentList.indices, so get(index) stays in
            // range for views it creates.
            text = itemContentList?.get(index)
            // Highlights a selection preset by initSelected(); the listener is not called for it.
            if (selectedPosition == index) {
                isSelected = true
            }
            setOnClickListener {
                // Clicking the item that is already selected only reports the click for tracking
                // and leaves both the selection and the listener untouched.
                if (selectedPosition == index) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // getChildAt works with item indices because children are added in item order;
                // selecting 4 after 1 clears child 1, marks child 4 and passes 4 to the listener.
                if (selectedPosition != -1) {
                    getChildAt(selectedPosition).isSelected = false
                }
                getChildAt(index).isSelected = true
                selectedPosition = index
                actionListener?.invoke(index)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * 初始化声明变量
     * @param context       上下文
     * @param attrs         属性
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        // Each dimension falls back to the same default as the field initializers when the
        // attribute is absent, and the float from getDimension is truncated to Int.
        context.obtainStyledAttributes(attrs, R.styleable.GirdConstraintLayout).run {
            itemWidth = getDimension(R.styleable.GirdConstraintLayout_item_width, 1.0F * 80.getDp()).toInt()
            itemHeight = getDimension(R.styleable.GirdConstraintLayout_item_height, 1.0F * 28.getDp()).toInt()
            itemTextSize = getDimension(R.styleable.GirdConstraintLayout_item_text_size, 1.0F * 12.getDp()).toInt()
            // The text color comes from the theme helper, not from an XML attribute.
            itemContentColor = ThemeDataUtil.getColorCheckWhite2MainText(context)
            column = getInt(R.styleable.GirdConstraintLayout_column, 3)
            columnInterval = getDimension(R.styleable.GirdConstraintLayout_column_margin, 1.0F * 20.getDp()).toInt()
            rowInterval = getDimension(R.styleable.GirdConstraintLayout_row_margin, 1.0F * 20.getDp()).toInt()
            // Attribute value 0 selects LEFT; any other value selects RIGHT.
            rowGravity = if (getInt(R.styleable.GirdConstraintLayout_row_gravity, 0) == 0) RowGravity.LEFT else RowGravity.RIGHT
            // The TypedArray is recycled only after every value has been read from it.
            recycle()
        }
        resetLayout()
    }

    /**
     * 设置条目间保持的横向间隔
     * @param index 当前元素index索引
     * @param endIndex 终止索引
     */
    private fun recursionRowRightLayout(index: Int, endIndex: Int) {

        // Walks from index down to endIndex inclusive, ending each child at the start of the child
        // to its right with a columnInterval gap and the same vertical position; with column 3 and
        // row end 5, the call (4, 3) ties 4 to 5, then 3 to 4, then (2, 3) stops.
        if (index < endIndex) {
            return
        }
        val foreIndex = index + 1
        // The child at foreIndex already exists: it is the anchored row end or the item linked in
        // the previous step.
        val foreViewId = getChildAt(foreIndex).id

        getChildAt(index).run {
            (layoutParams as LayoutParams).apply {
                endToStart = foreViewId
                topToTop = foreViewId
                bottomToBottom = foreViewId
                marginEnd = columnInterval
            }
            // Reassigning the same params object goes through setLayoutParams, which requests a
            // new layout so the edited constraints take effect.
            layoutParams = layoutParams
        }

        recursionRowRightLayout(index - 1, endIndex)
    }

    /**
     * 重新设置布局
     */
    private fun resetLayout() {
        // A null list adds nothing; indices run in ascending order because each placement refers
        // to children added before it.
        itemContentList?.run {
            for (i in indices) {
                if (rowGravity == RowGravity.LEFT) {
                    rowLeftLayout(i)
                } else {
                    rowRightLayout(i, size)
                }
            }
            requestLayout()
        }
    }

    /**
     * 每行靠左笔形排列
     *
     * @param index 在容器中的位置
     */
    private fun rowLeftLayout(index: Int) {
        val params = LayoutParams(itemWidth, itemHeight)
        val textView = generateTextView(index)

        // With column 3, index 0 is pinned to the parent's top-start corner, index 3 starts a new
        // row under child 0, and index 4 follows child 3 horizontally.
        if (index % column == 0) {
            if (index == 0) {
                // first
                params.apply {
                    topToTop = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                }
            } else {
                // row other start
                val minViewId = getChildAt(index - column).id
                // A new row hangs below the first item of the row above, offset by rowInterval.
                params.apply {
                    startToStart = LayoutParams.PARENT_ID
                    topToBottom = minViewId
                    topMargin = rowInterval
                }
            }
        } else {
            // other end
            val minViewId = getChildAt(index - 1).id
            params.apply {
                startToEnd = minViewId
                topToTop = minViewId
                bottomToBottom = minViewId
                marginStart = columnInterval
            }
        }
        textView.layoutParams = params
        addView(textView, params)
    }


    /**
     * 每行靠右采用笔形排列
     * @param index 在容器中的位置
     * @param totalCount 总数量
     */
    private fun rowRightLayout(index: Int, totalCount: Int) {
        val params = LayoutParams(itemWidth, itemHeight)
        val textView = generateTextView(index)

        // Only a row end, meaning the last item of the list or an item in the last column, gets
        // its own constraints here; the items before it in its row are linked by the recursion
        // once the row end has been added.
        if (((totalCount < column) && index == totalCount - 1) ||
            index == totalCount - 1 || index % column == column - 1
        ) {
            // last of row
            if (index - column >= 0) {
                // Finds the end of the row above to hang below; with column 3 and 8 items, index 5
                // gives 6 % 3 == 0 and so 5 - 3 = 2, while the short final row's end at 7 gives 8
                // % 3 = 2 and so 7 - 2 = 5.
                val beforeIndex = if ((index + 1) % column == 0) index - column else index - (index + 1) % column
                val nextRelativeViewId = getChildAt(beforeIndex).id
                params.apply {
                    endToEnd = nextRelativeViewId
                    topToBottom = nextRelativeViewId
                    topMargin = rowInterval
                }
            } else {
                // first
                params.apply {
                    // The end of the first row is pinned to the parent's top-end corner.
                    topToTop = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
            }
            textView.layoutParams = params
            addView(textView, params)
            // 每一行指向前面一行的最后一个，完成递归设置
            val startIndex = (index - index % column).let {
                if (it >= 0) it else 0
            }
            recursionRowRightLayout(index - 1, startIndex)
        } else {
            // Items before a row end are added without constraints and get them once the row end
            // is added.
            textView.layoutParams = params
            addView(textView, params)
        }
    }

    /**
     * 执行此方法，产生实际的 UI
     */
    fun build() {
        // Call this after the setters, since each item reads the stored settings when it is
        // created.
        resetLayout()
    }

    /**
     * 设置条目使能
     * @param enable 使能
     */
    fun enableAll(enable: Boolean) {
        // Walks the existing children, so it has effect only after build() has added them.
        for (i in 0 until childCount) {
            enableItem(i, enable)
        }
    }

    /**
     * 设置具体条目使能
     * @param index  在容器中的位置
     * @param enable 使能重置
     */
    fun enableItem(index: Int, enable: Boolean) {
        (getChildAt(index) as TextView).run {
            isEnabled = enable
            if (enable) {
                // Enabling restores the configured color state list; disabling applies a fixed
                // disabled color resource.
                setTextColor(itemContentColor)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.bjy_show_setting_button_disabled_color))
            }
        }
    }

    /**
     * 初始化选中的 Item 下标
     *
     * @param selectedPosition 下标
     */
    fun initSelected(selectedPosition: Int) = apply {
        // Only stored; it highlights an item only if called before build(), because
        // generateTextView reads it at creation.
        this.selectedPosition = selectedPosition
    }

    /**
     * 条目之间间隔
     * @param rowInterval    行与行间隔
     * @param columnInterval 列与列间隔
     */
    fun interval(rowInterval: Int, columnInterval: Int) = apply {
        this.rowInterval = rowInterval
        this.columnInterval = columnInterval
    }

    /**
     * 设置条目背景
     * @param selectDrawableBuilder DrawableBuilder
     */
    fun itemBackground(selectDrawableBuilder: DrawableBuilder) = apply {
        itemBg = selectDrawableBuilder
    }

    /**
     * 条目文本内容颜色切换
     * @param selectColorStateList ColorStateList
     */
    fun itemContentColorStateList(selectColorStateList: ColorStateList) = apply {
        itemContentColor = selectColorStateList
    }

    /**
     * 设置条目宽高
     * @param itemWidth 宽度
     * @param itemHeight 高度
     */
    fun itemSize(itemWidth: Int, itemHeight: Int) {
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
    }

    /**
     * 行排列方式
     * @param rowGravity 每行的排列方式
     */
    fun rowGravity(rowGravity: RowGravity) = apply {
        this.rowGravity = rowGravity
    }

    /**
     * 设置数据集合
     * @param list 数据
     */
    fun setData(list: List<String>) = apply {
        // The list is kept as given; after build() its indices match the child indices.
        itemContentList = list
    }

    /**
     * 设置选中事件
     * @param action 选中事件
     */
    fun setItemSelectedListener(action: (position: Int) -> Unit) {
        actionListener = action
    }
}
