package app.data

import appevent.WechatMessageEvent
import com.sina.ggt.httpprovider.data.AdviserWechat

/**
 * EventBus event: a chat message carried an adviser's WeChat / mini-program QR code. It is the
 * WechatMessageEvent that MainActivity subscribes to (EventBus also delivers a posted event to the
 * subscribers of its superclass), which opens the adviser mini program with that QR code.
 */
class AdviserWechatEvent(adviserWechat: AdviserWechat) : WechatMessageEvent(adviserWechat)
