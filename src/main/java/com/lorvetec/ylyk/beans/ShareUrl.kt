/*
 * Holds one picture's id, name and image link together with its share link.
 */
package com.lorvetec.ylyk.beans

data class ShareUrl(val picId: Int,
                    val picName: String,
                    val picUrl: String,
                    val shareUrl: String)//分享链接地址
