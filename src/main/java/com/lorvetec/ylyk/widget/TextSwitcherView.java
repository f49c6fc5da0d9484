/*
 * Rotates a list of strings through the two TextViews of a TextSwitcher on the main thread. The
 * next runnable advances index, shows that string and calls schedule again, so it repeats every
 * INTERVAL_MS while rotation is allowed. schedule always removes the pending runnable first. It
 * posts again only when started and visibleToUser are set and there are at least two strings. This
 * lets start, stop, setUserVisibleHint and setData be called in any order without stacking posts.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Search hint that cycles through the hot keywords: while started and visible to the user it
 * shows the next keyword every three seconds. getCurrentText is the keyword on screen.
 */
public class TextSwitcherView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long INTERVAL_MS = 3000;
    /**
     * Main looper, so the rotation runs on the UI thread whichever thread created the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> data = new ArrayList<>();
    private int index;
    /**
     * False until start, so a view that has only received setData shows its first string without
     * rotating.
     */
    private boolean started;
    private boolean visibleToUser = true;
    private String currentText = "";
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                // Wraps around: with three strings, index 2 goes back to 0.
                index = (index + 1) % data.size();
                setText(data.get(index));
            }
            // Reposts itself; with one string or none it changes nothing, and schedule posts
            // nothing more.
            schedule();
        }
    };

    public TextSwitcherView(Context context) {
        this(context, null);
    }

    public TextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory makes the switcher create its two children through makeView, and setText
        // relies on both existing.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        return textView;
    }

    public void setText(String text) {
        // Null becomes empty text.
        currentText = text == null ? "" : text;
        // the keyword goes on the child not shown now, which is then shown
        int next = getDisplayedChild() == 0 ? 1 : 0;
        ((TextView) getChildAt(next)).setText(currentText);
        setDisplayedChild(next);
    }

    public String getCurrentText() {
        return currentText;
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Starts again from the first string of the new list.
        index = 0;
        if (!data.isEmpty()) {
            setText(data.get(0));
        }
        schedule();
    }

    public void start() {
        started = true;
        schedule();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(next);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (started && visibleToUser && data.size() > 1) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }
}
