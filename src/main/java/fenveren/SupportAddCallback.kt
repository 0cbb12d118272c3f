package fenveren

/**
 * 点赞回调
 */
object SupportAddCallback : (Boolean, String?) -> Unit {

    /**
     * Lets this object be passed directly as a (Boolean, String?) -> Unit callback.
     */
    override fun invoke(isSuccess: Boolean, msg: String?) {
        onSupportResult(isSuccess, msg)
    }

    /**
     * 点赞回调
     * @param isSuccess 是否成功
     * @param msg 提示信息
     */
    fun onSupportResult(isSuccess: Boolean, msg: String?) {
    }
}
