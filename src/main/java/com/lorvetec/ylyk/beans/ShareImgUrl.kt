/*
 * Serializable share picture whose only mutable field, isSave, defaults to false.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

data class ShareImgUrl(
    val picId:Int,
    val picName:String,
    val picUrl:String,
    var isSave:Boolean = false
) : Serializable
