package app.data

/**
 * 加载状态值持有者
 * @property loading 是否加载中
 */
class LoadingState(
    var loading: Boolean
)
