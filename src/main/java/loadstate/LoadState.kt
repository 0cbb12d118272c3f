/*
 * Lists the load states of a list, with refresh errors kept apart from load-more errors.
 */
package loadstate

/**
 * 描述：加载状态
 *
 */
enum class LoadState {
    LOADING, NORMAL, EMPTY, NOMORE, REFRESH_ERROR, LOADMORE_ERROR
}
