package com.sina.ggt.httpprovider.lifecycle

/**
 * Load phase of a paged screen: first page, refresh and load-more, each loading, done or failed.
 */
enum class NetworkStatus {
    PAGE_LOADING,
    PAGE_SUCCESS,
    PAGE_EMPTY,
    PAGE_FAILED,
    REFRESH_SUCCESS,
    REFRESH_END,
    REFRESH_FAILED,
    LOAD_MORE_COMPLETED,
    LOAD_MORE_END,
    LOAD_MORE_FAILED
}
