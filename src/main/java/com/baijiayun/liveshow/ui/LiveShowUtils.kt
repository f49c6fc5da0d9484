/*
 * Counts active speak-queue users whose audio or video is on or who are the presenter, and tests
 * whether the live-show type equals 2.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

fun getMediaUserCount(liveRoom: LiveRoom) = liveRoom.speakQueueVM.activeUserList.count { it.isAudioOn || it.isVideoOn || liveRoom.speakQueueVM.isPresenterUser(it.user) }

fun isPPTMode(routerViewModel: RouterViewModel) = routerViewModel.liveRoom.liveShowVM.liveShowType == 2
