package com.sina.ggt.httpprovider.data

/**
 * @desc 行情中心页面 自选默认
 *        行情中心页面， 恒生指数
 */
class HotOptionalStockNewList(var list: List<HotOptionalStockNew>? = emptyList()) {
}
