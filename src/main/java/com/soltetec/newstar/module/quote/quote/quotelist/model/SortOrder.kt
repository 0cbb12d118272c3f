package com.soltetec.newstar.module.quote.quote.quotelist.model

enum class SortOrder {
    /**
     * Names are written to parcels by RankSortConfig, so keep them stable.
     */
    DEFAULT, ASC, DES;

    /** Sort type sent to the rank/fund-flow servers: 0 = unsorted, 1 = ascending, 2 = descending. */
    val code: Int
        get() = ordinal
}
