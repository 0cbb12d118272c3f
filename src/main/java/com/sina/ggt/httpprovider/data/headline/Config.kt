package com.sina.ggt.httpprovider.data.headline

/**
 * 后台配置
 */
data class Config(
        //阿里云直播启用
        var aliyunEnable: Int? = 0,
        //阿里云录播地址
        var aliyunLubo: String? = "",
        //阿里云直播地址
        var aliyunZhibo: String? = "",
        //百家云直播启用
        var baijiayunEnable: Int? = 0,
        //百家云录播地址
        var baijiayunLubo: String? = "",
        //百家云直播地址
        var baijiayunZhibo: String? = "",

        //主线路
        var mainLine: String? = "",

        //屏幕翻转角度
        var screenAngle: Int? = 0,

        //展视直播启用
        var zhanshiEnable: Int? = 0,
        //展视云录播地址
        var zhanshiLubo: String? = "",
        //展视直播地址
        var zhanshiZhibo: String? = ""
)
