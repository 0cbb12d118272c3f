package com.soltetec.newstar.module.quote.quote.quotelist.model

enum class PlateComponentType(s1:String) {

    BK_PLATE_COMPONENT("bk_plate_component"),  //板块排行
    GG_PLATE_COMPONENT("gg_plate_component"),
    MG_PLATE_COMPONENT("mg_plate_component"),
    MG_ETF_PLATE_COMPONENT("mg_etf_plate_component"),

    GG_HOT("gg_hot"), //个股热榜
    GG_ZB("gg_zb"),  //个股涨榜
    GG_CY("gg_cy"),  //创业板榜

    //  其余的排行
    MG_HOT("mg_hot"),
    MG_ZGG("mg_zgg"),
    MG_KJG("mg_kjg"),
    GZ_HZ("gz_hz"),
    GZ_ETF("gz_etf");

    companion object {
        /**
         * Matches the enum constant name (e.g. "GG_HOT"), not the lowercase string passed to the
         * constructor. Null or unknown input returns null.
         */
        fun fromName(s: String?): PlateComponentType? {
            for (c in values()) {
                if (c.name == s) {
                    return c
                }
            }
            return null
        }

        /**
         * The page number a web page passes (0 = BK_PLATE_COMPONENT, in declaration order); out of
         * range returns null.
         */
        fun fromRankPage(rankPage: Int): PlateComponentType? = values().getOrNull(rankPage)
    }
}
