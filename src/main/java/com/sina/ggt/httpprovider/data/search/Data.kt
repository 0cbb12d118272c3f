/*
 * Holds one search hit as nullable mutable fields and sorts it by its integer type: each predicate
 * matches one value from 0 to 3, and null or any other value matches none.
 */
package com.sina.ggt.httpprovider.data.search

//所有的字段都 var + 判空
//自定义代码数据
data class Data(
    var exchange: String? = "",//股票市场英语
    var market: String? = "",//交易所简称
    var name: String? = "",//股票中文简称
    var status: Any? = Any(),//股票运行状态
    var symbol: String? = "",//代码带交易所市场
    var title: String? = "",//股票中文简称
    var code: String? = "",//全代码
    var type: Int? = 0,//资讯资讯栏类型
    var icon: String? = ""
) {
    /**
     * Type defaults to 0, so a Data built without arguments counts as custom.
     */
    fun isCustom(): Boolean {
        return type != null && type == 0
    }

    fun isArticle(): Boolean {
        return type != null && type == 1
    }

    fun isColumn(): Boolean {
        return type != null && type == 2
    }

    fun isTopic(): Boolean {
        return type != null && type == 3
    }
}
