/*
 * Pairs a single ModuleData with a list of ModuleData, tagged by module flag and name.
 */
package com.lorvetec.ylyk.beans

data class TabDetailData(val moduleData: ModuleData,
                         val moduleDataList: List<ModuleData>,
                         val moduleFlag: String,
                         val moduleName: String)
