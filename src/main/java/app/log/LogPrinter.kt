package app.log

/**
 * 对外暴露的日志接口
 */
interface LogPrinter {
    /**
     * 警告日志
     */
    fun warn(tag: String, msg: String)

    /**
     * 调试日志
     */
    fun debug(tag: String, msg: String)

    /**
     * 错误日志（统一接口，支持有/无异常的场景）
     * @param tag 日志标签
     * @param msg 错误信息（可空）
     * @param e 异常对象（可空）
     */
    fun error(tag: String, msg: String?, e: Throwable?)

    /**
     * 信息日志
     */
    fun info(tag: String, msg: String)
}
