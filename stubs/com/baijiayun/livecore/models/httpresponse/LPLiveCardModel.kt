// Stand-in for the live-class SDK's com.baijiayun.livecore.models.httpresponse.LPLiveCardModel: a recommended card.
package com.baijiayun.livecore.models.httpresponse

class LPLiveCardModel : java.io.Serializable {
    var name: String? = null
    var desc: String? = null
    var img: String? = null
    var link: String = ""
    var type: String? = null
}
