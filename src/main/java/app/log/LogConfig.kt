/*
 * Global switch and printer used by LogFacade; logging starts disabled.
 */
package app.log

object LogConfig {

    var delegate: LogPrinter? = AndroidLogPrinter()
    var enabled: Boolean = false
}
