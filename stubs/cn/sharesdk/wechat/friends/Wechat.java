// Stand-in for ShareSDK / MobSDK (share and social login through remote services and the WeChat and Weibo apps; served only from the vendor repository):
// the Wechat platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
    }

    @Override
    public String getName() {
        return NAME;
    }
}
