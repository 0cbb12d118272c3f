/*
 * Creates a LoginCallbackImpl and runs the block on it so the caller can register its handlers.
 */
package app.login

// 帮助创建对象
inline fun buildLoginCallback(block: LoginCallbackImpl.() -> Unit): LoginCallbackImpl {
    return LoginCallbackImpl().apply(block)
}
