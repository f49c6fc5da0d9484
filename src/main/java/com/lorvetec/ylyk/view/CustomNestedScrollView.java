/*
 * Extends NestedScrollView so that, after its own scroll handling, each change of scroll position
 * is passed on to a single optional listener that the caller registers.
 */
package com.lorvetec.ylyk.view;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;

public class CustomNestedScrollView extends NestedScrollView {

    //自定义ScrollView内部类接口的一个变量，使用接口主要是为了供外面的类实现
    public OnScrollChangedListener scrollListener;

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling behaves like the plain superclass.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    //公开这个方法给外部实现，供外部操作ScrollView的坐标数据
    public void setOnScrollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 定义一个内置接口
     */
    public interface OnScrollChangedListener {
        /**
         * Receives the new horizontal and vertical scroll offsets, followed by the previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
