package com.sina.ggt.httpprovider.data

import com.lorneza.data.Stock

/**
 * @desc 行情中心页面 自选默认
 *        行情中心页面， 恒生指数
 */
class HotOptionalStock(
    var type: String = ""
) : Stock() {

    /**
     * Not a constructor parameter, so each new instance starts unchecked.
     */
    var isItemChecked: Boolean = false
}
