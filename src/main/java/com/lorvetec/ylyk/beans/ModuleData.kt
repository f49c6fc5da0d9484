/*
 * Plain value holder for one module's intro, album, course and teacher fields. Only courseMs may
 * be null. Each entry of statusPurposeList uses a type nested in DiscoverMainBean.
 */
package com.lorvetec.ylyk.beans

/**
 * statusPurposeList is a mutable ArrayList, so its contents can change even though the property
 * itself is a val.
 */
data class ModuleData(
    val introCoverUrl: String,
    val introVideoCoverUrl: String,
    val introVideoUrl: String,
    val albumGoodsId: String,
    val albumGoodsName: String,
    val courseCoverScale: String,
    val courseCoverUrl: String,
    val albumIntro: String,
    val courseGoodsId: String,
    val courseGoodsName: String,
    val courseTranslate: String,
    val courseMs: String?,
    val courseSaleDate: String,
    val courseTeacherName: String,
    val goodsType: String,
    val isVideo: Int,
    val teacherName: String,
    val showCount: Int,
    val subTitle: String,
    val statusPurposeList: ArrayList<DiscoverMainBean.DiscoverModuleItem.StatusPurposeListDTO>
)
