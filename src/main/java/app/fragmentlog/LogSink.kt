/*
 * Destination for state messages and for formatting errors.
 */
package app.fragmentlog

interface LogSink {
    fun log(message: String)
    fun logException(e: Exception)
}
