package com.lorvetec.ylyk.gen

import com.google.gson.Gson
import com.lorvetec.ylyk.beans.InteractionPushSaveBean
import com.lorvetec.ylyk.utils.CacheStore

/**
 * Keeps the unsent interaction draft of each course (text, category, picked images) for the
 * signed-in user, stored as JSON under the course id; an empty value means no draft.
 */
object InteractionPushSaveManager {

    private const val KEY_PREFIX = "interaction_push_save_"

    fun getById(courseId: Long): InteractionPushSaveBean? {
        val json = CacheStore.getUserValue(KEY_PREFIX + courseId, "") as String
        return if (json.isEmpty()) null else Gson().fromJson(json, InteractionPushSaveBean::class.java)
    }

    fun insert(bean: InteractionPushSaveBean) {
        CacheStore.putUserValue(KEY_PREFIX + bean.course_id, Gson().toJson(bean))
    }

    fun update(bean: InteractionPushSaveBean) {
        insert(bean)
    }

    fun deleteById(courseId: Long) {
        CacheStore.putUserValue(KEY_PREFIX + courseId, "")
    }
}
