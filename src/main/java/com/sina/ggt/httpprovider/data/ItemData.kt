/*
 * Groups one content item's news payload, creator, counters and Int flags.
 */
package com.sina.ggt.httpprovider.data

/**
 * Flags such as isTop and isSelected stay raw Ints. Only status has a helper, isShow, which
 * returns true for 1 and false for any other value.
 */
data class ItemData(
    val appCode: List<String>,
    val areas: List<Int>,
    val columnCodes: List<String>,
    val contentType: Int,
    val createTime: Long,
    val creator: Creator,
    val creatorCode: String,
    val creatorType: Int,
    val id: String,
    val isSelected: Int,
    val isTop: Int,
    val newsBean: NewsBean,
    val readCount: Int,
    val recommendation: Int,
    val reviewCount: Long,
    val reviews: List<Any>,
    val shareCount: Int,
    val status: Int,
    val supportCount: Long
) {

    /**
     * 是否属于显示状态
     */
    fun isShow() = status == 1
}
