/*
 * Wraps a platform click callback so that one shared Listener can serve many views, passing each
 * click along with the integer source id fixed at construction. After the listener returns, the
 * click is reported to the Sensors Data auto-track helper.
 */
package com.baijiayun.liveshow.ui.generated.callback;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(android.view.View v) {
        // The listener runs first and tracking second, so an exception thrown by the listener
        // means the click is never tracked.
        mListener._internalCallbackOnClick(mSourceId, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public static interface Listener {
        public void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
