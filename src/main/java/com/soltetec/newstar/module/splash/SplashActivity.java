/*
 * Runs the launch screen. Once the user protocol is agreed, it starts presenter loads and then
 * either routes a notification or push intent or asks the presenter for a promotion, which comes
 * back as a full-screen ad with a skip countdown. Two flags decide when the screen is left:
 * mainLaunched records that the main page was requested, and skipped records that leaving is
 * allowed. On API 23+, showMainPage only starts MainActivity once skipped is set by the end of the
 * splash animation or the countdown. Ad clicks are tracked, may pass a login check, and are then
 * routed by banner type and the user's state. EventBus handlers are live from onCreate until
 * onDestroy.
 */
package com.soltetec.newstar.module.splash;

import android.animation.Animator;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;
import com.bumptech.glide.load.DataSource;
import com.google.gson.Gson;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.main.PrivacyDialogActivity;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.getui.GetuiMessage;
import com.soltetec.newstar.provider.getui.PushIntentService;
import com.soltetec.newstar.provider.navigations.NuggetNavigationMessage;
import com.soltetec.newstar.provider.notification.NuggetNotificationMessage;
import com.soltetec.newstar.support.widget.CountdownView;
import com.nortevio.logutil.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.xinstall.XInstall;

import common.BooleanHolder;

import app.banner3.BannerPosition;
import app.calendar.TradingDayCalendar;
import app.data.GoBackActivityEvent;
import app.data.PhoneLoginEvent;
import app.ext.ViewExtKt;
import app.login.LoginCallback;
import app.login.LoginHelper;
import app.navigation.NavigationHelper;
import app.navigation.NuggetRouter;
import app.promo.UserActiveTracker;
import app.subpackage.SubpackageReporter;
import app.user.UserHelper;
import app.util.MmkvUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util2.BannerJumper;
import app.util2.ImageRecycler;
import app.util2.LoginGuardKt;
import app.util2.RemoteConfig;
import app.util2.SplashAdCache;
import app.util2.UserProtocolHelper;
import app.webview.WebViewActivityUtil;
import app.promo.AdClickHelper;
import app.dialog5.MessageDialog;
import deeplink.DeepLinkRouter;
import home.feed.WebLoginNavigator;
import grayscale.GrayscaleHelper;
import launcher.ActivityLauncher;
import privacy.agreement.PrivacyHelper;
import splash.LorroRixRepository;
import splash.SplashPresenter;
import splash.SplashView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;

/**
 * app启动界面
 *
 */
public class SplashActivity extends NBBaseActivity<SplashPresenter> implements
        SplashView, CountdownView.CountDownListener, View.OnClickListener {

    public ImageView adImageView;
    public View adClickView;
    public TextView bottomTipsView;

    /**
     * Passed only to WebLoginNavigator.open, on the path where no banner is set.
     */
    public int adPositionType = 8;

    /**
     * Created lazily in showPrivacyDialog and reused by later calls; its job is cancelled in
     * onDestroy.
     */
    public PrivacyHelper permissionHelper;
    /**
     * Carries the delayed notification routing posted by handleLaunchIntent; onDestroy clears it
     * so that routing cannot run after the activity is gone.
     */
    public Handler handler = new Handler();
    /**
     * Set by the animation end and by onCountdownFinish; on API 23+ showMainPage returns early
     * until this is true.
     */
    public boolean skipped = false;
    /**
     * Set on every showMainPage call and read only by the animation end listener, which repeats a
     * request that was deferred.
     */
    public boolean mainLaunched = false; // 已请求进入首页，动画结束后再跳转
    /**
     * Null until showBanner runs; the tracking code and openBannerAction have their own paths for
     * null.
     */
    public BannerData currentBanner = null;

    public CountdownView countdownView;
    public LottieAnimationView splashAnimView;
    /**
     * Kept next to the inherited presenter so that handleLaunchIntent can call loadPromotion on
     * it.
     */
    public SplashPresenter splashPresenter;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated first, because the startup path below can reach code that touches
        // countdownView, adImageView and adClickView.
        initViews();
        // Paired with the unregister in onDestroy; registration happens before the early finish
        // below, so that unregister still has something to remove.
        EventBus.getDefault().register(this);
        setupFullScreen();
        // Runs before the brought-to-front check, so the launch intent is recorded even when this
        // activity closes at once.
        XInstall.saveInfoAndByLauncherActivityAndIntent(SplashActivity.this, getIntent());
        // 被带到前台时直接关闭启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            finish();
            return;
        }

        // Agreed users start right away; others get the privacy flow, whose callback
        // continueAfterPermission resumes startup.
        if (UserProtocolHelper.isUserProtocolAgreed()) {
            onPermissionsGranted();
        } else {
            showPrivacyDialog(false, false);
        }
        // Applied on both paths, including while the privacy flow is still pending.
        GrayscaleHelper.apply(getWindow().getDecorView(), RemoteConfig.isBlackWhiteScreen(this));
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not replaced here, so a later handleLaunchIntent still reads the intent
        // from the first launch.
        if (!UserProtocolHelper.isUserProtocolAgreed()) {
            showPrivacyDialog(false, true);
        }
        XInstall.saveInfoAndByLauncherActivityAndIntent(this, intent);
    }

    @Override
    public SplashPresenter createPresenter() {
        // The returned instance is also stored in splashPresenter.
        return splashPresenter = new SplashPresenter(new LorroRixRepository(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations removes the transition when the screen leaves.
        overridePendingTransition(0, 0);
        // The countdown is stopped while paused and restarted in onResume; exposure tracking is
        // ended and started in the same pair, with currentBanner possibly null.
        if (countdownView != null) {
            countdownView.cancelCountdown();
        }
        presenter.trackBannerExposureEnd(currentBanner);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countdownView != null) {
            countdownView.startCountdown();
        }
        presenter.trackBannerExposureStart(currentBanner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK records the agreement before startup runs, so later
        // isUserProtocolAgreed checks pass.
        if (requestCode == PrivacyDialogActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            UserProtocolHelper.agreeUserProtocol(SplashActivity.this);
            onPermissionsGranted();
        } else if (requestCode == PrivacyDialogActivity.REQUEST_CODE
                && resultCode == PrivacyDialogActivity.RESULT_CODE) {
            // PrivacyDialogActivity's RESULT_CODE leads to a two-button dialog instead of startup.
            MessageDialog troubleDialog = new MessageDialog(this)
                    .setTitleText("温馨提示")
                    .setContentText(getString(R.string.dialog_tourist_hint))
                    .setLeftText("游客浏览")
                    .setRightText("去授权");
            // The left button opens the tourist home; the right button reopens the privacy flow.
            troubleDialog.setLeftListener(v -> onLoginClick(troubleDialog, v));
            troubleDialog.setRightListener(v -> onRefuseClick(troubleDialog, v));
            // Both calls block dismissal, so the user has to choose one of the two buttons.
            troubleDialog.setCancelable(false);
            troubleDialog.setCanceledOnTouchOutside(false);
            troubleDialog.show();
        } else if (requestCode == 16061) {
            handleIntentFlow();
        }
    }

    @SensorsDataInstrumented
    private void onLoginClick(MessageDialog troubleDialog, View v) {
        // The splash finishes after launching, so Back does not return to it.
        Intent intent = WebViewActivityUtil.buildTouristHomeIntent(this);
        startActivity(intent);
        troubleDialog.dismiss();
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRefuseClick(MessageDialog troubleDialog, View v) {
        // Uses the same arguments as onCreate's first privacy request.
        showPrivacyDialog(false, false);
        troubleDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        // Only the countdown view has this activity as its click listener, so a tap means a manual
        // skip (type "1"). On API 23+ it does not set skipped, so MainActivity waits for the
        // animation to end.
        if (v.getId() == R.id.cdv) {
            showMainPage();
            trackAdSkip("1");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onCountdownFinish() {
        // Type "2" marks an automatic skip. Detaching the listener stops further callbacks from
        // the view, and setting skipped lets showMainPage go ahead at once.
        trackAdSkip("2");
        if (countdownView != null) {
            countdownView.setCountDownListener(null);
        }
        skipped = true;
        showMainPage();
    }

    //埋点，type : 跳过广告状态[1-手动 2-自动跳过]
    public final void trackAdSkip(String type) {
        // Without a banner, every field stays an empty string; an automatic skip then sends title,
        // ad_id, url and position_type as "" and type "2".
        String id = "";
        String title = "";
        String link = "";
        String position = "";
        if (currentBanner != null) {
            id = String.valueOf(currentBanner.id);
            title = currentBanner.title;
            link = currentBanner.getLink();
            position = currentBanner.position;
        }
        SensorsBaseEvent.onEvent("click_advpic_pass", "title", title, "ad_id", id, "url", link, "type", type,
                "position_type", position);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the delayed
        // notification routing.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        getWindow().setBackgroundDrawable(null);
        // Releases the ad image held by the view.
        ImageRecycler.recycleImageView(adImageView);
        TradingDayCalendar.cancelPendingRequest();
        // Null when the privacy flow never started, for example after the early finish in
        // onCreate.
        if (permissionHelper != null) {
            permissionHelper.cancelJob();
        }
    }

    public final void initViews() {
        setContentView(R.layout.activity_splash);
        countdownView = findViewById(R.id.cdv);
        splashAnimView = findViewById(R.id.splashAnimator);
        // The listener is set again in showBanner, because onCountdownFinish clears it.
        countdownView.setCountDownListener(this);
        countdownView.setOnClickListener(this);
        adImageView = findViewById(R.id.iv_advertise);
        bottomTipsView = findViewById(R.id.tv_bottom_tips);
        // Must run before showBanner, which binds the click to adClickView, and before
        // loadAdImage, which shows it.
        adjustAdClickMargin();
        // On API 23+ a Lottie animation plays and leaving waits for it to end; on older versions a
        // static image is shown and showMainPage does not wait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bottomTipsView.setVisibility(View.VISIBLE);
            splashAnimView.setAnimation("splash_animator.json");
            splashAnimView.playAnimation();
            splashAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Allows leaving, then repeats showMainPage only if it was already requested;
                    // if it was not, a later call goes through directly.
                    skipped = true;
                    if (skipped && mainLaunched) {
                        showMainPage();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            bottomTipsView.setVisibility(View.GONE);
            GlideRequestManagers.getRequestManager(this).load(R.mipmap.bg_splash).into(adImageView);
        }
    }

    public final void setupFullScreen() {
        StatusBarUtils.setTransparentStatusBar(this);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The OR keeps the window flags that are already set.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    /**
     * Reached from continueStartup and from the result for request code 16061.
     */
    public void handleIntentFlow() {
        handleLaunchIntent();
    }

    public final void onPermissionsGranted() {
        // Intent handling is not called here directly; it is reached through the privacy helper's
        // callback continueAfterPermission.
        UserProtocolHelper.onSplashCreate(this);
        showStartupGuide();
        showPrivacyDialog(false, true);
        // Results come back through showJoinStatus and showIxreVikStatus.
        bindPresenter();
        TradingDayCalendar.showCalendarForToday(this);
    }

    // 根据协议授权情况展示隐私政策弹框
    public final void showPrivacyDialog(Boolean a, Boolean b) {
        // Built once, so the callback passed on the first call stays in use for later calls.
        if (permissionHelper == null) {
            permissionHelper = new PrivacyHelper(this, this::continueAfterPermission);
        }
        permissionHelper.fetchPrivacyInfo(a, b);
    }

    /**
     * Returns null for the Unit result the Kotlin callback type requires.
     */
    private Unit continueAfterPermission() {
        continueStartup();
        return null;
    }

    public final void continueStartup() {
        handleIntentFlow();
    }
    public final void bindPresenter() {
        presenter.loadJoinStatus(this);
        presenter.loadIxreVikTime(this);
    }



    @Override
    public void showDefaultImage() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(this::showBannerOrSkip);
    }

    private void showBannerOrSkip() {
        // A cached splash with an image is shown as a banner; without one, the screen moves on to
        // the main page.
        BannerData splash = SplashAdCache.getSplash();
        if (splash != null && splash.hasImage()) {
            showBanner(splash);
        } else {
            showMainPage();
        }
    }

    /**
     * 显示导流广告
     *
     * @param banner 广告数据
     */
    @Override
    public void showBanner(BannerData banner) {
        // Assigned before the early return, so a banner arriving during a running countdown still
        // becomes the click and tracking target while the views stay as they are.
        currentBanner = banner;
        // 倒计时进行中则不再处理
        if (countdownView != null) {
            if (countdownView.getIsCoundDowning())
                return;
        }
        String skipTime = banner.skipTime;
        // skipTime "5" gives the tip "5s" and a 5000 ms countdown; "0", a negative value or text
        // that fails to parse leaves time at 0, so only "跳过" is shown and no countdown starts.
        if (!TextUtils.isEmpty(skipTime)) {
            int time = 0;
            try {
                time = Integer.parseInt(skipTime);
            } catch (NumberFormatException e) {
                // do nothing
            }
            if (time > 0) {
                countdownView.setTip(time + "s");
                countdownView.setCountDownTime(time * 1000);
                countdownView.startCountdown();
            } else {
                countdownView.setTip("跳过");
            }
        } else {
            countdownView.setTip("跳过");
        }
        countdownView.setVisibility(View.VISIBLE);
        // The countdown view itself is made visible just above.
        countdownView.setCountVisible(View.GONE);
        countdownView.setCountDownListener(this);
        // The click area stays hidden until loadAdImage's listener reports the image ready.
        loadAdImage(banner);
        // 设置广告点击事件
        AdClickHelper.bindAdClick(this, adClickView, () -> launchAdFlow());
    }

    // 广告点击后的流程：埋点 → 登录拦截 → 执行跳转
    private Unit launchAdFlow() {
        checkLoginThenOpenBanner();
        return null;
    }

    public final void checkLoginThenOpenBanner() {
        // Tracking runs before the null check below.
        trackAdClick(currentBanner);
        if (currentBanner == null) {
            // With no banner, openBannerAction falls back to WebLoginNavigator.
            openBannerAction();
            return;
        }
        // A cancelled login does nothing, so the splash stays on screen.
        if (currentBanner.needLogin()) {
            LoginHelper.requireLoginForResult(SplashActivity.this, BannerPosition.KAIPING_QDYXT.value, new LoginCallback() {
                @Override
                public void onSuccess(Instrumentation.ActivityResult result) {
                    handleBannerAction();
                }

                @Override
                public void onCancel() {
                }
            });

        } else {
            handleBannerAction();
        }
    }

    public final void handleBannerAction() {
        // Official banners always open through BannerJumper. For others, users with
        // hasInvestWechat send mini-programs to handleAdClick, open links through BannerJumper,
        // and go to the main page when there is no link; other users go through handleBannerClick.
        if (currentBanner.isOfficial()) {
            BannerJumper.open(currentBanner, SplashActivity.this, BannerPosition.KAIPING_QDYXT.value);
        } else {
            if (UserHelper.getInstance().hasInvestWechat()) {
                if (currentBanner.isMiniProgram()) {
                    handleAdClick(currentBanner.needLogin(), currentBanner.newsUrlType);
                } else {
                    if (!TextUtils.isEmpty(currentBanner.getLink())) {
                        dismissMiniProgramIfNeeded();
                        BannerJumper.open(currentBanner, SplashActivity.this, BannerPosition.KAIPING_QDYXT.value);
                    } else {
                        showMainPage();
                    }
                }
            } else {
                handleBannerClick(currentBanner, currentBanner.needLogin());
            }
        }
    }

    public final void openBannerAction() {
        // BannerJumper runs first, then the mini-program report.
        if (currentBanner != null) {
            BannerJumper.open(currentBanner, SplashActivity.this, BannerPosition.KAIPING_QDYXT.value);
            dismissMiniProgramIfNeeded();
        } else {
            UserActiveTracker.reportClickMarketingJumpMini(this);
            WebLoginNavigator.open(this, adPositionType, BannerPosition.KAIPING_QDYXT.value);
        }
    }

    public final void dismissMiniProgramIfNeeded() {
        // Only sends a report when the banner's link is a mini-program link; no view changes.
        if (null != currentBanner && currentBanner.isMiniprogramLink()) {
            UserActiveTracker.reportClickMarketingJumpMini(this);
        }
    }

    public final void handleBannerClick(BannerData banner, boolean hasLoginUrl) {
        if (banner.isMiniProgram()) {
            handleAdClick(hasLoginUrl, banner.newsUrlType);
        } else {
            // After navigating to a link the splash finishes; an empty link goes to the main page.
            if (!TextUtils.isEmpty(banner.getLink())) {
                dismissMiniProgramIfNeeded();
                NavigationHelper.navigate(SplashActivity.this, banner.getLink(), BannerPosition.KAIPING_QDYXT.value);
                finish();
            } else {
                showMainPage();
            }
        }
    }

    public final void handleAdClick(boolean hasLoginUrl, String newsUrlType) {
        // When hasLoginUrl is true, the user is logged out and password-free login is on, only the
        // login page opens; every other branch reaches openBannerAction.
        if (hasLoginUrl) {
            if (UserHelper.getInstance().isLogin()) {
                openBannerAfterCheck(0);
            } else {
                if (RemoteConfig.isPasswordFreeOn(NBApplication.getInstance())) {
                    LoginGuardKt.openLoginPage(this, "click_advpic");
                } else {
                    openBannerAfterCheck(1);
                }
            }
        } else {
            openBannerAfterCheck(0);
        }
    }

    public final void openBannerAfterCheck(int isLoginClick) {
        openBannerAction();
    }


    //改变广告点击view的位置
    public final void adjustAdClickMargin() {
        adClickView = findViewById(R.id.v_click_advertise);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adClickView.getLayoutParams();
        // The bottom margin is 14.9% of the screen height, truncated: a 2000 px screen gives 298
        // px.
        layoutParams.bottomMargin = (int) (ScreenUtils.getScreenHeight(this) * 0.149f);
        adClickView.setLayoutParams(layoutParams);
    }

    public final void loadAdImage(BannerData banner) {
        // Skips the Glide request for an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        bottomTipsView.setVisibility(View.GONE);
        GlideRequestManagers.getRequestManager(this).load(banner.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                     Target<Drawable> target, boolean isFirstResource) {
                        // A failed load leaves for the main page; returning true stops Glide from
                        // calling the target, so the error placeholder is not set.
                        showMainPage();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into adImageView; exposure
                        // tracking starts only once the image is ready.
                        setAdClickVisible(true);
                        presenter.trackBannerExposureStart(banner);
                        return false;
                    }
                }).override(1920, 1080).error(R.mipmap.default_splash_image).into(adImageView);
    }

    @Override
    public void showMainPage() {
        // Example on API 23+: a manual skip before the animation ends sets mainLaunched but
        // returns; the animation end then sets skipped and calls this again, which starts
        // MainActivity. Below API 23 it starts at once.
        mainLaunched = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!skipped) {
                return;
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public final void showStartupGuide() {
        new SubpackageReporter(this).load();
    }

    public final void handleLaunchIntent() {
        Intent intent = getIntent();
        // Three routes: a notification flag, a push payload (only once the protocol is agreed), or
        // else the promotion load.
        if (intent != null && intent.getBooleanExtra("is_notification_navigation", false)) {
            // The extra is removed so that a later re-run of this method, for example after
            // request 16061, does not route again.
            intent.removeExtra("is_notification_navigation");
            handler.postDelayed(() -> routeNotificationIntent(intent), 1000);
        } else if (intent != null && intent.hasExtra("transmission_content") && UserProtocolHelper.isUserProtocolAgreed()) {
            try {
                String body = intent.getStringExtra("transmission_content");
                // Parses the push JSON, builds a navigation message, and launches the target the
                // router resolves for it.
                GetuiMessage getuiMessage = new Gson().fromJson(body, GetuiMessage.class);
                NuggetNotificationMessage msg = PushIntentService.buildNotificationMessage(getuiMessage);
                Intent nt = new Intent();
                nt.putExtra(NuggetNavigationMessage.class.getSimpleName(), msg.navigation);
                ActivityLauncher.start(SplashActivity.this, NuggetRouter.getInstance().resolveTarget(SplashActivity.this, nt));
                JSONArray jsonArray = new JSONArray();
                GetuiMessage.CustomFieldsBean customField = getuiMessage.customFields;
                if (customField != null) {
                    List<String> labels = customField.label;
                    // Labels ["a","b"] become the JSON array ["a","b"]; null or empty labels leave
                    // it empty.
                    if (labels != null && labels.size() > 0) {
                        for (String label : customField.label) {
                            jsonArray.put(label);
                        }
                    }
                }
                trackPushMessage(getuiMessage, jsonArray, customField);
            } catch (Exception e) {
                // Only the exception message is logged; the finally block still closes the splash.
                Logger.debugWithTag("SplashActivity", e.getMessage());
            } finally {
                this.finish();
            }
        } else {
            splashPresenter.loadPromotion();
        }
    }

    private void routeNotificationIntent(Intent intent) {
        // App-scheme data is handed to MainActivity with the same intent; anything else goes
        // through NuggetRouter.
        if (DeepLinkRouter.isAppScheme(intent.getData())) {
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        } else {
            ActivityLauncher.start(this, NuggetRouter.getInstance().resolveTarget(this, intent));
        }
        finish();
    }

    public final void trackPushMessage(GetuiMessage getuiMessage, JSONArray jsonArray, GetuiMessage.CustomFieldsBean customField) {
        // Without custom fields, code is "" and type is "changgui".
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_push_message")
                .withParam("code", customField == null ? "" : customField.id)
                .withParam("title", getuiMessage.title)
                .withParam("type", customField == null ? "changgui" : customField.messageType)
                .withParam("tag", jsonArray)
                .track();
    }

    @Subscribe
    public void goHomeEvent(GoBackActivityEvent goBackActivityEvent) {
        // Starts MainActivity directly, without the skipped check in showMainPage.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Subscribe
    public void onLoginEvent(final BooleanHolder event) {
        // A null or disabled event is ignored.
        if (event != null && event.enabled) {
            if (UserHelper.getInstance().hasInvestWechat()) {
                showMainPage();
            } else {
                openBannerAction();
            }
        }
    }

    @Subscribe
    public void onPhoneLoginEvent(final PhoneLoginEvent event) {
        if (event != null && event.success) {
            if (UserHelper.getInstance().hasInvestWechat()) {
                showMainPage();
            } else {
                openBannerAction();
            }
        } else {
            // A failed or null login event still opens the banner action.
            openBannerAfterCheck(1);
        }
    }

    @Override
    public void showJoinStatus(Boolean joinIxreVikStatus) {
        // Stored in the MMKV file "mmkv_file_name_game" under "has_apply_game".
        MmkvUtils.putBoolean2("mmkv_file_name_game", "has_apply_game", joinIxreVikStatus);
    }

    @Override
    public void showIxreVikStatus(Boolean hasIxreVikStatus, String errorMessage) {
        // Only the flag is stored, under "simulate_game_time" in the same file.
        MmkvUtils.putBoolean2("mmkv_file_name_game", "simulate_game_time", hasIxreVikStatus);
    }

    public final void setAdClickVisible(boolean visible) {
        ViewExtKt.setVisibleWhen(adClickView, visible);
    }


    public final void trackAdClick(BannerData banner) {
        // Sends the click event with the banner's id, link and position, then records the click
        // through BannerTrackEventKt.
        SensorsBaseEvent.onEvent("click_advpic", "title", banner.title,
                "ad_id", String.valueOf(banner.id), "url", banner.getLink(), "position_type", banner.position);
        BannerTrackEventKt.trackClickAd(banner, "", "1");
    }


}
