package com.sina.ggt.httpprovider.data.select

/**
 * Subscription state of one strategy: subscribe is 1 when subscribed, 0 otherwise.
 */
data class SubscribeInfo(var quotecode: String? = null, private var subscribe: Int = 0) {

    val isSubscribe: Boolean
        get() = subscribe == 1

    fun setSubscribe(value: Int) {
        subscribe = value
    }
}
