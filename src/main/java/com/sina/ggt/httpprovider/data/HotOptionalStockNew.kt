package com.sina.ggt.httpprovider.data

import com.lorneza.data.Stock

/**
 * @desc 行情中心页面 自选默认
 *        行情中心页面， 恒生指数
 */
class HotOptionalStockNew(var rankType: Int? = 0) : Stock() {

    /**
     * Kept outside the constructor, so every new instance starts unchecked.
     */
    var isItemChecked: Boolean = false
}
