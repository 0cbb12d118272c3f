package com.soltetec.newstar.module.quote.quote.quotelist.model

enum class SortOrder {
    /**
     * Names are written to parcels by RankSortConfig, so keep them stable.
     */
    DEFAULT, ASC, DES;
}
