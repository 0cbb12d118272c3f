package event

import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.VaBusinessType

/**
 * Posted when a virtual-anchor function module (business type) of [stock] finished loading;
 * [hadData] tells whether it got data to show.
 */
class StockEvent(
    val stock: Stock,
    val businessType: VaBusinessType,
    val hadData: Boolean
)
