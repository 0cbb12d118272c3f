package appevent;

import com.sina.ggt.httpprovider.data.AdviserWechat;

/**
 * EventBus event: an adviser's WeChat card should be opened (MainActivity opens its mini program).
 */
public class WechatMessageEvent {

    public AdviserWechat adviserWechat;

    public WechatMessageEvent(AdviserWechat adviserWechat) {
        this.adviserWechat = adviserWechat;
    }
}
