/*
 * Immutable record of one activity's fields, with all times and dates kept as plain strings.
 */
package com.lorvetec.ylyk.beans

/**
 * positions is typed Any, so callers must check its runtime type before using it.
 */
data class ActivityShareListData(
    val activityEndTime: String,
    val activityFor: String,
    val activityId: Int,
    val activityImg: String,
    val activityName: String,
    val activityStartTime: String,
    val activityType: String,
    val configName: String,
    val id: Int,
    val isDefault: Int,
    val onlineDate: String,
    val positions: Any,
    val relType: String,
    val relVal: String,
    val startEndDateStr: String,
    val status: Int
)
