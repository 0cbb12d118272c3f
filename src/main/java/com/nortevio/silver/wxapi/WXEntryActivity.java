/*
 * Handles callbacks that WeChat sends back to the app through the ShareSDK handler activity,
 * mainly for the one-time subscription message. When WeChat shows a message holding an app-extend
 * object, its extInfo query string is parsed. A cancel clears the stored banner guide content and
 * brings the main task back, while a confirm fetches a QR code and news URL for the returned
 * openid. sendWechatOnceMessage then builds a template message from the guide content kept in
 * BannerJumper plus those URLs and posts it to the backend. On success it records the
 * subscription, returns to the main task and posts a GoBackActivityEvent; all responses are
 * observed on the main thread.
 */
package com.nortevio.silver.wxapi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.nortevio.logutil.Logger;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.support.utils.WechatHelper;
import com.sina.ggt.httpprovider.data.BannerGuideContent;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.user.Content;
import com.sina.ggt.httpprovider.data.user.WechatOnceMessage;
import com.sina.ggt.httpprovider.data.wechat.QrCodeAndUrl;
import com.sina.ggt.httpprovider.live.LiveApiFactory;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import home.feed.ProfitApi;
import app.base.arch.ApiResultException;
import app.data.GoBackActivityEvent;
import app.miniprogram.MiniProgramRepository;
import schedulers.RxSchedulers;
import subscriber.ApiSubscriber;
import app.util2.BannerJumper;
import app.util2.UrlUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity {
    /**
     * Set as the origin id of each message built in sendWechatOnceMessage.
     */
    private static final String APP_ID_NEW = "wx0000000000000000";
    private static final String TEMPLATE_ID = "TEMPLATE_ID_PLACEHOLDER";//模板消息ID

    /**
     * Static forwarders used by the anonymous subscribers to reach the instance methods.
     */
    public static void sendOnceMessage(final WXEntryActivity activity, String openId, QrCodeAndUrl qrCodeAndUrl) {
        activity.sendWechatOnceMessage(openId, qrCodeAndUrl);
    }

    public static void restoreApp(final WXEntryActivity activity, boolean bind) {
        activity.restoreAppTask(bind);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Any request from WeChat relaunches the app through its launcher intent; the message
        // content is ignored.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // The SDK's default handling runs first. Only app-extend objects carry the extInfo string
        // read below, so other media types are ignored.
        super.onShowMessageFromWXReq(msg);
        if (msg != null) {
            WXMediaMessage.IMediaObject mediaObject = msg.mediaObject;
            if (mediaObject != null) {
                if (mediaObject instanceof WXAppExtendObject) {
                    WXAppExtendObject extendObject = (WXAppExtendObject) mediaObject;
                    handleSubscribeCallback(extendObject.extInfo);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On an API error the message is still sent, using a default-constructed QrCodeAndUrl, rather
     * than being dropped.
     */
    public void requestQrCode(String openId) {
        ProfitApi.getInstance().fetchQrCodeAndUrl()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<QrCodeAndUrl>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        sendOnceMessage(WXEntryActivity.this, openId, new QrCodeAndUrl());
                    }

                    @Override
                    public void onNext(QrCodeAndUrl qrCodeAndUrl) {
                        sendOnceMessage(WXEntryActivity.this, openId, qrCodeAndUrl);
                    }
                });
    }

    public final void restoreAppTask(boolean bind) {
        // The subscription flag is stored before the task move, so it is set even when no main
        // task id is known.
        NBApplication.getInstance().setWechatSubscribed(bind);
        // A value of -1 means no main task was recorded, so nothing is brought forward.
        // MOVE_TASK_WITH_HOME also places the home screen behind the task, and any failure here is
        // only printed.
        if (NBApplication.mainTaskId != -1) {
            try {
                ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
                am.moveTaskToFront(NBApplication.mainTaskId, ActivityManager.MOVE_TASK_WITH_HOME);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void handleSubscribeCallback(String extInfo) {
        // A null or empty extInfo does nothing. For example,
        // "openid=abc&action=confirm&wx_internal_resptype=subscribemessage" leads to
        // requestQrCode("abc"); any other action and type pair is ignored.
        if (!TextUtils.isEmpty(extInfo)) {
            String openId = UrlUtils.getQueryParam(extInfo, "openid");
            String action = UrlUtils.getQueryParam(extInfo, "action");
            String type = UrlUtils.getQueryParam(extInfo, "wx_internal_resptype");

            if ("cancel".equals(action) && "subscribemessage".equals(type)) {
                //点击的是取消按钮
                BannerJumper.setGuideContent(null);
                restoreAppTask(false);
            } else if ("confirm".equals(action) && "subscribemessage".equals(type)) {
                requestQrCode(openId);
            }
        }
    }


    public final void sendWechatOnceMessage(String openId, QrCodeAndUrl qrCodeAndUrl) {
        BannerGuideContent guideContent = BannerJumper.getGuideContent();
        // Without guide content there is no link or text, so no message is sent and the app is not
        // restored.
        if (guideContent == null) {
            return;
        }

        String title = guideContent.title;
        String content = guideContent.content;
        // Fixed fallback texts stand in when the guide has no title or content.
        if (title == null) {
            title = "权限开通";
        }
        if (content == null) {
            content = "立即免费解锁全部功能，更有潜力牛股每日放送";
        }

        String url = qrCodeAndUrl.getImageUrl();
        String newsUrl = qrCodeAndUrl.getNewsContentUrl();

        // The guide link is the base URL. The QR and news URLs pass through
        // WechatHelper.decryptTextCopy before they are appended as query parameters together with
        // the bid.
        Uri.Builder uriBuilder = Uri.parse(guideContent.link).buildUpon();

        uriBuilder.appendQueryParameter("qrcodeUrl", WechatHelper.decryptTextCopy(url));
        uriBuilder.appendQueryParameter("newsContentUrl", WechatHelper.decryptTextCopy(newsUrl));
        uriBuilder.appendQueryParameter("bid", MiniProgramRepository.getBid2());

        // The assembled URL is encoded once more by UrlUtils before it is logged and sent.
        url = UrlUtils.encodeQueryParams(uriBuilder.toString());
        Logger.debugWithTag("WXEntryActivity", "url=" + url);

        WechatOnceMessage wechatOnceMessage = new WechatOnceMessage();
        wechatOnceMessage.setOriginId(APP_ID_NEW);
        wechatOnceMessage.setScene(1000);
        wechatOnceMessage.setTemplate_id(TEMPLATE_ID);
        wechatOnceMessage.setUrl(url);
        wechatOnceMessage.setTitle(title);
        wechatOnceMessage.setTouser(openId);
        // The content text goes under the "content" key of the template data with the colour
        // #000000.
        wechatOnceMessage.getData().put("content", new Content(content, "#000000"));
        String distinctId = SensorsDataHelper.getDistinctId(this);
        // The distinct id is set only when it is non-empty; otherwise the message keeps its
        // default.
        if (!TextUtils.isEmpty(distinctId)) {
            wechatOnceMessage.setDistinctId(distinctId);
        }
        wechatOnceMessage.setLoginId(SensorsDataHelper.isLoginId(this));
        LiveApiFactory.getNewStockApi().postWeChatOnceMessage(wechatOnceMessage).observeOn(RxSchedulers.mainThread()).subscribe(new ApiSubscriber<Result>() {
            @Override
            public void onApiError(ApiResultException e) {
                // Errors get only the base subscriber's handling, so the app is neither restored
                // nor notified.
                super.onApiError(e);
            }

            @Override
            public void onNext(Result result) {
                // Only a successful result restores the main task and posts
                // GoBackActivityEvent(true); the result code is logged in either case.
                if (result.isSuccess()) {
                    restoreApp(WXEntryActivity.this, true);
                    EventBus.getDefault().post(new GoBackActivityEvent(true));
                }
                Logger.debugWithTag("WXEntryActivity", "sendWechatOnceMessage onNext = " + result.code);
            }
        });
    }

}
