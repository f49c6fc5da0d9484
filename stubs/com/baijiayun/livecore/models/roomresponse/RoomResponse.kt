// Stand-ins for the live-class SDK's room broadcast models (com.baijiayun.livecore.models.roomresponse.*).
package com.baijiayun.livecore.models.roomresponse

open class LPResRecommendCardModel {
    var cardId: String? = null
    var isShow: Boolean = false
}

class LPLiveCardModelPlaceholder : LPResRecommendCardModel()
