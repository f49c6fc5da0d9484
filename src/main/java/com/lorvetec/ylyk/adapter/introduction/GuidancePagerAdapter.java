/*
 * Shows a fixed four-step lesson guide, each row taking name, description, duration and icon from
 * parallel arrays indexed by adapter position. Callers set the selected row, how far steps are
 * unlocked and the elapsed minutes of the timed step. The selection and minutes setters redraw all
 * rows, and convert rebuilds each row from that state.
 */
package com.lorvetec.ylyk.adapter.introduction;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;

import java.util.List;

public class GuidancePagerAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {
    private String[] names = {"导读", "课前热身", "名师讲解", "课后练习"};
    private String[] descriptions = {"了解课程相关的背景知识", "熟悉本课重点单词", "一句一句讲文章、重点单词、复杂句式", "做练习巩固学到的生词好句"};
    private String[] durations = {"1min", "1min", "20min", "5min"};
    private int[] icons = {R.drawable.guidance_note, R.drawable.guidance_preview, R.drawable.guidance_teacher, R.drawable.guidance_result};
    private int selectedIndex = 0;
    private int unlockedIndex = 0;
    private int timedIndex = 2;
    private int elapsedMinutes;
    public GuidancePagerAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.name, names[position]);
        helper.setText(R.id.title, descriptions[position]);
        helper.getView(R.id.content).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
        // Only row 2 shows live time as elapsedMinutes + 1, so 4 elapsed minutes show "5min";
        // other rows show their fixed durations.
        helper.setText(R.id.time, (timedIndex == position ? (elapsedMinutes + 1) + "min" : durations[position]));
        ImageView icon = helper.getView(R.id.icon);
        icon.setImageResource(icons[position]);
        // Rows up to unlockedIndex get a selected icon and no lock image; later rows show the
        // lock.
        icon.setSelected(position <= unlockedIndex);
        helper.setVisible(R.id.title, position == selectedIndex);
        helper.setVisible(R.id.time, position == selectedIndex);
        helper.setVisible(R.id.lock_image, !(position <= unlockedIndex));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Only raises the unlocked step, never lowers it, and does not redraw; the change appears at
     * the next notify from the other setters.
     */
    public void unlockUpTo(int unlock) {
        if (unlockedIndex < unlock) {
            unlockedIndex = unlock;
        }
    }

    public void setElapsedMinutes(int elapsedMinutes) {
        this.elapsedMinutes = elapsedMinutes;
        notifyDataSetChanged();
    }
}
