/*
 * Holds optional jump-target identifiers, with type naming the live kind.
 */
package com.sina.ggt.httpprovider.data

class JumpData(
        val newsId: String? = null,
        val source: String? = null,
        val roomNo: String? = null,
        val periodNo: String? = null,
        val type: String? = null, //imgLive 图文直播 videoLive 视频直播
        val id: String? = null) {

    /**
     * Putting the literal first means a null type just gives false.
     */
    fun isTextLive() = "imgLive" == type
    fun isVideoLive() = "videoLive" == type
}
