// Stand-ins for the live-class SDK's reward models (com.baijiayun.livecore.models.livereward.*): gifts and cash
// rewards, and the WeChat Pay order parameters of a recharge. Nothing here is ever paid.
package com.baijiayun.livecore.models.livereward

class LPLiveRewardConfigModel(var name: String? = null, var imgUrl: String? = null, var id: Int = 0) {
    var giftUrl: String? = null
    var price: Float = 0f
    var isFloat: Boolean = false
    var specialEffects: Int = 0
}

class LPRewardResultModel {
    var code: String = ""
    var isConfigChange: Boolean = false
}

class LPRechargeParamsModel {
    var code: String = ""
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageField: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
