/*
 * Pairs one ForeignModuleData payload with its module flag and name strings.
 */
package com.lorvetec.ylyk.beans

data class ForeignDetailData(
    val moduleData: ForeignModuleData,
    val moduleFlag: String,
    val moduleName: String
)
