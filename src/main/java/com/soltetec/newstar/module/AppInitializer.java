/*
 * Gathers the start-up steps behind a single instance. Each synchronized init method checks and
 * sets its own flag before doing work, so a repeat call returns at once. initSensorsUserInfo does
 * nothing until initSensorsData has run. The MQTT step instead checks each manager's connection,
 * so calling it again only opens connections that are down. The quote SDK start is queued on one
 * background thread, and failures there are logged rather than thrown.
 */
package com.soltetec.newstar.module;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.igexin.sdk.PushManager;
import com.nortevio.logutil.Logger;
import com.sina.ggt.domain.config.LocalServer;
import com.sina.ggt.domain.config.ServerConfig;
import com.sina.ggt.domain.config.ServerType;
import com.sina.ggt.mqttprovider.common.CommonConnectionManager;
import com.sina.ggt.mqttprovider.launcher.LauncherConnectionManager;
import com.sina.ggt.mqttprovider.live.LiveConnectionManager;
import com.sina.ggt.mqttprovider.newlive.NewLiveConnectionManager;
import com.sina.ggt.mqttprovider.newstare.NewStartConnectionManager;
import com.sina.ggt.mqttprovider.quotation.QuotationConnectionManager;
import com.sina.ggt.mqttprovider.stare.StareConnectionManager;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.soltetec.dynamicdomain.DomainInterceptor;
import com.soltetec.dynamicdomain.DomainManager;
import com.soltetec.dynamicdomain.DomainSwitchInterceptor;
import com.soltetec.dynamicdomain.data.DomainParamBuilder;
import com.soltetec.newstar.module.splash.SplashActivity;
import com.soltetec.newstar.provider.getui.PushIntentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppCodeHelper;
import app.settings2.DeviceIdentity;
import app.user.UserHelper;
import app.zenbemex.QuoteSdkInitializer;
import okhttp3.Interceptor;

/**
 * Starts the SDKs and long connections. Analytics and the SDKs that read device data start only
 * after the user protocol is agreed (initSensorsData, lateInitSdk); the MQTT connections when the
 * splash screen starts; the quote SDK in the background once MainActivity is created. Each step
 * runs once per process.
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    /**
     * Uses one worker thread, so queued work runs in order and off the caller's thread; only
     * initSdkAsync uses it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * These flags are read and written under the instance lock in the synchronized methods. Each
     * flag is set before its work runs, so a step that throws part-way is not run again.
     */
    private boolean sensorsInitialized;
    private boolean lateInitialized;
    private boolean sdkAsyncStarted;
    private boolean feedbackInitialized;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /** The device's id for the quote SDK. */
    public static String uuid(Context context) {
        // The context argument is not read; the id comes from DeviceIdentity alone.
        return DeviceIdentity.getUuid();
    }

    /** The dynamic-domain interceptors: host mapping first, then switching to a backup domain. */
    public static List<Interceptor> createDynamicDomainInterceptors() {
        // The returned list keeps host mapping ahead of backup-domain switching, and it must be
        // added in this order for requests to pass through them in that sequence.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new DomainInterceptor(null));
        interceptors.add(new DomainSwitchInterceptor(null));
        return interceptors;
    }

    public synchronized void initSensorsData(Context context) {
        if (sensorsInitialized) {
            return;
        }
        // Set before the SDK call, so a second caller returns even if init is still in progress on
        // this thread.
        sensorsInitialized = true;
        final Context appContext = context.getApplicationContext();
        List<Class<?>> ignoreList = Collections.<Class<?>>singletonList(SplashActivity.class);
        SensorsDataHelper.init(appContext, NBApplication.getInstance().getChannelId(), ignoreList, true,
                new SensorsDataHelper.SensorsDataInfoLister() {
                    @Override
                    public String getImei() {
                        return DeviceIdentity.getImei();
                    }

                    @Override
                    public String getOaid() {
                        return DeviceIdentity.getOaid();
                    }

                    @Override
                    public String getAppVersion() {
                        return versionName(appContext);
                    }

                    @Override
                    public String getUserId() {
                        return UserHelper.getInstance().getUsername();
                    }

                    @Override
                    public String getBusinessType() {
                        return businessType();
                    }

                    @Override
                    public int getSensorUserType() {
                        return UserHelper.getInstance().getUserType();
                    }
                });
    }

    /** The saved user changed: the analytics common properties follow it. */
    public void initSensorsUserInfo() {
        // Before initSensorsData the analytics SDK has not started, so nothing is refreshed here.
        if (!sensorsInitialized) {
            return;
        }
        Context context = NBApplication.getInstance();
        SensorsDataHelper.refreshSuperProperties(context, "uid", UserHelper.getInstance().getUsername());
        SensorsDataHelper.refreshSuperProperties(context, "user_type", UserHelper.getInstance().getUserType());
        SensorsDataHelper.refreshSuperProperties(context, "user_yewu", businessType());
    }

    /** The SDKs that may start only after the user protocol is agreed. */
    public synchronized void lateInitSdk(Application application) {
        if (lateInitialized) {
            return;
        }
        lateInitialized = true;
        // The app code is built at call time and handed to the dynamic-domain manager before push
        // is set up.
        DomainManager.Companion.getInstance().init(application,
                new DomainParamBuilder(false, AppCodeHelper.buildAppCode()).build());
        PushManager.getInstance().initialize(application);
        PushManager.getInstance().registerPushIntentService(application, PushIntentService.class);
    }

    /** Opens the MQTT connections that are not open yet. */
    public void connectMqttManagers() {
        Context context = NBApplication.getInstance();
        // Quotation and NewStart share the stare server address, NewLive and Live share the main
        // MQTT address, and the launcher uses its own address.
        connect(QuotationConnectionManager.getInstance(), context, ServerType.MQTT_STARE);
        connect(NewStartConnectionManager.getInstance(), context, ServerType.MQTT_STARE);
        connect(NewLiveConnectionManager.getInstance(), context, ServerType.MQTT);
        connect(LiveConnectionManager.getInstance(), context, ServerType.MQTT);
        connect(LauncherConnectionManager.getInstance(), context, ServerType.MQTT_LAUNCHER);
        // Goes through the same steps as connect(): it is skipped when already connected or when
        // no address is configured.
        StareConnectionManager stare = StareConnectionManager.getInstance();
        if (!stare.isConnect()) {
            String url = mqttUrl(ServerType.MQTT_STARE);
            if (!TextUtils.isEmpty(url)) {
                stare.init(context, url);
                stare.connect();
            }
        }
    }

    private static void connect(CommonConnectionManager manager, Context context, ServerType type) {
        // A connected manager is left alone, so repeat calls do not re-initialize live
        // connections.
        if (manager.isConnect()) {
            return;
        }
        String url = mqttUrl(type);
        // With no address for the type (null or empty), the manager is neither initialized nor
        // connected.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        manager.init(context, url);
        manager.connect();
    }

    private static String mqttUrl(ServerType type) {
        String url = ServerConfig.getDomain(false).get(type);
        // The configured host is rewritten by the app's domain manager and then passed through
        // LocalServer.mqtt. A missing entry yields null, which callers treat as no address.
        return url == null ? null : LocalServer.mqtt(app.domain.DomainManager.rewriteDomain(url));
    }

    /** Starts the quote SDK off the main thread. */
    public synchronized void initSdkAsync(final Context context) {
        if (sdkAsyncStarted) {
            return;
        }
        sdkAsyncStarted = true;
        final Context appContext = context.getApplicationContext();
        executor.execute(() -> {
            try {
                QuoteSdkInitializer.initQuoteSdk(appContext);
            } catch (Exception e) {
                Logger.errorWithThrowable("initSdkAsync", e);
            }
        });
    }

    /** Feedback is started right before its screen opens. */
    public synchronized void initFeedback() {
        if (feedbackInitialized) {
            return;
        }
        feedbackInitialized = true;
        // The code carries no feedback app key or secret.
        FeedbackAPI.init(NBApplication.getInstance(), "", "");
        // The nickname is taken once, at the first init. A later change of user does not reach it
        // through this method.
        FeedbackAPI.setUserNick(UserHelper.getInstance().getUsername());
    }

    public void prepareFeedback() {
        // Delegates to initFeedback, so the same flag limits it to a single run.
        initFeedback();
    }

    private static String businessType() {
        UserHelper helper = UserHelper.getInstance();
        // Logged-out users and users without an attachment report an empty business type, as does
        // a null type below.
        if (!helper.isLogin() || helper.getUser().attachment == null) {
            return "";
        }
        String type = helper.getUser().attachment.businessType;
        return type == null ? "" : type;
    }

    private static String versionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
