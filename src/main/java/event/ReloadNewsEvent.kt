package event

import com.lorneza.data.Stock

/**
 * EventBus event: the news of [stock] (or of the market when null) are to be loaded again.
 */
class ReloadNewsEvent(@JvmField val stock: Stock? = null)
