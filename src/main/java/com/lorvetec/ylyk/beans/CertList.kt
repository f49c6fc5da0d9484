/*
 * Describes one certificate entry that can be serialized and shown in a multi-type list, where its
 * mutable styleType picks the item layout.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

data class CertList(
    var nickname: String,
    val certificateName: String,
    val certificateNo: String,
    val contentParams: List<ContentParam>,
    val id: String,
    val imgUrl: String,
    val ranStr: String,
    val signDate: String,
    var styleType: Int,
    val title: String,
    val viewed: Int,
    var realTitle: String?,
    var avatarUrl:String?
):com.chad.library.adapter.base.entity.MultiItemEntity,Serializable {

  // Style types outside 0..3 are shown with layout type 1
  override val itemType: Int get() {
    // For example, a styleType of 5 or -1 gives itemType 1, while 2 gives 2.
    if (styleType < 0 || styleType > 3) {
      return 1
    }
    return styleType
  }
}
