// Stand-in for ShareSDK / MobSDK (share and social login through remote services and the WeChat and Weibo apps; served only from the vendor repository):
// the activity that receives WeChat's callbacks. No WeChat app calls it, so the hooks are only
// reached when a test calls them.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
