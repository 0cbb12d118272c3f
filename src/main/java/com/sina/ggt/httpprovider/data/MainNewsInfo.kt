/*
 * Holds one main-tab news item and derives display values from it: pinned state, an original-label
 * flag and the first label's name.
 */
package com.sina.ggt.httpprovider.data

/**
 * @Description 主Tab下的新闻实体类
 */
data class MainNewsInfo(
        val newsId: String,              //业务id
        val newsTitle: String,             //标题
        val source: String?,           //来源
        var dataType: Int,
        val appImageUrlList: List<String>? = null,           //图片url
        val showTime: Long = 0,             //发布时间
        val sortTimestamp: Long? = 0,  //时间戳
        var hitCount: Long? = null,
        val ext: ExtraInfo? = null,

        var baseHitCount: Long? = null,       //基数
        val topStatus: Int? = 0,           //置顶状态，置顶为1

        val subImageUrl: String? = null,
        val labels: List<Label>? = null,
        val author: RecommendAuthor? = null,
        val columnBeans: List<ColumnInfo>? = null,
        val introduction: String? = null

) {
    /**
     * 是否为置顶文章
     */
    fun isTop(): Boolean {
        // A null topStatus means not pinned.
        return topStatus != null && topStatus == 1
    }

    /**
     * 是否带有原创标签
     */
    fun labelShow(): Boolean {
        return labels?.run {
            // Exact name match; null or empty labels give false.
            isNotEmpty() && filter {
                it.name == "原创"
            }.isNotEmpty()
        } ?: false
    }

    /**
     * 标签
     */
    fun labelText(): String {
        // Empty string when labels is null or empty.
        return labels?.getOrNull(0)?.name ?: ""
    }

    /**
     * Body property, so it starts false and is left out of equals, hashCode and copy.
     */
    var hasRead: Boolean = false
}
