package com.soltetec.newstar.module.quote.dragon.home

/**
 * Holds the intent-extra key under which the dragon-tiger (龙虎榜) pages pass the page the user
 * came from; the same key is sent as the "source" property of the tracking events.
 */
class DtRankingActivity {
    companion object {
        private const val SOURCE_KEY = "source"

        /** Extra key for the entry source. */
        @JvmStatic
        val sourceKey: String
            get() = SOURCE_KEY

        /** Extra key that the introduce page stores the source under (the same key). */
        @JvmStatic
        fun getDtFromName(): String = SOURCE_KEY

        /** Event property name for the page source. */
        @JvmStatic
        fun pageSourceKey(): String = SOURCE_KEY
    }
}
