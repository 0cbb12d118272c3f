/*
 * Describes a collected item's content, counts, creator and an optional nested sub-item, with
 * mutable support and collect state.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class CollectDetail(
        val id: String? = "",
        var isSupport: Int = 0,
        val reviewCount: Long = 0,
        val source: String? = "",
        val circleNewsId: String? = "",
        var supportCount: Long = 0,
        val title: String? = "",
        val dataType: Int = 0,
        val subDataType: Int = 0,
        val anchorName: String? = "",
        val anchorImage: String? = "",
        var isCollect: Boolean = true,
        val creator: Creator? = null,
        val subId: String? = "",
        val subCircleNewsId: String? = "",
        val subTitle: String? = "",
        val subType: Int = 0,
        val subAnchorName: String? = "",
        val publishTime: Long = 0,
        val columnBeans: List<ColumnBean>? = null,
        val subColumnBeans: List<ColumnBean>? = null
) {
    /**
     * True only when isSupport is exactly 1, so 0 or 2 both read as unsupported.
     */
    fun support(): Boolean = isSupport == 1
    /**
     * Compares the creator's userCode with userId; a null creator yields null, which matches a
     * null userId.
     */
    fun isMyself(userId: String?): Boolean = creator?.userCode == userId
}
