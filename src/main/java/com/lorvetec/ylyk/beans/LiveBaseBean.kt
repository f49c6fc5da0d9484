/*
 * Wraps one LiveBean payload together with an Int code and a message.
 */
package com.lorvetec.ylyk.beans

data class LiveBaseBean(val code: Int, val message: String, val data: LiveBean)
