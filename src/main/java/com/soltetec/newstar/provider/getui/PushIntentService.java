/*
 * Receives callbacks from the Getui push SDK. A new client id is saved as the push token. A
 * passthrough message is acknowledged, its payload is parsed from JSON into a GetuiMessage, the
 * receipt is tracked with its labels, and the message is turned into a NuggetNotificationMessage
 * for NotificationDispatcher before the red dots refresh. Command results are routed by action
 * code to set-tag or feedback handlers, which only log. The static builders map the message's
 * custom fields, and the page and extras parsed from its url, onto the notification model.
 */
package com.soltetec.newstar.provider.getui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.NavigationHelper;
import notifier.NotificationDispatcher;
import pushext.PushMessageProcessor;
import app.reddot.RedDotManager;
import app.user.UserHelper;

import com.nortevio.logutil.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.soltetec.newstar.provider.navigations.NavigationPage;
import com.soltetec.newstar.provider.navigations.NuggetNavigationMessage;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import org.json.JSONArray;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class PushIntentService extends GTIntentService {

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.errorWithTag("GetuiPushIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // An empty or null client id is ignored, so the saved push token is not overwritten with
        // nothing.
        if (!TextUtils.isEmpty(clientid)) {
            UserHelper.savePushToken2(context, clientid);
        }
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {
        Logger.debugWithTag("GetuiPushIntentService", "onReceiveOnlineState -> " + (isOnline ? "online" : "offline"));

    }

    /**
     * 接收透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 自动埋点
        PushAutoTrackHelper.onGeTuiReceiveMessageData(msg);
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        GetuiMessage getuiMessage = new GetuiMessage();
        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Logger.debugWithTag("GetuiPushIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Logger.debugWithTag("GetuiPushIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        if (payload == null) {
            Logger.errorWithTag("GetuiPushIntentService", "receiver payload = null");
        } else {
            // The payload is decoded with the platform default charset.
            String data = new String(payload);
            Logger.debugWithTag("GetuiPushIntentService", "receiver payload = " + data);
            Gson gson = new Gson();
            try {
                // Gson returns null for an empty payload or a JSON null, and parse errors are
                // turned into null as well, so the single check below covers all three cases.
                getuiMessage = gson.fromJson(data, GetuiMessage.class);
            } catch (JsonParseException e) {
                getuiMessage = null;
            }
            if (getuiMessage == null) {
                Logger.errorWithTag("GetuiPushIntentService", "receiver payload is not a message");
                return;
            }

            //上传数据
            JSONArray array = new JSONArray();
            // Custom fields are optional; without them the analytics send "" as the code, the
            // default type string and an empty tag array.
            GetuiMessage.CustomFieldsBean customFields = getuiMessage.customFields;

            if (customFields != null) {
                List<String> labels = customFields.label;
                if (labels != null && labels.size() > 0) {
                    for (String label : labels) {
                        array.put(label);
                    }
                }
            }


            SensorsDataHelper.SensorsDataBuilder dataBuilder = new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("receive_push_message")
                    .withParam("code", customFields != null ? customFields.id : "")
                    .withParam("title", getuiMessage.title)
                    .withParam("type", customFields != null ? customFields.messageType : "changgui")
                    .withParam("tag", array);
            dataBuilder.track();
            // The message is dispatched before the red-dot refresh, so the refresh runs after the
            // notification is handled.
            NuggetNotificationMessage notificationMessage = buildNotificationMessage(getuiMessage);
            NotificationDispatcher.getInstance().dispatch(notificationMessage);
            RedDotManager.refresh();
        }
    }

    /**
     * 处理命令回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.debugWithTag("GetuiPushIntentService", "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签结果, 10006: 第三方回执结果
        if (action == 10009) {
            // The cast depends on the SDK sending this subclass for this action; other actions are
            // only logged.
            onSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            onFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }

    }

    public final void onSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // The code string is parsed as a decimal int, and any value without a case keeps the
        // default failure text; the result is only logged.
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

        Logger.debugWithTag("GetuiPushIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the fields of the feedback receipt and takes no other action.
     */
    public final void onFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Logger.debugWithTag("GetuiPushIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = "
                + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);

    }


    /**
     * 根据个推消息构建通知消息
     */
    public static NuggetNotificationMessage buildNotificationMessage(GetuiMessage getuiMessage) {
        NuggetNotificationMessage notificationMessage = new NuggetNotificationMessage();
        notificationMessage.title = getuiMessage.title;
        notificationMessage.content = getuiMessage.body;
        // The timestamp is the local time of receipt, not a time taken from the message.
        notificationMessage.timestamp = System.currentTimeMillis();
        // Without custom fields, only the title, body and timestamp are filled in, and navigation
        // stays unset.
        if (getuiMessage.customFields != null) {
            PushMessageProcessor.process(getuiMessage);
            // The custom-field values are copied onto the notification model one by one, exactly
            // as these assignments show.
            notificationMessage.navigation = buildNavigationMessage(getuiMessage.customFields.url);
            notificationMessage.subtitle = getuiMessage.customFields.url;
            notificationMessage.summary = getuiMessage.customFields.id;
            notificationMessage.tags = getuiMessage.customFields.label;
            notificationMessage.imageUrl = getuiMessage.customFields.messageType;
        }
        return notificationMessage;
    }

    /**
     * 根据链接构建跳转消息
     */
    public static NuggetNavigationMessage buildNavigationMessage(String url) {
        // The page is chosen from the uri's path through NavigationPage.fromPath, and the uri's
        // query parameters become the extras.
        Uri uri = NavigationHelper.parseUri(url);
        String page = uri.getPath();
        NuggetNavigationMessage navigationMessage = new NuggetNavigationMessage();
        navigationMessage.page = NavigationPage.fromPath(page);
        navigationMessage.extras = NavigationHelper.getQueryParams(uri);
        return navigationMessage;
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // 自动埋点
        PushAutoTrackHelper.onGeTuiNotificationClicked(msg);
    }

    /**
     * 个推通道设置的服务进程 id
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.debugWithTag("GetuiPushIntentService", "onReceiveServicePid -> " + pid);
    }
}
