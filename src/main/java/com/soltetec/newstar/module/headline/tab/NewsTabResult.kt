package com.soltetec.newstar.module.headline.tab

import com.nortevio.silver.INoproguard

/**
 * Description:用于描述数据状态等结果
 */
class NewsTabResult(
    /**
     * 版本号
     */
    var version: Int,
    /**
     * 返回数据
     */
    var data: MutableList<TabBean>
) : INoproguard
