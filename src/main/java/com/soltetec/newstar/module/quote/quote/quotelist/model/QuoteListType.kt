package com.soltetec.newstar.module.quote.quote.quotelist.model

/**
 *  行情列表类型 板块行业 板块概念 板块地区 个股
 */
enum class QuoteListType {
    /**
     * Covers the three plate kinds and two stock hot lists.
     */
    BK_HY, BK_GN, BK_DQ, GG_HOT, MG_HOT;
}
