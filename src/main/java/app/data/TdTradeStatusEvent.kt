package app.data

import com.lorneza.app.stock.protobuf.quote.Inststatus

/**
 * EventBus event: the trading status of the T+D contracts changed (trading, closed, ...).
 */
class TdTradeStatusEvent(val statusType: Inststatus.TypeInstStatus)
