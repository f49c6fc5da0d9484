/*
 * Builds its children in code: a horizontal row holding the title and the hidden play icon, then
 * the content text and the indicator image, stacked vertically. One flag, expanded, sets the
 * content's line limit, its ellipsis and the indicator's rotation through setExpanded. A click on
 * the indicator flips the flag and then tells the ReadMoreListener the new state. The setters only
 * pass values on to the child views.
 */
package com.lorvetec.ylyk.uiview.expandtextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvetec.ylyk.R;

/**
 * A titled text that shows three lines until its indicator is tapped, then all of it (a second tap
 * folds it back), with a play icon that can be shown beside the title. The text view has the id
 * tv_content.
 */
public class ExpandTextView extends LinearLayout {

    private static final int FOLDED_LINES = 3;

    public interface PlayIconClickListener {
        void onPlayIconClick(View v);
    }

    private final TextView titleView;
    private final ImageView playIcon;
    private final TextView contentView;
    private final ImageView indicator;
    /**
     * Starts false, and setExpanded(false) at the end of the constructor applies it to the views.
     */
    private boolean expanded;
    private ReadMoreListener readMoreListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleView = new TextView(context);
        playIcon = new ImageView(context);
        playIcon.setImageResource(android.R.drawable.ic_media_play);
        playIcon.setVisibility(GONE);
        titleRow.addView(titleView);
        titleRow.addView(playIcon);
        contentView = new TextView(context);
        contentView.setId(R.id.tv_content);
        indicator = new ImageView(context);
        addView(titleRow);
        addView(contentView);
        addView(indicator);
        // The state is flipped before the listener is called, so onExpand already sees the full
        // text.
        indicator.setOnClickListener(v -> {
            setExpanded(!expanded);
            if (readMoreListener != null) {
                if (expanded) readMoreListener.onExpand();
                else readMoreListener.onCollapse();
            }
        });
        // Needed so the content starts folded with an ellipsis and the indicator unrotated before
        // any tap.
        setExpanded(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setIndicateImage(int resId) {
        indicator.setImageResource(resId);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Integer.MAX_VALUE lifts the line limit entirely.
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        contentView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        // Turning the same image by 180 degrees marks the open state, so one drawable serves both
        // states.
        indicator.setRotation(expanded ? 180 : 0);
    }

    public void setOnReadMoreListener(ReadMoreListener readMoreListener) {
        this.readMoreListener = readMoreListener;
    }

    /** Shows or hides the play icon. */
    public void setVisibility(boolean playIconShown) {
        playIcon.setVisibility(playIconShown ? VISIBLE : GONE);
    }

    public void setOnPlayIconClickListener(PlayIconClickListener listener) {
        // Passing null removes the click handler; otherwise the method reference adapts the
        // listener to a View.OnClickListener.
        playIcon.setOnClickListener(listener == null ? null : listener::onPlayIconClick);
    }
}
