// Stand-in for the live-class SDK's dialog base (com.baijiayun.livebase.base.BaseDialogFragment): inflates the
// subclass layout under an optional title bar, hands the window parameters to the subclass and offers the view
// query helper `$`.
package com.baijiayun.livebase.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    protected QueryHelper $;
    protected Context contextReference;
    private TextView titleView;
    private LinearLayout rootLayout;
    private int windowWidth = 0;
    private int windowHeight = 0;
    private Drawable windowBackground;

    public abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState, Bundle arguments);

    /** A sheet along the bottom, the full width and half the screen high, unless a size was set. */
    protected void setWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.width = windowWidth != 0 ? windowWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = windowHeight != 0 ? windowHeight : getResources().getDisplayMetrics().heightPixels / 2;
        windowParams.gravity = Gravity.BOTTOM;
    }

    protected int getContentBackgroundColor() { return Color.WHITE; }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = new LinearLayout(inflater.getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(getContentBackgroundColor());
        titleView = new TextView(inflater.getContext());
        titleView.setGravity(Gravity.CENTER);
        rootLayout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = inflater.inflate(getLayoutId(), rootLayout, false);
        rootLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        $ = new QueryHelper(rootLayout);
        init(savedInstanceState, getArguments());
        return rootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        setWindowParams(params);
        window.setAttributes(params);
        window.setBackgroundDrawable(windowBackground != null ? windowBackground : new ColorDrawable(Color.TRANSPARENT));
    }

    public void hideTitleBar() { if (titleView != null) titleView.setVisibility(View.GONE); }
    public BaseDialogFragment title(String title) { if (titleView != null) { titleView.setText(title); titleView.setVisibility(View.VISIBLE); } return this; }
    public void setTitleBackground(Drawable drawable) { if (titleView != null) titleView.setBackground(drawable); }
    public void setTitleTextColor(int color) { if (titleView != null) titleView.setTextColor(color); }
    public void showCross() { }
    public void contentBackgroundColor(int color) { if (rootLayout != null) rootLayout.setBackgroundColor(color); }
    public void setWindowBackground(Drawable drawable) { windowBackground = drawable; }
    public void setWindowSize(int width, int height) { windowWidth = width; windowHeight = height; }
    public void showToast(String message) { if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show(); }
}
