/*
 * One search box entry parsed from JSON, where the "data" key fills itemData and type selects its
 * kind.
 */
package com.sina.ggt.httpprovider.data.search

import com.google.gson.annotations.SerializedName

data class SearchBoxModelItem(@SerializedName("data") var itemData: Data? = Data(),
                              var type: Int? = 0) {
    /**
     * type 1 is a stock and 2 an article; the default 0 and null match neither.
     */
    fun isStock(): Boolean {
        return type != null && type == 1
    }

    fun isArticle(): Boolean {
        return type != null && type == 2
    }
}
