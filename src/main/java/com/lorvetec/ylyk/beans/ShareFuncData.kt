package com.lorvetec.ylyk.beans

import java.io.Serializable

/**
 * Java serialization writes the whole object graph, so every nested type, such as ShareImgUrl in
 * shareImgUrlList, must stay Serializable. Times and the cash-back amount are kept as strings, so
 * no parsing happens here.
 */
data class ShareFuncData(
    val activityContent: String,  //活动详情
    val activityId: Int,    //活动id
    val activityName: String,   //活动名称
    val activityRuleDesc: String,   //活动规则说明
    val activityStatus: Int,
    val cashBack: Int,  //	返现类型
    val cashBackVal: String,    //返现数额
    val createTime: String,
    val endTime: String,    //	活动结束时间
    val processLinkUrl: String, //	活动跳转链接
    val applyActivityUrl: String, //申请开通活动页面的地址
    val recommends: List<String>,
    val ruleType: String,   //	规则类型
    val shareImg: String,   //分享图片
    val shareImgUrlList: List<ShareImgUrl>, //分享图片集合
    val shareMainTitle: String, //分享标题
    val shareSecondTitle: String,   //分享副标题
    val showRecommends: Int,
    val showRuleDesc: Int,  // 显示活动规则说明
    val startTime: String,  //活动开始时间
    val userRangeType: String,  //活动对象
    val showRecommendCode: Int,  //显示推荐码框
    val showShareImgUrl: Int, //显示分享图片
    val recommendCodeUrls:List<String> //推荐码海报
) : Serializable
