package fenveren

/**
 * 取消点赞回调
 */
object SupportRemoveCallback : (Boolean, String?) -> Unit {

    /**
     * One shared instance is passed for every unlike request in FenveRenPresenter.toggleSupport.
     */
    override fun invoke(isSuccess: Boolean, msg: String?) {
        onCancelSupportResult(isSuccess, msg)
    }

    /**
     * 取消点赞回调
     * @param isSuccess 是否成功
     * @param msg 提示信息
     */
    fun onCancelSupportResult(isSuccess: Boolean, msg: String?) {

    }

}
