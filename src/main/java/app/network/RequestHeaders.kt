package app.network

/**
 * The User-Agent header that file downloads send: the platform's own agent string
 * (the http.agent system property), or an empty value where the platform sets none.
 */
object RequestHeaders {

    fun name(): String = "User-Agent"

    fun value(): String = System.getProperty("http.agent") ?: ""
}
