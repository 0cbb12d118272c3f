package zenbemex

import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.VaOptionalData

/**
 * 将 VaOptionalData 转换为 Stock
 * 只复制 market、symbol、name、exchange 四个字段
 * 
 * @param item 源数据对象
 * @return 转换后的 Stock 对象
 */
fun toStock(item: VaOptionalData): Stock {
    // Each call returns a new Stock, and the fields not set here keep their Stock() defaults.
    return Stock().apply {
        market = item.market
        symbol = item.symbol
        name = item.name
        exchange = item.exchange
    }
}
