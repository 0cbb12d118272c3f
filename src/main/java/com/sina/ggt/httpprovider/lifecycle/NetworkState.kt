/*
 * Represents the progress of a paged list's page load, refresh or load-more as a status plus
 * optional message. Failure states come from factories so each carries its message, while other
 * states are shared constants whose message is null.
 */
package com.sina.ggt.httpprovider.lifecycle

data class NetworkState(val status: NetworkStatus, val msg: String? = null) {
    companion object {
        fun pageError(msg: String?): NetworkState {
            return NetworkState(NetworkStatus.PAGE_FAILED, msg)
        }

        fun refreshError(msg: String?): NetworkState {
            return NetworkState(NetworkStatus.REFRESH_FAILED, msg)
        }

        fun loadMoreError(msg: String?): NetworkState {
            return NetworkState(NetworkStatus.LOAD_MORE_FAILED, msg)
        }

        /**
         * As a data class compares status and message, any state equals these constants when its
         * message is null.
         */
        val PAGE_LOADING = NetworkState(NetworkStatus.PAGE_LOADING)
        val REFRESH_SUCCESS = NetworkState(NetworkStatus.REFRESH_SUCCESS)
        val REFRESH_END = NetworkState(NetworkStatus.REFRESH_END)
        val PAGE_SUCCESS = NetworkState(NetworkStatus.PAGE_SUCCESS)
        val PAGE_EMPTY = NetworkState(NetworkStatus.PAGE_EMPTY)

        val LOAD_MORE_END = NetworkState(NetworkStatus.LOAD_MORE_END)
        val LOAD_MORE_COMPLETED = NetworkState(NetworkStatus.LOAD_MORE_COMPLETED)
    }
}
