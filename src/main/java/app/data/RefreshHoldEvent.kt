package app.data

/**
 * 不携带数据的事件
 */
class RefreshHoldEvent
