package com.sina.ggt.httpprovider.data.quote

/**
 * Load state of a list screen, as its view model reports it.
 */
enum class NetState {
    SUCCESS,
    EMPTY,
    NO_MORE,
    REFRESH_ERROR
}
