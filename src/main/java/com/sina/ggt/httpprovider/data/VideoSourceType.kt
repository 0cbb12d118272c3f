/*
 * Names the video stream sources, each paired with the string that a raw value is matched against.
 */
package com.sina.ggt.httpprovider.data

/**
 * 视频流类型
 */
enum class VideoSourceType(val value: String) {

    ALIYUN("aliyun"),
    ZHANSHI("zhanshi"),
    BAIJIAYUN("baijiayun"),
    TECENTYUN("tecentyun"),
    NULL("NO-VIDEO");


    companion object {
        /**
         * An unmatched string or a null value falls through the loop and yields NULL.
         */
        fun parse(value: String?): VideoSourceType {
            VideoSourceType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return NULL
        }
    }
}
