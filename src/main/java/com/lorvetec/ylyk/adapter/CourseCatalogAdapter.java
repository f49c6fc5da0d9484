package com.lorvetec.ylyk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.utils.SpUtils;

/**
 * The paragraphs of a course's explained text: a "text" paragraph shows its words, any other kind
 * the picture at its address. The selected paragraph is shown in the accent colour; the text size
 * is one of 14, 16 and 20 sp, restored from "ITEM_TEXT_SIZE"; with translation on, a text
 * paragraph's Chinese shows under it. A tap on a paragraph tells the OnItemSelectedListener. The
 * course, album and the learner's rights are kept for the page that shows the list.
 */
public class CourseCatalogAdapter extends BaseQuickAdapter<CourseDetailsBean.ExplainInfoBean.ParagraphBean, BaseViewHolder> {

    private final int[] textSizes = new int[]{14, 16, 20};
    private int textSizeIndex;
    private int selectedPosition = -1;
    private boolean expandable;
    private boolean hasReadaloud;
    private boolean hasPermission;
    private int courseType;
    private String courseId;
    private String albumId;
    private boolean translateEnabled;
    private int mode;
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public CourseCatalogAdapter(Context context) {
        super(R.layout.item_course_catalog);
        textSizeIndex = (int) SpUtils.get(context, "ITEM_TEXT_SIZE", 1);
        setOnItemClickListener((adapter, view, position) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsBean.ExplainInfoBean.ParagraphBean item) {
        TextView text = helper.getView(R.id.tv_catalog_paragraph);
        ImageView image = helper.getView(R.id.iv_catalog_paragraph);
        TextView translation = helper.getView(R.id.tv_catalog_translation);
        translation.setVisibility(translateEnabled && "text".equals(item.getType()) && item.getZhContent() != null
                ? View.VISIBLE : View.GONE);
        translation.setText(item.getZhContent());
        if ("text".equals(item.getType())) {
            text.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            text.setText(item.getContent());
            text.setTextSize(textSizes[textSizeIndex]);
            text.setTextColor(helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition
                    ? Color.parseColor("#00C0AD") : Color.BLACK);
        } else {
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getContent()).into(image);
        }
    }

    /** Shows the paragraphs of the explained text. */
    public void setExplainInfo(CourseDetailsBean.ExplainInfoBean explainInfo) {
        setList(explainInfo == null ? null : explainInfo.getParagraph());
    }

    public void selectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /** Marks the paragraph now being played. */
    public void setPlayingPosition(int position) {
        selectItem(position);
    }

    /** Marks the paragraph the player has moved to. */
    public void setCurrentPosition(int position) {
        selectItem(position);
    }

    /** Playback has stopped: no paragraph is marked. */
    public void refresh() {
        clearSelection();
    }

    public void setTranslateEnabled(boolean translateEnabled) {
        this.translateEnabled = translateEnabled;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setPermissions(boolean hasPermission) {
        setHasPermission(hasPermission);
    }

    public void setTextSizeIndex(int index) {
        textSizeIndex = index;
        notifyDataSetChanged();
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setHasReadaloud(boolean hasReadaloud) {
        this.hasReadaloud = hasReadaloud;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }
}
