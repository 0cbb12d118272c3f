/*
 * Configures the share SDK for WeChat and Weibo and runs a WeChat authorization that fetches the
 * user's profile. The outcome is reported through an optional listener and a system notification.
 * loginWechat clears any stored account and calls showUser, and the SDK answers through
 * onComplete, onCancel or onError, which only act for action 8. Those callbacks post a Message
 * with a what code to UIHandler, with this object as the callback, so handleMessage turns each
 * code into listener calls and notifications. The profile parsed in onComplete is kept in
 * userInfo, which handleMessage reads afterwards.
 */
package app.share;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import sharing.ShareFileHelper;

import java.util.HashMap;

import app.util.ToastUtil;

import androidx.core.app.NotificationCompat;

import notification.ShareChannelType;

public final class ShareHandler implements Handler.Callback, PlatformActionListener {
    private static final String TAG = "ShareSDKHandler";
    public ShareListener listener;
    public Context context;
    public WechatUser userInfo;

    public interface ShareListener {
        void onPlatformLogout(Platform platform);

        void onToast(String msg);

        void onUserInfo(WechatUser userInfo);
    }


    /**
     * This is the only shown place that sets context. handleMessage and showNotification
     * dereference it, so instances should come from here rather than from the bare constructor.
     */
    public static ShareHandler create(Context context) {
        ShareHandler shareSDKHandler = new ShareHandler();
        shareSDKHandler.context = context;
        return shareSDKHandler;
    }


    public void initSdk() {
        // Reports the privacy policy as granted before the platforms below are registered.
        MobSDK.submitPolicyGrantResult(true, null);

        ShareFileHelper.prepareShareImage("icon_share_20211231.png");

        setupWechat();
        setupWeibo();
    }

    public final void setupWeibo() {
        HashMap<String, Object> config = new HashMap<>();
        config.put("AppKey", "YOUR_WEIBO_APP_KEY");
        config.put("AppSecret", "YOUR_WEIBO_APP_SECRET");
        config.put("BypassApproval", "false");
        config.put("ShareByAppClient", "true");
        config.put("Enable", "true");
        config.put("CallbackUri", "http://www.sharesdk.cn");
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, config);
    }

    public final void setupWechat() {
        HashMap<String, Object> config = new HashMap<>();

        config.put("AppId", "YOUR_WECHAT_APP_ID");
        config.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        config.put("BypassApproval", "false");
        config.put("ShareByAppClient", "true");
        config.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, config);
        // The WeChat chat and Moments platforms share one configuration map.
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, config);
    }

    public void loginWechat() {
        Platform platform = new Wechat();
        // Login goes through logout, which clears any stored account before requesting the user
        // profile.
        logout(platform);
    }

    public final void logout(Platform platform) {
        if (listener != null) {
            listener.onPlatformLogout(platform);
        }
        platform.getDb().removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        // This registration must come before showUser, or the callbacks would go to another
        // listener and no message would reach handleMessage.
        platform.setPlatformActionListener(this);
        platform.SSOSetting(true);
        // Returns at once; the outcome arrives later through the listener callbacks.
        platform.showUser(null);
    }

    public final void notifyUserInfo(WechatUser userInfo) {
        if (listener != null) {
            listener.onUserInfo(userInfo);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The codes come from the callbacks: 2 from onComplete, 3 from onCancel, and 4 from
        // onError with the Throwable in obj. Returning false leaves the message unclaimed, so
        // other handling still runs.
        switch (msg.what) {
            case 1:
                //成功
                showNotification(2000, context.getString(R.string.auth_success));
                break;
            case 2:
                //用户资料
                if (userInfo != null) {
                    notifyUserInfo(userInfo);
                }
                break;
            case 3:
                //取消
                if (listener != null) {
                    listener.onToast(context.getString(R.string.auth_failed));
                }
                showNotification(2000, context.getString(R.string.cancel_auth));
                break;
            case 4:
                if (listener != null) {
                    listener.onToast(context.getString(R.string.not_install_wechat));
                }
                // msg.obj is the Throwable from onError, and its simple class name picks the
                // failure text. Any other exception type falls back to the generic failure
                // message.
                String name = msg.obj.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(name) || "WechatTimelineNotSupportedException".equals(name)) {
                    showNotification(2000, context.getString(R.string.fail_reason_4_wechat));
                } else if ("QQClientNotExistException".equals(name)) {
                    showNotification(2000, context.getString(R.string.fail_reason_4_qq));
                } else {
                    showNotification(2000, context.getString(R.string.auth_failed));
                }
                break;
        }
        return false;
    }

    public final void showNotification(long cancelTime, String text) {
        try {
            Context applicationContext = context.getApplicationContext();
            NotificationManager nm = (NotificationManager) applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Because the id is fixed, each new notification first cancels and then replaces the
            // previous one.
            Integer notificationId = 165191050;
            nm.cancel(notificationId);

            Intent intent = new Intent();
            PushAutoTrackHelper.hookIntentGetActivity(applicationContext, 0, intent, 0);
            PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, 0);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, applicationContext, 0, intent, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(ShareChannelType.SHARE_NOTIFICATION_ID.getId()));
            builder.setContentTitle(context.getString(R.string.sso_login_4_notification)).setContentText(text).setTicker(
                            text).setSmallIcon(R.mipmap.ic_launcher).setWhen(
                            System.currentTimeMillis()).setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            Notification notification = builder.build();
            nm.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(nm, notificationId, notification);
        } catch (Exception e) {
            Logger.errorWithTag(TAG, e.toString());
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == 8) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = platform;
            UIHandler.sendMessage(msg, this);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        if (action == 8) {
            //成功
            parseUserInfo(hashMap, platform);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = platform;
            UIHandler.sendMessage(msg, this);
        }
    }

    /**
     * String.valueOf turns a missing key into the text "null" rather than a null field, so every
     * field is non-null after a parse. The token comes from the platform's stored data, not from
     * the map.
     */
    public final void parseUserInfo(HashMap<String, Object> hashMap, Platform platform) {
        if (hashMap != null) {
            userInfo = new WechatUser();
            if (platform != null) {
                userInfo.token = platform.getDb().getToken();
            }
            userInfo.city = String.valueOf(hashMap.get("city"));
            userInfo.country = String.valueOf(hashMap.get("country"));
            userInfo.headImgUrl = String.valueOf(hashMap.get("headimgurl"));
            userInfo.nickName = String.valueOf(hashMap.get("nickname"));
            userInfo.province = String.valueOf(hashMap.get("province"));
            userInfo.sex = String.valueOf(hashMap.get("sex"));
            userInfo.unionId = String.valueOf(hashMap.get("unionid"));
            userInfo.openId = String.valueOf(hashMap.get("openid"));
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        //失败
        if (action == 8) {
            Message msg = new Message();
            msg.what = 4;
            // Unlike the other callbacks, obj carries the Throwable so handleMessage can inspect
            // its type.
            msg.obj = throwable;
            UIHandler.sendMessage(msg, this);
            if (context != null) {
                ToastUtil.showToast("您还未安装微信");
            }
        }
        // This is logged for every action, while the message and toast are produced only for
        // action 8.
        Logger.errorWithTag(TAG, throwable.toString());
    }
}
