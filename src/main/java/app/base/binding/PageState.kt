package app.base.binding

/**
 * 页面状态
 */
class PageState {
    /**
     * 启用
     */
    var enabled = false
    /**
     * 正在加载
     */
    var loading = false
    /**
     * 是否有更多
     */
    var hasMore = false
    /**
     * 页大小
     */
    var pageSize = 20

    /**
     * 设置静默（空实现）
     */
    fun setSilent(state: Boolean) {
    }
}
