/*
 * Immutable, Serializable triple of color, key and value strings.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

data class ContentParam(val color:String,val key:String,val value:String):Serializable
