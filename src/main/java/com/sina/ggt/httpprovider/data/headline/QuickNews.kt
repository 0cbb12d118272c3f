/*
 * Holds a news or article item with optional stock data, classified by its category code.
 */
package com.sina.ggt.httpprovider.data.headline

import com.lorneza.data.Stock

data class QuickNews(
        val content: String? = null,
        val introduction: String? = null,
        val newsId: String,
        val title: String? = null,
        val stock: QuickNewsStock? = null,
        val showTime: Long? = null,

        var transStock: Stock? = null,
        //1:新闻 2:文章
        val category: Int? = null,
        val columnCodes: List<String>? = null

) {

    /**
     * Returns the first column code, or an empty string when the list is null or empty.
     */
    fun columnCode(): String{
        return columnCodes?.getOrNull(0)?:""
    }
    fun isNews(): Boolean{
        return category == 1
    }
    fun isArticle(): Boolean {
        return category == 2
    }

}
