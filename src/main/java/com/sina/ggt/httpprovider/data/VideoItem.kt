/*
 * Declares the accessors any video entry must supply, from source and URL to counts, show time,
 * cover image, title and duration.
 */
package com.sina.ggt.httpprovider.data

/**
 * 视频类型信息基础类型接口
 */
interface VideoItem {

    fun videoSource(): String

    fun videoUrl(): String

    fun hitCount(): Long

    fun showTime(): Long

    fun dataType(): Int

    fun bgImageUrl(): String

    fun id(): String

    fun title(): String

    fun praisesCount(): Long

    fun videoDuration(): String


}
