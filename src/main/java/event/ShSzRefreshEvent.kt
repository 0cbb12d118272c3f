package event

/**
 * 不携带数据的事件
 */
class ShSzRefreshEvent
