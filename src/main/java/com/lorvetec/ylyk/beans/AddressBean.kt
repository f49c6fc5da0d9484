/*
 * Wraps a list of AddressData entries with a code and a message.
 */
package com.lorvetec.ylyk.beans

data class AddressBean(
        val code: Int,
        val `data`: List<AddressData>,
        val message: String
)
