// Stand-in for ShareSDK / MobSDK (share and social login through remote services and the WeChat and Weibo apps; served only from the vendor repository):
// the account stored for a platform. No login succeeds, so it holds no token.
package cn.sharesdk.framework;

public class PlatformDb {

    private String token;

    PlatformDb() {
    }

    public String getToken() {
        return token;
    }

    public void removeAccount() {
        token = null;
    }
}
