/*
 * Holds optional attributes of a news item, each nullable with a null default, and derives a video
 * flag from the integer field.
 */
package com.sina.ggt.httpprovider.data.home

data class NewsAttributesData(var isArticleVideo: Int? = null, // 是否是视频 1视频 0非视频
                              var newsAESId: String? = null,
                              var dataType: String? = null,
                              var clsType: String? = null,
                              var circleNewsId: String? = null,
                              var videoImage: String? = null) {
    /**
     * 是否是视频
     */
    fun isVideo(): Boolean {
        // Only the value 1 counts as video, so null, 0 or any other number gives false.
        return isArticleVideo == 1
    }
}
