// Stand-in for ShareSDK / MobSDK (share and social login through remote services and the WeChat and Weibo apps; served only from the vendor repository):
// the platform registry.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
        DEV_INFO.put(platformName, devInfo == null ? null : new HashMap<>(devInfo));
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    /** A new instance of the named platform; an unknown name gives a platform that can do nothing. */
    public static Platform getPlatform(final String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return new Platform() {
            @Override
            public String getName() {
                return String.valueOf(name);
            }
        };
    }
}
