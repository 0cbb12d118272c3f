// Stand-in for ShareSDK / MobSDK (share and social login through remote services and the WeChat and Weibo apps; served only from the vendor repository):
// result listener of a platform action.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
