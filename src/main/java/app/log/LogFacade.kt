/*
 * Convenience logger that reads LogConfig on every call, so enabling logging or swapping the
 * printer takes effect immediately; nothing is printed while enabled is false or the delegate is
 * null.
 */
package app.log

/**
 * 对外日志接口的便捷调用类
 */
object LogFacade {

    fun debug(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.delegate?.debug(tag, msg)
    }

    fun error(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        // Plain errors reuse the throwable-capable printer method with no exception.
        LogConfig.delegate?.error(tag, msg, null)
    }

    /**
     * 带有额外异常对象的错误日志
     * @param tag 日志标签
     * @param msg 错误描述
     * @param error 要打印的异常对象
     */
    fun errorWithThrowable(tag: String, msg: String, error: Throwable) {
        if (!LogConfig.enabled) return
        LogConfig.delegate?.error(tag, msg, error)
    }

    /**
     * 仅输出异常对象的错误日志
     * @param tag 日志标签
     * @param error 要打印的异常对象
     */
    fun errorFromThrowable(tag: String, error: Throwable) {
        if (!LogConfig.enabled) return
        // The exception's message may be null, which the printer's nullable msg parameter allows.
        LogConfig.delegate?.error(tag, error.message, error)
    }

    fun info(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.delegate?.info(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.delegate?.warn(tag, msg)
    }
}
