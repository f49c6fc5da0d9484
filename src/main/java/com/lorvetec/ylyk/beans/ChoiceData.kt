/*
 * Serializable purpose option with a nullable code and name and a selection flag that starts
 * false.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

data class ChoiceData(
        val code: Int?,
        val name : String?,
        val purposeId: Int,
        val purposeName: String,
        var isSelect: Boolean = false
):Serializable
