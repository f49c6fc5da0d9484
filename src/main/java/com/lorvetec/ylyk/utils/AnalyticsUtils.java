package com.lorvetec.ylyk.utils;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The older screens' analytics helper: hands events, view ids and screen properties on to
 * SensorsData. Properties set for an activity go with the next event tracked for it.
 */
public class AnalyticsUtils {

    private static final Map<Activity, JSONObject> pendingProperties = new WeakHashMap<>();

    public static void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void trackEvent(String event, JSONObject properties) {
        track(event, properties);
    }

    public static void trackEvent(String event) {
        SensorsDataAPI.sharedInstance().track(event);
    }

    /** A view gets the id its clicks are tracked under. */
    public static void trackEvent(View view, String viewId) {
        setViewId(view, viewId);
    }

    /** An activity's event carries the properties last set for it. */
    public static void trackEvent(Activity activity, String event) {
        JSONObject properties = pendingProperties.remove(activity);
        track(event, properties != null ? properties : new JSONObject());
    }

    public static void setEventProperties(Activity activity, JSONObject properties) {
        pendingProperties.put(activity, properties);
    }

    public static void trackClick(View view, String viewId) {
        setViewId(view, viewId);
    }

    public static void trackViewClick(View view, String viewId) {
        setViewId(view, viewId);
    }

    public static void onEvent(View view, String viewId) {
        setViewId(view, viewId);
    }

    public static void setViewId(View view, String viewId) {
        SensorsDataAPI.sharedInstance().setViewID(view, viewId);
    }

    public static void setViewProperties(View view, JSONObject properties) {
        SensorsDataAPI.sharedInstance().setViewProperties(view, properties);
    }

    /** The screen properties a tab reports: its title. */
    public static JSONObject screenProperties(String title) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", title);
        return properties;
    }

    public static JSONObject pageProperties(String title) throws JSONException {
        return screenProperties(title);
    }

    public static JSONObject buildProperties(String title) throws JSONException {
        return screenProperties(title);
    }

    public static JSONObject buildScreenProperties(String title) throws JSONException {
        return screenProperties(title);
    }
}
