/*
 * Describes one theme news entry whose image URLs arrive as a JSON string array, parsed into a
 * list on each getImages call.
 */
package com.sina.ggt.httpprovider.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented data class ThemeNewsInfo(
        val appImageUrlList: String?,
        val dataType: Int,
        val ext: ExtraInfo?,
        val newsId: String?,
        val newsTitle: String?,
        val showTime: Long?,
        val sortTimestamp: Long,
        val source: String?,
        val hitCount: Long?,
        val author: RecommendAuthor?,
        val columnBeans: List<ColumnInfo>?,
        val specialColumns: List<NewsInfo>?) {

    /**
     * A null parse result or any exception becomes an empty list, so this never returns null.
     */
    private fun convertImageList(imageList: String?): List<String> {
        return try {
            // The anonymous TypeToken subclass keeps the List<String> element type at runtime for
            // Gson.
            val list = NBSGsonInstrumentation.fromJson(Gson(), imageList, object : TypeToken<List<String>>() {

            }.type) as List<String>? ?: emptyList<String>()
            list
        } catch (e: Exception) {
            emptyList<String>()
        }
    }

    fun getImages(): List<String>? {
        return convertImageList(appImageUrlList)
    }

    /**
     * Declared in the body rather than the constructor, so the data-class equals, hashCode and
     * copy ignore this field and those below.
     */
    var headImage: String? = null
        private set

    var bgImageUrl: String? = null
        private set

    var videoDuration: String? = null
        private set

    var hasRead: Boolean = false

    var periodName: String? = null
        private set

    var periodNo: String? = null
        private set

    var roomName: String? = null
        private set

    var roomNo: String? = null
        private set

    var isHot: Boolean = false

    var topStatus: Int = 0
}
