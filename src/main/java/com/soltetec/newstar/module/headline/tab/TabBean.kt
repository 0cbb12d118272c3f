package com.soltetec.newstar.module.headline.tab

import com.nortevio.silver.INoproguard
import java.io.Serializable

/**
 * Description: 资讯标题bean类
 */
class TabBean(
    /**
     * 频道编码
     */
    var newsType: String,
    /**
     * 新标签的名称
     */
    var newsName: String? = "",

    /**
     * 新标签的类型  0:普通  1:动态
     */
    var newsStatus: Int? = TYPE_STABLE,

    /**
     * 是不是新标签
     */
    var isNew: Boolean = true,

    /**
     * 是否为自选列表，0：是，1：不是
     */
    var isMyChannel: Int = 0,

    var source: String = "",

    /**
     * 用于判断是否处于编辑状态
     */
    var isEdit: Boolean = false,

    /**
     * 新标签存储版本号
     */
    var version: Int = 0,

    /**
     * 用于判断新标签是否有跳转H5
     */
    var url: String? = "",

    /**
     * 是否选择
     */
    var isSelect: Boolean = false) : Serializable, INoproguard {

    companion object {
        const val TYPE_STABLE = 0
        const val TYPE_DYNAMIC = 1
    }

    fun isCustomTabs(): Boolean {
        // Follows the field's convention that 0 marks the tab list itself.
        return isMyChannel == 0
    }

    /**
     * 判断当前标签是否不是oppo/vivo端的标签
     */
    fun isNotVivoTabs(): Boolean {
        // True only when newsType matches none of the three listed HeadlineTab keys.
        return HeadlineTab.REAL_TIME.key != newsType && HeadlineTab.GANG_GU.key != newsType && HeadlineTab.MEI_GU.key != newsType
    }

    fun isSame(tab: TabBean): Boolean {
        // Ignores every other field, so two tabs that differ only in status or flags still count
        // as the same.
        return newsType == tab.newsType && newsName == tab.newsName
    }

    fun isStable(): Boolean {
        // newsStatus can be null, and null is not TYPE_STABLE, so such a tab counts as non-stable
        // even though the default value is stable.
        return newsStatus == TYPE_STABLE
    }
}
