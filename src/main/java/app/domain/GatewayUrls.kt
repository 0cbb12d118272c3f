/*
 * Supplies fixed production and test gateway base URL lists, each entry passed through
 * LocalServer::http, plus a helper that unsubscribes an RxJava Subscription only while it is still
 * active.
 */
package app.domain

import com.sina.ggt.domain.config.LocalServer
import rx.Subscription

object GatewayUrls {
    /**
     * gatewayCount below is taken from this production list of four entries, the same size as the
     * test list.
     */
    val gatewayUrls = arrayListOf(
        "https://gateway.alpha.example/",
        "https://gateway.beta.example/",
        "https://gateway.gamma.example/",
        "https://gateway.delta.example/"
    ).mapTo(ArrayList(), LocalServer::http)
    // 测试时的测试域名
    val testGatewayUrls = arrayListOf(
        "https://test-gateway.gamma.example/",
        "https://test-gateway.gamma.example/",
        "https://test-gateway.gamma.example/",
        "https://test-gateway.gamma.example/"
    ).mapTo(ArrayList(), LocalServer::http)
    // 获取请求域名的数量
    val gatewayCount = gatewayUrls.size

    fun unsubscribe(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }
}
