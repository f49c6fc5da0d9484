package com.lorvetec.ylyk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Times the stay on a page: start marks the page, stop reports it with the seconds spent.
 */
public class PageTracker {

    private static PageTracker instance;

    private String page;
    private long startedAt;

    public static synchronized PageTracker getInstance(Context context) {
        if (instance == null) {
            instance = new PageTracker();
        }
        return instance;
    }

    public void start(Activity activity) {
        page = activity == null ? null : activity.getClass().getSimpleName();
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (page == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page", page);
            properties.put("duration", (SystemClock.elapsedRealtime() - startedAt) / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsUtils.track("page_stay", properties);
        page = null;
    }
}
