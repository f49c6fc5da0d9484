/*
 * Address entry with code, parent code and type fields; its mutable select flag defaults to false
 * and counts in equals and hashCode.
 */
package com.lorvetec.ylyk.beans

data class AddressData(
        val code: String,
        val codeType: Int,
        val id: Int,
        val name: String,
        val parentCode: String,
        val townTypeCode: Int,
        var select: Boolean = false
)
