/*
 * Holds a user's VIP flag, letter icon and two pop-up links, and implements java.io.Serializable.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

/**
 * from is the only mutable field and defaults to 0 when not passed.
 */
data class UserPreInfoData(
        val isNewForeverVip: Boolean,
        val letterIcon: String,
        val popPreUrl: String,
        val popShareUrl: String,
        var from: Int = 0
) : Serializable
