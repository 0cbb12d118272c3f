/*
 * Models one recommended hot-spot entry with id, icon, title and an integer type that four
 * predicates test, one per value from 0 to 3.
 */
package com.sina.ggt.httpprovider.data.search

//每条重点推荐对应的模型
data class HotSpotModelItem(
    var code: String? = "",//id
    var icon: String? = "",//图标url
    var title: String? = "",//标题
    var type: Int? = 0
) {
    /**
     * An item built without a type gets 0 and so counts as custom.
     */
    fun isCustom(): Boolean {
        return type != null && type == 0
    }

    fun isArticle(): Boolean {
        return type != null && type == 1
    }

    fun isColumn(): Boolean {
        return type != null && type == 2
    }

    fun isTopic(): Boolean {
        return type != null && type == 3
    }
}
