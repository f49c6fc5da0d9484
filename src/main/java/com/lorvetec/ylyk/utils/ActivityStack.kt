/*
 * Keeps a process-wide list of activities, reached through a lazily created singleton, so code can
 * check for screens or finish them by class. Callers must push each activity and remove it
 * themselves, because finishing one does not take it off the list.
 */
package com.lorvetec.ylyk.utils

import android.app.Activity

class ActivityStack private constructor() {

    companion object {
        val instance by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { ActivityStack() }
    }

    private val activities = arrayListOf<Activity>()

    fun push(activity: Activity) {
        activities.add(activity)
    }

    /**
     * Matches on the exact class name, so a subclass of the given class does not count.
     */
    fun isActivityOpen(activity: Class<out Activity>): Boolean {
        activities.forEach { opened ->
            if (opened::class.java.name == activity.name) {
                return true
            }
        }
        return false
    }

    fun finishByClasses(vararg activities: Class<out Activity>) {
        this.activities.forEach { activity ->
            activities.forEach { cls ->
                if (cls.name == activity::class.java.name) {
                    activity.finish()
                }
            }
        }
    }

    fun finishByClass(activity: Class<out Activity>) {
        activities.forEach { opened ->
            if (opened::class.java.name == activity.name) {
                opened.finish()
            }
        }
    }

    fun finishAll() {
        activities.forEach {
            it.finish()
        }
    }

    /**
     * Removes only the first matching entry if the same activity was pushed twice.
     */
    fun remove(activity: Activity) {
        activities.remove(activity)
    }
}
