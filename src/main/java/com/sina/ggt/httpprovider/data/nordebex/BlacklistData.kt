/*
 * Immutable list entry; stock defaults to a new all-default Stock, not null.
 */
package com.sina.ggt.httpprovider.data.nordebex

class BlacklistData(
        val categoryCode: String? = "",
        // 展示标题
        val listTitle: String? = "",

        val listImage: String? = "",
        // 展示内容
        val content: String? = "",
        // 时间
        val updateTime: Long? = 0,
        val stock: Stock? = Stock())
