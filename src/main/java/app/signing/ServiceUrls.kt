package app.signing

import com.sina.ggt.domain.config.LocalServer
import com.sina.ggt.domain.config.ServerConfig

/**
 * Base urls of the services created through ApiSigner.createService. They all live on the quote
 * host (paths start with the service name, e.g. "rjhy-stock-diagnosis/..."); debug builds use the
 * test gateway. The run's server setting (LocalServer) applies, as for the app's other hosts.
 */
object ServiceUrls {

    fun getBaseUrl(apiClass: Class<*>, debug: Boolean): String {
        return LocalServer.http(if (debug) ServerConfig.TEST_HOST_COMMON + "/" else ServerConfig.QUOTE_HOST + "/")
    }
}
