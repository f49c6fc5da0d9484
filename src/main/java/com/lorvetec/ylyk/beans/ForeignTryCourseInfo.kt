/*
 * Immutable holder of course and album goods identifiers, names, cover details, sale date and
 * teacher names, all strings except the Int isVideo.
 */
package com.lorvetec.ylyk.beans

data class ForeignTryCourseInfo(

    val albumGoodsId: String,
    val albumGoodsName: String,
    val courseCoverScale: String,
    val courseCoverUrl: String,
    val courseGoodsEnglishName: String,
    val courseGoodsId: String,
    val courseGoodsName: String,
    val courseMs: String,
    val courseSaleDate: String,
    val courseTeacherName: String,
    val goodsType: String,
    val isVideo: Int,
    val teacherName: String

)
