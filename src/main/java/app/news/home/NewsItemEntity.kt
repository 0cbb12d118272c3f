/*
 * Wraps a MainNewsInfo so a multi-type list can choose a row layout from it. Data types 98, 99 and
 * 100 pass through, type 3 splits into the video, no-image, multi-image or single-image styles,
 * and any other type gives 0. getImageUrl takes ext.imageUrl, then the first ad idea's photo, then
 * an empty string.
 */
package app.news.home

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sina.ggt.httpprovider.data.MainNewsInfo

class NewsItemEntity(private val info: MainNewsInfo) : MultiItemEntity {

    val newsInfo: MainNewsInfo
        get() = info

    override fun getItemType(): Int {
        return when (info.dataType) {
            //条目类型与数据类型一致
            98 -> 98
            99 -> 99
            100 -> 100
            //普通文章
            3 -> {
                // Video is checked first, so a video article that has images still gets 32.
                if (info.ext?.isArticleVideo == 1) {
                    //视频样式
                    32
                } else if (info.appImageUrlList.isNullOrEmpty()) {
                    //无图样式
                    29
                } else if (info.appImageUrlList!!.size > 1) {
                    //多图样式
                    31
                } else {
                    //默认单图
                    3
                }
            }
            else -> 0
        }
    }

    fun getImageUrl(): String {
        return if (TextUtils.isEmpty(info.ext?.imageUrl)) {
            info.ext?.newsAD?.ideasList?.getOrNull(0)?.photoUrl
        } else {
            info.ext?.imageUrl
        } ?: ""
    }

    companion object
}
