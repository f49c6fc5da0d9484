package com.lorvetec.theme;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's page theme ("day" unless set otherwise) and the root views of the pages that follow it,
 * kept for as long as they live.
 */
public class LifecycleTracker {

    private static final LifecycleTracker INSTANCE = new LifecycleTracker();

    private final Set<View> views = Collections.newSetFromMap(new WeakHashMap<>());
    private String currentTheme = "day";

    public static LifecycleTracker getInstance() {
        return INSTANCE;
    }

    /** Has the page whose root this is follow the theme. */
    public void apply(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    /** Has the page whose root this is follow the theme, as apply does. */
    public void track(View view) {
        apply(view);
    }

    public String getCurrentTheme() {
        return currentTheme;
    }
}
