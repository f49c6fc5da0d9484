/*
 * Serializable live-session model whose liveStatus is recomputed from the clock and timestamps on
 * every read. Most fields have private setters, so outside code can set only the end time,
 * liveType, the booking fields and preViewSeconds.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

class LiveBean : Serializable {

    var endTime: String? = null
    var endTimeTimestamp: Long = 0
    var roomId: String? = null
        private set
    var liveType: Int = 0
    var srcImg: String? = null
        private set
    var srcImgNew: String? = null
        private set
    var startShowTime: String? = null
        private set
    var startShowTimeTimestamp: Long = 0
        private set
    var startTime: String? = null
        private set
    var startTimeTimestamp: Long = 0
        private set
    var startTimeStr: String? = null
        private set
    var status: Int = 0
        private set
    var title: String? = null
        private set
    var preBookStatus: Int = -1 //-1未获取  0未预约 1已预约
    var preBookCount: Int = 0
        get() {
            // Negative stored counts read as 0, but the stored value is left unchanged.
            return if (field < 0) {
                0
            } else {
                field
            }
        }
    var preViewSeconds: Long = 0


    //自定义枚举状态
    var liveStatus: LiveStatus? = null
        get() {
            var finalStatus: LiveStatus? = null
            val currentTimeMillis = System.currentTimeMillis()
            // The window opens preViewSeconds early: a start of 100000 ms with a 30 s preview
            // opens at 70000 ms.
            val startWindowTimestamp = startTimeTimestamp - preViewSeconds * 1000
            // Both ranges include endTimeTimestamp, so the exact end instant still counts as
            // Living.
            if (currentTimeMillis in startWindowTimestamp..endTimeTimestamp) {
                finalStatus = LiveStatus.Living
            } else if (currentTimeMillis in endTimeTimestamp..Long.MAX_VALUE) {
                finalStatus = LiveStatus.LiveDone
            } else {
                // Before the window, -1 or 0 give LivePreBook and 1 gives LivePreBookDone, while
                // any other value returns whatever was last assigned to liveStatus.
                finalStatus = when (preBookStatus) {
                    -1, 0 -> //默认是未预约
                        LiveStatus.LivePreBook
                    1 -> //已预约
                        LiveStatus.LivePreBookDone
                    else ->
                        field
                }
            }
            return finalStatus
        }
}
