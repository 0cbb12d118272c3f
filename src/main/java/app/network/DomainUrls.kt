/*
 * Chooses the test or production gateway URL and returns LocalServer.http of it.
 */
package app.network

import com.sina.ggt.domain.config.LocalServer

object DomainUrls {
    @JvmStatic
    fun getDomain(isDebug: Boolean): String =
        LocalServer.http(if (isDebug) "https://test-gateway.example/" else "https://gateway.example/")
}
