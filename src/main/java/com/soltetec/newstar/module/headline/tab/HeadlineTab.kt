/*
 * Defines the headline tabs as enum constants and turns them into TabBean objects for the UI. Each
 * constant holds a key, a display title, a tabId, a category and a channel string. getVisibleTabs
 * drops CAI_TANG and SHORT_VIDEO by key, and getTabs, getTabsByCategory and getChannelByKey all
 * work from that filtered list, so hidden tabs never yield beans or channels. The is* helpers
 * compare a raw key with one constant's key, and getYtkdTab builds its bean straight from
 * SPECIAL_YTKD.
 */
package com.soltetec.newstar.module.headline.tab

/**
 * Every helper returns tabs in the order the constants are declared here, because getVisibleTabs
 * walks values(). key is the value all lookups match on.
 */
enum class HeadlineTab(
    val key: String,
    val title: String,
    val tabId: Int,
    val category: Int,
    val channel: String = "",

    url: String = ""
) {

    /**
     * 发现
     */
    MAIN_RECOMMEND("main_recommend", "发现", 0, 0, "recommend"),

    /**
     * 看点
     */
    MAIN_NEWS("main_news", "看点", 0, 0, "yaowen"),

    /**
     * VIP
     */
    VIP("vip", "VIP", 0, 1, "VIP_column"),


    /**
     * 一图看懂
     */
    SPECIAL_YTKD("special_news_ytkd", "一图看懂", 1, 1, "a_png"),

    /**
     * 专题
     */
    SPECIAL("special_news", "专题", 1, 1, "zhuanti"),


    /**
     * 7X24
     */
    REAL_TIME("real_time", "7X24", 1, 0, "7*24"),


    /**
     * Filtered out by getVisibleTabs, so it yields no bean or channel through the helpers.
     */
    SHORT_VIDEO("short_video", "短视频", 1, 0, "short_video_app"),

    VIDEO("video", "视频", 1, 0, "shipin"),

    /**
     * 微观点
     */
    VIEW_POINT("view_point", "微观点", 1, 1, "weiguandian"),

    OPTIONAL("optional", "自选", 1, 1, "zixuan"),


    /**
     * 港股
     */
    GANG_GU("ganggu", "港股", 1, 0, "ganggu"),

    /**
     * 美股
     */
    MEI_GU("meigu", "美股", 1, 0, "meigu"),

    /**
     * 电台
     */
    DIANTAI("TCYDefaultHomeTab_DT", "电台", 1, 1, "diantai"),

    /**
     * 小财堂
     */
    CAI_TANG("TCYDefaultHomeTab_H5", "小财堂", 1, 0, "xiaocaitang", "https://h5.example/financialChannelHome.html");



    companion object TabHelper {

        /**
         * Maps each visible tab as key→newsType, title→newsName, tabId→newsStatus,
         * category→isMyChannel and channel→source, with isNew always true. Of the 14 constants, 12
         * come out.
         */
        fun getTabs(): List<TabBean> {
            val result = mutableListOf<TabBean>()
            getVisibleTabs().forEach {
                result.add(
                    TabBean(
                        newsType = it.key,
                        newsName = it.title,
                        newsStatus = it.tabId,
                        isNew = true,
                        isMyChannel = it.category,
                        source = it.channel
                    )
                )
            }
            return result
        }


        /**
         * Uses the same mapping as getTabs, but keeps only one category. Category 0 gives
         * MAIN_RECOMMEND, MAIN_NEWS, REAL_TIME, VIDEO, GANG_GU and MEI_GU. Category 1 gives VIP,
         * SPECIAL_YTKD, SPECIAL, VIEW_POINT, OPTIONAL and DIANTAI. Any other value gives an empty
         * list.
         */
        fun getTabsByCategory(category: Int): List<TabBean> {
            val result = mutableListOf<TabBean>()
            getVisibleTabs().forEach {
                if (it.category == category) {
                    result.add(
                        TabBean(
                            newsType = it.key,
                            newsName = it.title,
                            newsStatus = it.tabId,
                            isNew = true,
                            isMyChannel = it.category,
                            source = it.channel
                        )
                    )
                }
            }
            return result
        }

        /**
         * Returns the channel of the first visible tab whose key matches. For example, "vip" gives
         * "VIP_column", while null, unknown or hidden keys such as "short_video" give "".
         */
        fun getChannelByKey(key: String?): String {

            getVisibleTabs().forEach {
                if (it.key == key) {
                    return it.channel
                }
            }

            return ""
        }


        fun getVisibleTabs(): List<HeadlineTab> {
            val result = mutableListOf<HeadlineTab>()
            HeadlineTab.values().forEach {

                /**
                 * 小财堂和短视频不展示
                 */
                if (it.key != CAI_TANG.key && it.key != SHORT_VIDEO.key) {
                    result.add(it)
                }
            }
            return result
        }


        /**
         * Here isMyChannel is fixed at 0, although SPECIAL_YTKD's category is 1.
         */
        fun getYtkdTab(): TabBean {
            return SPECIAL_YTKD.let {
                TabBean(
                    newsType = it.key,
                    newsName = it.title,
                    newsStatus = it.tabId,
                    isNew = true,
                    isMyChannel = 0,
                    source = it.channel
                )
            }
        }


        /**
         * A null key returns false, since no constant has a null key.
         */
        fun isSpecial(key: String?): Boolean {
            return key == SPECIAL.key
        }

        fun isVip(key: String?): Boolean {
            return key == VIP.key
        }

        fun  isYtkd(key: String?):Boolean{
            return key == SPECIAL_YTKD.key
        }
    }
}
