package event

/**
 * 不携带数据的事件：资金流向页下拉刷新
 */
class FlowRefreshEvent
