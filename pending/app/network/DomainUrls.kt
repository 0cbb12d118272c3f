package app.network

object DomainUrls {
    /**
     * Both base URLs end in a slash so relative endpoint paths append after it.
     */
    @JvmStatic
    fun getDomain(isDebug: Boolean): String =
        if (isDebug) "https://test-gateway.example/" else "https://gateway.example/"
}
