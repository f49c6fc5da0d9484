/*
 * Serializable holder of one status (id, image, name) with its purpose choices.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

data class SelectData(
    val purposeList: List<ChoiceData>,
    val statusId: Int,
    val statusImg: String,
    val statusName: String
) : Serializable
