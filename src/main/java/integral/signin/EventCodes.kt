/*
 * Top-level functions returning fixed task-number strings; taskCode delegates to code6, so both
 * always return the same value.
 */
package integral.signin

/**
 * Function: 积分中心任务编号
 */

fun code7(): String {
    return "7"
}

fun code6() = "6"

fun codeM105(): String {
    return "M105"
}

fun codeM104(): String {
    return "M104"
}

fun codeM004(): String {
    return "M004"
}

fun codeM106(): String {
    return "M106"
}

/**
 * 新手任务组编号（自选股新手任务用）
 */
fun taskCode(): String = code6()
