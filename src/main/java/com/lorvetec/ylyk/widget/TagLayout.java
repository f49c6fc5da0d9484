/*
 * Builds one equal-weight TextView per tag and styles one of them as selected. A tap on a label
 * calls setSelected with that label's index and then notifies the listener. setSelected on its own
 * restyles every child from the stored index. refreshSkin changes the colour of the selected label
 * and reapplies the selection, and setTags keeps the previous selectedIndex as far as the new list
 * allows.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.widget.changeSkin.Skinnable;

import java.util.List;

/**
 * Row of tab labels of equal width. A tap selects the label and tells the listener; setSelected
 * only changes which label is drawn as selected. On a skinned page the selected label takes the
 * skin's text colour, as a SkinnableTextView's.
 */
public class TagLayout extends LinearLayout implements Skinnable {
    private OnSelectChangeListener listener;
    /**
     * Survives setTags; if it points past the children, no label is styled as selected.
     */
    private int selectedIndex;
    /**
     * Text colour of the selected label; refreshSkin overwrites it.
     */
    private int selectedColor = Color.parseColor("#333333");

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            // Copied to a final local so that each click lambda keeps its own position.
            final int index = i;
            TextView tagView = new TextView(getContext());
            tagView.setText(tags.get(i));
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tagView.setOnClickListener(v -> {
                setSelected(index);
                if (listener != null) {
                    listener.onSelectChange(tagView, index, true);
                }
            });
            // Zero width with weight 1 shares the row equally among the labels.
            addView(tagView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old selection, clamped to the last tag: selectedIndex 4 with three new tags
        // selects 2, and an empty list stores 0 with no children.
        setSelected(Math.min(selectedIndex, Math.max(0, tags.size() - 1)));
    }

    /**
     * Does not notify the listener; the loop runs over the children, so any index is accepted.
     */
    public void setSelected(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tagView = (TextView) getChildAt(i);
            boolean selected = i == index;
            tagView.setSelected(selected);
            tagView.setTextColor(selected ? selectedColor : Color.parseColor("#999999"));
            tagView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void refreshSkin() {
        // Skin type 1 reads the colour from a resource; any other value restores the default.
        selectedColor = PlayerState.skinType == 1 ? getResources().getColor(2131099983) : Color.parseColor("#333333");
        setSelected(selectedIndex);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectChange(TextView textView, int index, boolean selected);
    }
}
