/*
 * Counts how many activities are currently started and, when that count falls back to zero, posts
 * the string event "EVENT_APP_ON_BACK" on the default EventBus. It also remembers the most
 * recently started activity. init registers a single tracker, held through a weak reference, and
 * getInstance returns it, or null before init.
 */
package com.lorvetec.ylyk.global

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class AppForegroundTracker : Application.ActivityLifecycleCallbacks {
    private var startedActivityCount = 0
    private var activity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // The field changes only on start and is never cleared, so getActivity keeps returning the
        // last started activity after it stops.
        this.activity = activity
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0) {
            EventBus.getDefault().post("EVENT_APP_ON_BACK")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    fun getActivity(): Activity? {
        return activity
    }

    companion object {
        private var instanceRef: WeakReference<AppForegroundTracker>? = null

        fun getInstance(): AppForegroundTracker? {
            return instanceRef?.get()
        }

        fun init(application: Application) {
            // Later calls do nothing while a reference is stored.
            if (instanceRef == null) {
                instanceRef = WeakReference(AppForegroundTracker())
                application.registerActivityLifecycleCallbacks(instanceRef?.get())
            }
        }
    }
}
