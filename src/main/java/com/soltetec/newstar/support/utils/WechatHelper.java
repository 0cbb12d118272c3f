/*
 * Sends the user from the app into WeChat in four ways: sharing a mini program card through
 * ShareSDK, opening WeChat, requesting an official account subscription, and launching a mini
 * program with a query built from user, device and channel data. The open, subscribe and launch
 * entries check isWXAppInstalled and show a toast when it fails. Their WeChat calls are wrapped in
 * RxThreadUtil.runAsync or in an Rx chain subscribed on Schedulers.io. Launching is a pipeline:
 * fetchOriginUserName emits a user name (empty on any miss), buildMiniProgramRequest fills one
 * shared request, and sendMiniProgramRequest sends it on the main thread.
 */
package com.soltetec.newstar.support.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.nortevio.library.onlineconfig.OnlineConfigManager;
import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.webview.data.Share;
import com.sina.ggt.domain.config.PageType;
import com.sina.ggt.httpprovider.data.wechat.WechatMiniParam;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import permission.PermissionHelper;

import app.user.UserHelper;
import app.settings2.DeviceIdentity;
import app.miniprogram.MiniProgramRepository;
import app.util2.DeviceInfo2;
import app.util2.FileCopyUtils;
import app.util2.PhoneFormatter;
import app.util2.RemoteConfig;
import app.util2.RxThreadUtil;
import app.util.ToastUtil;
import app.net.error.ApiException;
import share.SharePlatformListener;
import config.EnvConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

public final class WechatHelper {
    /**
     * Static-only holder: the constructor throws, so even a reflective call cannot produce an
     * instance.
     */
    private WechatHelper() {
        throw new AssertionError();
    }

    /**
     * The share is built and sent inside RxThreadUtil.runAsync. The null Unit return of the helper
     * only satisfies that call's lambda type.
     */
    public static void shareToWechat(Context context, Share share) {
        RxThreadUtil.runAsync(() -> {
            return shareToWechatMiniProgram(context, share);
        });
    }

    /**
     * Fills the ShareSDK mini program params. The account comes from remote config, and the path
     * falls back to the mini index page when share.path is empty. The title doubles as the text
     * and is set only when non-empty. The image is taken from a local path, else a remote URL,
     * else a bundled asset.
     */
    private static Unit shareToWechatMiniProgram(Context context, Share share) {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();

        shareParams.setShareType(Platform.SHARE_WXMINIPROGRAM);
        shareParams.setWxUserName(RemoteConfig.getWechatAppOriginId(context));
        // The mini program type is chosen only by the build environment flag, the same way
        // sendMiniProgramRequest chooses it for launches.
        if (EnvConfig.isTestEnv) {
            shareParams.setWxMiniProgramType(2);
        } else {
            shareParams.setWxMiniProgramType(0);
        }

        String miniPath = TextUtils.isEmpty(share.path) ? String.format(EnvConfig.getUrl(PageType.MINI_INDEX)) : share.path;
        shareParams.setWxPath(miniPath);
        shareParams.setUrl(share.url);
        if (!TextUtils.isEmpty(share.title)) {
            shareParams.setTitle(share.title);
            shareParams.setText(share.title);
        }
        if (!TextUtils.isEmpty(share.imagePath)) {
            shareParams.setImagePath(share.imagePath);
        } else if (!TextUtils.isEmpty(share.imageUrl)) {
            shareParams.setImageUrl(share.imageUrl);
        } else {
            // With neither image given, the bundled asset is copied out through FileCopyUtils and
            // its returned path is shared. shareWithStoragePermission is the entry that asks for
            // storage write access before reaching this.
            shareParams.setImagePath(FileCopyUtils.copyAssetToSdCard(context,"ic_share_mini_20201125.png"));
        }
        platform.setPlatformActionListener(shareListener);
        platform.share(shareParams);
        return null;
    }

    /**
     * Shares only once WRITE_EXTERNAL_STORAGE is granted; on denial nothing further happens and no
     * message is shown.
     */
    public static void shareWithStoragePermission(Context context, Share share) {
        PermissionHelper.with(context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        shareToWechat(context, share);
                    }
                });
    }

    /**
     * The install check and toast run before runAsync. Only the tracking event and the WeChat
     * requests in subscribeOfficialAccount go through it, and source is passed on solely for
     * tracking.
     */
    public static void subscribeWechatGzh(Context context, String source) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast(context, context.getString(R.string.wechat_not_install));
            return;
        }
        RxThreadUtil.runAsync(() -> subscribeOfficialAccount(source, iwxapi));
    }

    /**
     * Null or empty input returns an empty string without calling the decrypter; any other text
     * goes through PhoneFormatter.decrypt with a fixed key and IV.
     */
    public static String decryptText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return PhoneFormatter.decrypt(text, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
    }

    public static String decryptTextCopy(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return PhoneFormatter.decrypt(text, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
    }

    /**
     * Once WeChat is known to be installed, its launcher screen is opened through
     * openWechatLauncher inside runAsync.
     */
    public static void openWechatIfInstalled(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast(context, context.getString(R.string.wechat_not_install));
            return;
        }
        RxThreadUtil.runAsync(() -> openWechatLauncher(context));
    }

    @SuppressLint("CheckResult")
    public static void trackWechatInstallCheck(Context context) {
        // The install check runs on an io thread and its result is handled on the main thread. If
        // WeChat is installed, its launcher is started with the scanner-shortcut extra and
        // click_save_code_button is tracked with status 2; if not, only a toast is shown. Status 1
        // is tracked only on an error, which in RxJava 2 includes an exception thrown by the
        // consumer itself, such as startActivity failing.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            emitter.onNext(iwxapi.isWXAppInstalled());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isWxInstall -> {
                    if (isWxInstall) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setComponent(cmp);
                        intent.setAction("android.intent.action.VIEW");
                        context.startActivity(intent);
                        new SensorsDataHelper.SensorsDataBuilder()
                                .withElementContent("click_save_code_button")
                                .withParam("status", "2")
                                .track();
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.wechat_not_install));
                    }
                }, throwable -> {
                    new SensorsDataHelper.SensorsDataBuilder()
                            .withElementContent("click_save_code_button")
                            .withParam("status", "1")
                            .track();
                });
    }

    /**
     * StringBuilder.append writes a null String as the text null, so without this a null IMEI
     * would appear in the mini program path as imei=null.
     */
    private static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @SuppressLint("CheckResult")
    public static void launchMiniProgram(Context context, WechatMiniParam wxMiniParams) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast(context, context.getString(R.string.wechat_not_install));
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // fetchOriginUserName emits once on each of its paths, either right away or from the
            // config callback, and the chain moves on only after that emission.
            fetchOriginUserName(wxMiniParams, context, emitter);
        }).onErrorReturnItem("")
                .map(originUserName -> buildMiniProgramRequest(req, wxMiniParams, context, iwxapi, originUserName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(req1 -> {
                    sendMiniProgramRequest(req, iwxapi, req1);
                });
    }

    /**
     * Tracks goto_wechat_gzh with the source, brings WeChat to the front, then sends a
     * SubscribeMessage request with a fixed scene and template id.
     */
    private static Unit subscribeOfficialAccount(String source, IWXAPI iwxapi) {
        SensorsBaseEvent.onEvent("goto_wechat_gzh", "source", source);
        iwxapi.openWXApp();
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 1000;
        req.templateID = "YOUR_SUBSCRIBE_TEMPLATE_ID";
        iwxapi.sendReq(req);
        return null;
    }

    /**
     * Opens WeChat's launcher activity with an explicit MAIN/LAUNCHER intent;
     * FLAG_ACTIVITY_NEW_TASK lets any Context, not only an Activity, start it.
     */
    private static Unit openWechatLauncher(Context context) {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
        return null;
    }

    /**
     * Emits the remote config value stored under the params' originId. A missing originId, an
     * absent or empty value, or a config error each emit an empty string, which
     * buildMiniProgramRequest reads as a cue to use the dynamic origin id.
     */
    private static void fetchOriginUserName(WechatMiniParam wxMiniParams, Context context, ObservableEmitter<String> emitter) throws Exception {
        String originId = wxMiniParams.getValueFromParams("originId");
        if (TextUtils.isEmpty(originId)) {
            emitter.onNext("");
            return;
        }
        RemoteConfig.fetchConfig(context, originId, new OnlineConfigManager.Callback() {
            @Override
            public void onSuccess(HashMap<String, String> configMap) {
                String originUserName = configMap.get(originId);
                if (TextUtils.isEmpty(originUserName)) {
                    emitter.onNext("");
                } else {
                    emitter.onNext(originUserName);
                }
            }

            @Override
            public void onError(ApiException e) {
                emitter.onNext("");
            }
        });
    }

    /**
     * Picks the target account and bid, tracks the launch, opens WeChat, and sets req.path to the
     * mini path followed by ?hxgPosition=<type>& and one key=value& per query entry. Values are
     * appended as given, so the path always ends with &. Example: path pages/home, type 3, params
     * {a=1} and bid b give pages/home?hxgPosition=3&a=1&bid=b&channel=...&ua=...&.
     */
    private static WXLaunchMiniProgram.Req buildMiniProgramRequest(WXLaunchMiniProgram.Req req, WechatMiniParam wxMiniParams, Context context, IWXAPI iwxapi, String originUserName) throws Exception {
        String bid;
        // With a fetched origin user name, the account is that name and bid is the params' bid.
        // Otherwise the account is the dynamic origin id from remote config, and bid is getBid(),
        // or MiniProgramRepository.getBid2() when that is empty.
        if (!TextUtils.isEmpty(originUserName)) {
            req.userName = originUserName;
            bid = wxMiniParams.getValueFromParams("bid");
        } else {
            req.userName = RemoteConfig.getWechatAppDynamicOriginId(context);
            if (!TextUtils.isEmpty(wxMiniParams.getBid())) {
                bid = wxMiniParams.getBid();
            } else {
                bid = MiniProgramRepository.getBid2();
            }
        }
        String source = wxMiniParams.getSource();
        if ("push".equals(source)) {
            source = "push";
        }
        String firstDayFlag = DeviceIdentity.getFirstDayFlag(context);
        NBApplication application = NBApplication.getInstance();
        // bid2 is the tracked value. A non-empty params bid replaces bid, so tracking and the
        // query both carry it; otherwise the query keeps bid and its decryptText result is
        // tracked. Example: params bid x gives x in both, while no params bid and bid e tracks
        // decryptText(e) and the query carries e.
        String bid2 = wxMiniParams.getValueFromParams("bid");
        if (!TextUtils.isEmpty(bid2)) {
            bid = bid2;
        } else {
            bid2 = decryptText(bid);
        }
        new SensorsDataHelper.SensorsDataBuilder()
                .withElementContent("go_wechat_miniprogram")
                .withParam("source", source)
                .withParam("xcx_originid", req.userName)
                .withParam("new_arrive", firstDayFlag)
                .withParam("channel_id", application.getChannelId())
                .withParam("bid", bid2)
                .withParam("username", UserHelper.getInstance().getUsername())
                .withParam("anonymous_id", SensorsDataHelper.getAnonymousId(context))
                .withParam("business", BannerTrackEventKt.transformBusiness(wxMiniParams.removeValueFromParams("business")))
                .withParam("type", wxMiniParams.getMiniProgramType())
                .withParam("from_material_id", wxMiniParams.getValueFromParams("adid"))
                .track();
        // WeChat is brought to the front during request building, before the launch request itself
        // is sent from the main thread.
        iwxapi.openWXApp();
        //支持小程序原地址path？参数
        String miniAppPath = RemoteConfig.getWechatAppMiniPath(context);
        // A non-empty miniprogramPath param overrides the remote config path. That key is removed
        // from the params and id goes through removeValueFromParams, both before the params are
        // copied into the query.
        if (wxMiniParams.getParams() != null && !wxMiniParams.getParams().isEmpty()) {
            wxMiniParams.removeValueFromParams("id");
            String pathFromParam = wxMiniParams.getParams().remove("miniprogramPath");
            if (!TextUtils.isEmpty(pathFromParam)) {
                miniAppPath = pathFromParam;
            }
        }
        StringBuilder pathBuilder = new StringBuilder(miniAppPath);
        pathBuilder.append("?");
        pathBuilder.append("hxgPosition");
        pathBuilder.append("=");
        pathBuilder.append(wxMiniParams.getMiniProgramType());
        pathBuilder.append("&");

        // LinkedHashMap keeps insertion order, so the caller's params come first and the fixed
        // keys follow in the order put. A caller key equal to a fixed one, such as channel, keeps
        // its early position but takes the fixed value.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        String bidFromParams = null;
        if (wxMiniParams.getParams() != null && !wxMiniParams.getParams().isEmpty()) {
            paramsMap.putAll(wxMiniParams.getParams());
            // The params are already copied, so a non-empty "bid" from them stays in the query and
            // bid is added only when they lack one. With null or empty params, bid is added as
            // well.
            bidFromParams = wxMiniParams.getParams().remove("bid");
        }
        if (TextUtils.isEmpty(bidFromParams)) {
            paramsMap.put("bid", bid);
        }
        paramsMap.put("channel", NBApplication.getInstance().getChannelId());
        paramsMap.put("appcode", DeviceInfo2.getPackageName());
        paramsMap.put("phone", UserHelper.getInstance().getUser().getPhone());
        paramsMap.put("serverid", DeviceInfo2.getProductId());
        paramsMap.put("jfid", UserHelper.getInstance().getUser().jfNumber);
        paramsMap.put("sensorsUserId", orEmpty(SensorsDataHelper.getAnonymousId(context)));
        paramsMap.put("uid", UserHelper.getInstance().getUsername());
        paramsMap.put("firstDay", DeviceIdentity.getFirstDayFlag(context));
        paramsMap.put("version", "5.19.4");
        paramsMap.put("imei", orEmpty(DeviceInfo2.getImei(context)));
        paramsMap.put("oaid", orEmpty(NBApplication.getInstance().getOaid()));
        paramsMap.put("ua", WebSettings.getDefaultUserAgent(context));

        for (Map.Entry<String, String> stringStringEntry : paramsMap.entrySet()) {
            pathBuilder.append(stringStringEntry.getKey());
            pathBuilder.append("=");
            pathBuilder.append(stringStringEntry.getValue());
            pathBuilder.append("&");
        }
        req.path = pathBuilder.toString();
        Logger.error(req.path);
        return req;
    }

    /**
     * req1 is the same object as req, since buildMiniProgramRequest returns the req it filled.
     * Only the mini program type is set here, by build environment, before the send.
     */
    private static void sendMiniProgramRequest(WXLaunchMiniProgram.Req req, IWXAPI iwxapi, WXLaunchMiniProgram.Req req1) throws Exception {
        if (EnvConfig.isTestEnv) {
            req.miniprogramType = 2;
        } else {
            req.miniprogramType = 0;
        }
        iwxapi.sendReq(req);
    }

    /**
     * One static listener serves every share. Each outcome shows a fixed toast, and the error and
     * cancel cases first run the base SharePlatformListener handling.
     */
    private static SharePlatformListener shareListener = new SharePlatformListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            super.onError(platform, action, throwable);
            ToastUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            super.onCancel(platform, action);
            ToastUtil.showToast("分享取消");
        }
    };
}
