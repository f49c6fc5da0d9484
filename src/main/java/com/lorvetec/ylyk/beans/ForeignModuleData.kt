/*
 * Groups album, cover, course, try-listen and end-time fields into one object.
 */
package com.lorvetec.ylyk.beans

/**
 * Only maxEndTimestamp can be reassigned, and the courses MutableList can also change in place.
 */
data class ForeignModuleData(
    val albumGoodsId: Int,
    val coverUrl: String,
    val tryListen: ForeignTryCourseInfo,
    val coverScale: String,
    val courses: MutableList<AlbumInfoCourseBean>,
    val adType: String,
    val backUrl: String,
    val goType: Int,
    val goVal: String,
    val limit: Long,
    var maxEndTimestamp: Long,
    val maxEndDate: String,
    val title: String
)
