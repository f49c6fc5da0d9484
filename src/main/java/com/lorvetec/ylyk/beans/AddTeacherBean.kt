package com.lorvetec.ylyk.beans

//增加老师数据
data class AddTeacherBean(
    val code: Int,
    val data: AddTeacherData,
    val message: String
)
