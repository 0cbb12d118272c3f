/*
 * Mutable room holder whose defaults are non-null: a new Config(), empty introduction text and
 * zeros.
 */
package com.sina.ggt.httpprovider.data.headline

data class RoomVideoBean(
        var config: Config? = Config(), //播放配置
        var introduction: String? = "", //直播间介绍
        var status: Int? = 0,
        var userType: Int? = 0, //主播类型
        var videoActive: Int? = 0
) {

}
