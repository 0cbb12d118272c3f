package app.data

import com.sina.ggt.httpprovider.data.AdviserWechat

/**
 * EventBus event: a chat message carried an adviser's WeChat / mini-program QR code, which the
 * chat screen offers to the user.
 */
class AdviserWechatEvent(val adviserWechat: AdviserWechat)
