/*
 * Builds short-video tracking events and hands them to SensorsBaseEvent.onEvent, either as a map
 * of properties or as an event name followed by alternating keys and values. The enter, exit and
 * view functions read fields of a ShortVideoInfo and turn every missing field into an empty
 * string. They record nothing at all when the info itself is null. The like, comment, share and
 * follow functions send fixed values only. enter_videopage and exit_videopage carry the same six
 * keys, so the two can be paired, and the exit event adds staytime.
 */
package com.sina.ggt.sensorsdata

import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo

const val SHORT_VIDEO_APP_INFORMATION = "short_video_app_information"//点击查看更多视频

const val SHORT_VIDEO_APP = "short_video_app"//新闻列表和视频列表点击

const val SHORT_VIDEO_NAME = "short_video_name"//点击作者uid跳转视频详情

const val SHORT_VIDEO_TOUXIANG = "short_video_touxiang"//点击作者头像跳转投顾详情

fun clickHomeShortVideoMoreTrack() {
    SensorsBaseEvent.onEvent(SHORT_VIDEO_APP_INFORMATION)
}

//进入视频详情

fun enterVideoPageTrack(recommendArticleInfo: ShortVideoInfo?, source: String?) {
    // A null info skips the event entirely. A null field inside it is sent as an empty string
    // rather than dropped, so the set of keys stays fixed.
    recommendArticleInfo?.let {
        SensorsBaseEvent.onEvent(
                "enter_videopage",
                hashMapOf<String, String>().apply {
                    put("source", source ?: "")
                    put("news_id", recommendArticleInfo.newsId ?: "")
                    put("title", recommendArticleInfo.title ?: "")
                    put("publisher_id", recommendArticleInfo.author?.id ?: "")
                    put("publisher_name", recommendArticleInfo.author?.name ?: "")
                    put("url", recommendArticleInfo.attribute?.videoUrl ?: "")
                }
        )
    }
}

fun exitVideoPageTrack(recommendArticleInfo: ShortVideoInfo?, readTime: Long, source: String?) {
    recommendArticleInfo?.let {
        SensorsBaseEvent.onEvent(
                "exit_videopage",
                hashMapOf<String, String>().apply {
                    put("source", source ?: "")
                    put("news_id", recommendArticleInfo.newsId ?: "")
                    put("title", recommendArticleInfo.title ?: "")
                    put("publisher_id", recommendArticleInfo.author?.id ?: "")
                    put("publisher_name", recommendArticleInfo.author?.name ?: "")
                    put("url", recommendArticleInfo.attribute?.videoUrl ?: "")
                    // readTime goes out as its decimal text, for example 4500L becomes "4500", and
                    // no unit conversion is done here.
                    put("staytime", readTime.toString())
                }
        )
    }
}

fun playVideoTrack(recommendArticleInfo: ShortVideoInfo?, source: String) {
    recommendArticleInfo?.let {
        // Unlike the map-based calls, source must be non-null here and is passed straight through
        // as the position value.
        SensorsBaseEvent.onEvent("play_video", "position", source, "publisher_id", recommendArticleInfo.author?.id ?: "", "news_id", recommendArticleInfo.newsId ?: "")
    }
}

//查看文章点击
fun viewArticleNewsTrack(
        recommendArticleInfo: ShortVideoInfo?,
        source: String?
) {
    recommendArticleInfo?.let {
        SensorsBaseEvent.onEvent(
                "view_article",
                hashMapOf<String, String>().apply {
                    put("source", source ?: "")
                    // For example, an item whose isTop() returns true is tagged zhiding, and every
                    // other item is tagged putong.
                    put("tag", if (recommendArticleInfo.isTop()) "zhiding" else "putong")
                    put("news_id", recommendArticleInfo.newsId ?: "")
                    put("title", recommendArticleInfo.title ?: "")
                    put("type", "video")
                    put("url", recommendArticleInfo.attribute?.videoUrl ?: "")
                    // column_id is always hxg_dsp, the constant declared at the end of this file.
                    put("column_id", SHORT_VIDEO_COLUMN_ID)
                    put("publisher_id", recommendArticleInfo.author?.id ?: "")
                    put("publisher_name", recommendArticleInfo.author?.name ?: "")
                }
        )
    }
}

//点赞
fun clickLikeTrack() {
    SensorsBaseEvent.onEvent("click_dianzan", "position", "short_video_app", "type", "video")
}

//评论
fun clickCommentTrack() {
    SensorsBaseEvent.onEvent("click_comment", "position", "short_video_app", "type", "video")
}

//发表评论
fun sendCommentTrack() {
    SensorsBaseEvent.onEvent("send_comment", "type", "short_video_app")
}

//分享
fun clickShareTrack() {
    SensorsBaseEvent.onEvent("click_share", "type", "short_video_app", "position", "detailpage")
}

fun addFollowPublishTrack() {
    SensorsBaseEvent.onEvent("add_follow", "source", "short_video", "type", "publisher")
}

fun cancelFollowPublishTrack() {
    SensorsBaseEvent.onEvent("cancel_follow", "source", "short_video", "type", "publisher")
}

const val SHORT_VIDEO_COLUMN_ID = "hxg_dsp"//短视频栏目id
