/*
 * Bundles id fields with ChoiceData and SelectData lists into one java.io Serializable value;
 * serializing it also writes each list element, so those element types must be serializable too.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

data class CollectData(
        val knownFromId: String,
        val statusId: Int,
        val ageRangeId: String,
        val useInWorkId: String,
        val enLevelId: String,
        val knownFromList: List<ChoiceData>,
        val ageRangeList: List<ChoiceData>,
        val useInWorkList: List<ChoiceData>,
        val enLevelList: List<ChoiceData>,
        val selectList: List<SelectData>,
        val interestList:List<ChoiceData>,
        val purposeId:String,
        val interestId:String
): Serializable
