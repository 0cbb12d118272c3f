package app.data

/**
 * 返回事件
 * @property showWechatOnceMessage 是否显示微信一次性消息（默认 false）
 */
data class GoBackActivityEvent(
    var showWechatOnceMessage: Boolean = false
)
