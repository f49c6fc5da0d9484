/*
 * Immutable value holder pairing adviser details (avatar, code, name, URL id and path) with
 * activity flags and a mini user name.
 */
package com.lorvetec.ylyk.beans

data class AddTeacherData(
        val activityId: Int,
        val albumGoodsId: String,
        val addAdviser: Boolean,
        val adviserAvatarUrl: String,
        val adviserCode: String,
        val adviserName: String,
        val adviserUrlId: Int,
        val adviserUrlPath: String,
        val hasActivity: Boolean,
        val miniUserName: String
)
