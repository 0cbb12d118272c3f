/*
 * Receives events from the Getui push SDK's intent service and turns data messages into local
 * notifications. Most callbacks only log. onReceiveMessageData reports feedback for the message,
 * decodes the payload bytes as a JSON GetuiMessage and, when body and extra are present, passes it
 * to buildNotification and shows the result through NotificationHelper. Command results are
 * dispatched by action code to handlers that log set-tag and feedback outcomes. The class keeps no
 * state of its own between callbacks.
 */
package com.nortevio.silver.support.getui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nortevio.logutil.Logger;
import com.nortevio.notification.NotificationHelper;
import com.nortevio.silver.navigation.AdNavigator;
import com.nortevio.silver.navigation.NavigationTarget;
import com.nortevio.silver.navigation.NuggetNavigationMessage;
import com.nortevio.silver.notification.NuggetNotificationMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PushIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int i) {
        Logger.debug("GetuiPushIntentService", "onReceiveServicePid -> " + i);
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Logger.info("GetuiPushIntentService", "onReceiveClientId -> clientid = " + s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        String appid = message.getAppid();
        String taskid = message.getTaskId();
        String messageid = message.getMessageId();
        byte[] payload = message.getPayload();
        String pkg = message.getPkgName();
        String cid = message.getClientId();

        // Feedback is sent before the payload is inspected, so it goes out even for a null or
        // unparsable payload; a failed send is only logged.
        boolean ret = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Logger.debug("GetuiPushIntentService", "call sendFeedbackMessage = " + (ret ? "success" : "failed"));

        Logger.debug("GetuiPushIntentService", "onReceiveMessageData -> appid = " + appid
                + "\ntaskid = " + taskid
                + "\nmessageid = " + messageid
                + "\npkg = " + pkg
                + "\ncid = " + cid);
        if (payload == null) {
            Logger.info("GetuiPushIntentService", "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String message2 = new String(payload);
            Logger.debug("GetuiPushIntentService", "receiver payload = " + message2);
            Gson gson = new Gson();
            GetuiMessage getuiMessage;
            try {
                // gson is always a Gson here, so parsing always goes through
                // NBSGsonInstrumentation.fromJson; a JsonParseException ends handling with no
                // notification shown.
                getuiMessage = (GetuiMessage) (!(gson instanceof Gson)
                        ? gson.fromJson(message2, GetuiMessage.class)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, message2, GetuiMessage.class));
            } catch (JsonParseException e) {
                Logger.info("GetuiPushIntentService", "receiver payload is not valid json");
                return;
            }
            // buildNotification dereferences both body and extra, so a null parse result or either
            // part missing drops the message after logging.
            if (getuiMessage == null || getuiMessage.body == null || getuiMessage.extra == null) {
                Logger.info("GetuiPushIntentService", "receiver payload lacks body or extra");
                return;
            }
            NuggetNotificationMessage notificationMessage = buildNotification(getuiMessage);
            NotificationHelper.getInstance().showNotification(notificationMessage);
        }
    }

    /**
     * Copies the text fields of body into a new notification message and resolves the optional
     * jump link. AdNavigator.toUri turns jump into a URI whose path selects the NavigationTarget
     * and whose parameters become the navigation params; the raw jump string is also kept on the
     * notification. With a null or empty jump, navigationMessage and jump stay unset.
     */
    private static NuggetNotificationMessage buildNotification(GetuiMessage getuiMessage) {
        NuggetNotificationMessage notificationMessage = new NuggetNotificationMessage();
        notificationMessage.title = getuiMessage.body.title;
        notificationMessage.text = getuiMessage.body.text;
        if (!TextUtils.isEmpty(getuiMessage.extra.jump)) {
            Uri uri = AdNavigator.toUri(getuiMessage.extra.jump);
            String path = uri.getPath();
            NuggetNavigationMessage navigationMessage = new NuggetNavigationMessage();
            navigationMessage.target = NavigationTarget.fromPath(path);
            navigationMessage.params = AdNavigator.getParams(uri);
            notificationMessage.navigationMessage = navigationMessage;
            notificationMessage.jump = getuiMessage.extra.jump;
        }

        notificationMessage.ticker = getuiMessage.body.ticker;
        // Sound and lights default to on and vibrate defaults to off; GetuiMessage maps the string
        // flags to these booleans.
        notificationMessage.playSound = getuiMessage.isPlaySound();
        notificationMessage.playLights = getuiMessage.isPlayLights();
        notificationMessage.playVibrate = getuiMessage.isPlayVibrate();
        notificationMessage.sound = getuiMessage.body.sound;
        return notificationMessage;
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Logger.debug("GetuiPushIntentService", "onReceiveOnlineState -> " + (b ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.debug("GetuiPushIntentService", "onReceiveCommandResult -> " + gtCmdMessage);
        // Actions other than the two handled below are only logged by the line above.
        int action = gtCmdMessage.getAction();
        // 10009: set-tag result, 10006: third-party feedback result
        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) gtCmdMessage);
        } else if (action == 10006) {
            handleFeedbackResult((FeedbackCmdMessage) gtCmdMessage);
        }
    }

    /**
     * Only logs the feedback result fields; nothing else is done with them.
     */
    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
        Logger.debug("GetuiPushIntentService", "onReceiveCommandResult -> appid = " + appid
                + "\ntaskid = " + taskid
                + "\nactionid = " + actionid
                + "\nresult = " + result
                + "\ncid = " + cid
                + "\ntimestamp = " + timestamp);
    }

    /**
     * Maps the set-tag result code to a log text; a code not listed in the switch keeps the
     * default text set first.
     */
    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        String text = "设置标签失败, 未知异常";
        // code must be a decimal integer string for Integer.valueOf; the resulting Integer is
        // unboxed for the switch.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }
        Logger.debug("GetuiPushIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }
}
