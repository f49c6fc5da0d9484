// Stand-ins for the live-class SDK's room data models (com.baijiayun.livecore.models.*): plain holders of the
// fields the live-class screens read and write.
package com.baijiayun.livecore.models

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel

class LPLiveProductModel {
    var id: String = ""
    var name: String? = null
    var imgUrl: String? = null
    var price: Float = 0f
    var discountPrice: Float = 0f
    var buyUrl: String = ""
    var detailUrl: String = ""
    var isOnShelf: Boolean = false
    var serialNumber: Int = 0
}

class LPResMall(val productModels: List<LPLiveProductModel>)

class LPRedPacketModel {
    var id: String? = null
    var amount: Int = 0
}

class LPLotteryResultModel {
    var lotteryType: Int = 0
    var name: String? = null
    var winners: List<IUserModel> = emptyList()
}

class LPMirrorModeModel {
    var horizontalMirrorMode: Int = 0
    var verticalMirrorMode: Int = 0
}
