/*
 * One name and link pair, parsed from NoticeBean.textLink JSON.
 */
package com.soltetec.newstar.ralteza.data

data class NoticeLinkItem(
        var key: String, // 名称
        var value: String //  链接
)
