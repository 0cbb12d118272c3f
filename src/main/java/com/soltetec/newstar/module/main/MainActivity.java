/*
 * Runs the app's main screen: a bottom tab bar plus a FragmentSwitcher that shows one fragment per
 * tab, chosen by index. onCreate reads the remote tab configuration and moves the static tab
 * indices when a promotion tab is shown. It then builds the bar and the fragments in a matching
 * order and starts the version, game-time, banner and stare-message checks. Bar clicks, intents
 * (parseIntentTabs, then selectTabFromIntent) and EventBus TabSwitchEvent all reach selectTab,
 * with currentTab, childTab and newsChildTab carrying the wanted tab and sub-tab between the
 * steps. The presenter answers through the HomePopupView methods, which chain the update dialog,
 * the push-settings prompt, the permission dialog and the banner popup.
 */
package com.soltetec.newstar.module.main;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.bumptech.glide.load.DecodeFormat;
import com.google.gson.Gson;
import com.soltetec.dynamicdomain.DomainManager;
import com.soltetec.newstar.base.support.lottile.NewLottieAnimationView;
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.SophixPatchManager;
import com.soltetec.newstar.module.headline.publisher.EmptyContentFragment;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity;
import com.soltetec.newstar.module.headline.tab.HeadlineTab;
import com.soltetec.newstar.module.home.HomeTabView;
import com.soltetec.newstar.module.home.RecommendFragment;
import com.soltetec.newstar.module.home.WechatOnceMessageDialogFragment;
import com.soltetec.newstar.module.home.data.HomeBottomTab;
import com.soltetec.newstar.module.home.main.NewHomeFragment;
import com.soltetec.newstar.module.me.home.MeFragment;
import com.soltetec.newstar.module.quote.optional.OptionalFragment;
import com.soltetec.newstar.module.quote.quote.quotelist.QuoteListFragment;
import com.soltetec.newstar.module.select.NewSelectStockFragment;
import com.soltetec.newstar.module.simulateStock.fragment.RenteNoFragment;
import com.soltetec.newstar.module.webview.data.WebDataType;
import com.soltetec.newstar.module.webview.data.WebViewData;
import com.soltetec.newstar.module.webview.x5.WebViewX5Fragment;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.provider.permission.PermissionRequester;
import com.soltetec.newstar.support.widget.GuideView;
import com.sina.ggt.httpprovider.data.AdviserWechat;
import com.sina.ggt.httpprovider.data.AppNewVersion;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.JumpData;
import com.sina.ggt.httpprovider.data.event.TokenExpireEvent;
import com.sina.ggt.httpprovider.data.stare.StareMarketModel;
import com.sina.ggt.mqttprovider.listener.StareMessageListener;
import com.sina.ggt.mqttprovider.stare.StareConnectionApi;
import com.sina.ggt.mqttprovider.stare.StareSubscription;
import com.sina.ggt.sensorsdata.MyOptionalEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.xinstall.XInstall;

import app.activity.ActivityStack;
import app.data.ExitFullScreenEvent;
import app.data.HeadlineRefreshEvent;
import event.NetworkConnectEvent;
import app.data.TabSwitchEvent;
import appevent.WechatMessageEvent;
import appevent.WxPageChangeEvent;
import app.banner3.BannerPosition;
import app.live.ResourceTimeCache;
import database.RealmManager;
import app.dialog7.AdvertisementDialog;
import app.dialog7.PushSettingDialog;
import download.AppUpdateDownloader;
import app.dialog8.GlobalFlag;
import app.base.arch.FragmentSwitcher;
import app.util2.BannerJumper;
import app.util2.PermissionChecker;
import app.util2.RemoteConfig;
import home.feed.StockBannerLoader;
import home.feed.WebLoginNavigator;
import app.core.HomePopupPresenter;
import app.core.HomePopupView;
import app.core.PopupRepository;
import app.core.StarePushManager;
import app.core.UpdateDialog;
import app.core.UpdateHelper;
import app.core.UpdateInitializer;
import app.imageloader.ImageLoader2;
import app.banner2.BannerManager;
import app.keyvalue.DefaultKeyValueStore;
import subscriber.ApiSubscriber;
import network.SessionManager;
import common.OptionalGroupsUpdatedEvent;
import common.PositionHolder;
import common.BooleanHolder;
import common.SelectedHolder;
import app.optional.OptionalGroupViewModel2;
import app.permission.dialog.DevicePermissionDialog;
import permissionrequest.PermissionRequestBuilder;
import app.liveroom.player.LivePlayerManager;
import app.reddot.RedDotManager;
import statusbar.StatusBarHelper;
import app.promo.UserActiveTracker;
import app.message3.UnreadCleanEvent;
import app.user.UserHelper;
import app.util.MmkvUtils;
import network.NetworkUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.ext.ViewExtKt;
import wakeup.XInstallCallback;
import wakeupdata.WakeUpData;
import kotlin.Unit;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends NBBaseActivity<HomePopupPresenter> implements HomePopupView, GuideView.OnFinishListener, View.OnClickListener {
    /**
     * Static tab positions, shared by every instance for the life of the process; NEWS_TAB_INDEX
     * stays 1, while updateTabIndices rewrites OPTIONAL, QUOTE, MINE and CONFIG so they match the
     * order initFragments adds fragments in.
     */
    public static int NEWS_TAB_INDEX = 1;
    public static int OPTIONAL_TAB_INDEX = 2;
    public static int QUOTE_TAB_INDEX = 3;
    public static int MINE_TAB_INDEX = 4;
    public static int ALT_MINE_TAB_INDEX = 4;
    public static int GAME_TAB_INDEX = -1;
    /**
     * -1 means no config tab; in promotion mode updateTabIndices sets it to 2, the slot of the
     * WebViewX5Fragment.
     */
    public static int CONFIG_TAB_INDEX = -1;
    /**
     * Fragment positions in the switcher follow the order of addFragment calls in initFragments,
     * so every index passed to selectTab or getFragment relies on that order.
     */
    public FragmentSwitcher fragmentSwitcher;
    public AdvertisementDialog bannerDialog;
    public HomePopupPresenter homePopupPresenter;

    public NewHomeFragment homeFragment;
    public WebViewX5Fragment webViewFragment;
    public RelativeLayout refreshLayout;
    public LottieAnimationView refreshAnimation;

    /**
     * Passed both to PermissionRequestBuilder and to PermissionRequester, so the runtime request
     * and the follow-up helper deal with the same permission list.
     */
    public final String[] requiredPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * Set from the intent in onCreate and cleared on the first onPageResume, so the permission
     * dialog is offered at most once per activity instance.
     */
    public boolean needCheckPermissions;
    public PermissionRequester permissionHelper;

    /**
     * True while the refresh Lottie animation is running: onAnimationStart sets it and
     * onAnimationEnd clears it. onMessageCountChanged leaves the refresh area alone while it is
     * true.
     */
    public boolean isAnimateEnd = false;
    public RelativeLayout simulateTabContainer;
    public LinearLayout promotionTabContainer;
    public ImageView simulateGameImage;
    public ImageView spreadImage;
    public TextView spreadText;
    public HomeBottomTab bottomTab;
    public MarketIndexView marketIndexView;
    public NewLottieAnimationView spreadAnimation;
    /**
     * 是否有新的消息
     */
    public boolean hasNewMessage = false;
    /**
     * currentTab indexes fragmentSwitcher; childTab is a sub-tab code read by selectTab, with -1
     * meaning none; newsChildTab is handed to NewHomeFragment.selectNewsType when tab 0 is
     * selected.
     */
    public int currentTab = 0;
    public int childTab = 0;
    public String newsChildTab = "main_news";
    public boolean simulateMode = false;
    public BannerData spreadBanner;
    /**
     * Remote flag applied to the status bar light mode only while the home tab is shown; every
     * other tab gets false.
     */
    public boolean lightSpreadEffective = false;
    public StareSubscription stareSubscription;
    /**
     * Created while the activity is built, so posted jumps run on that thread; onDestroy removes
     * all its pending callbacks.
     */
    public Handler mainHandler = new Handler();
    /**
     * Counts onPageResume calls so that the permission or guide prompt runs on the first one only.
     */
    public int resumeCount = 0;

    /**
     * Puts the extras that parseIntentTabs reads. For example, startWithTab(ctx, 2, 302) in normal
     * mode opens the optional tab (index 2), and selectTab forwards 302 to
     * handleIndexOffsetChanged(1, 302).
     */
    public static void startWithTab(Context context, int tabIndex, int childTabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selected_tab", tabIndex);
        intent.putExtra("selected_child_tab", childTabIndex);
        context.startActivity(intent);
    }

    /**
     * Same as startWithTab, with a news sub-tab string added; it takes effect only when the
     * resolved tab is 0.
     */
    public static void startWithNewsTab(Context context, int tabIndex, int childTabIndex, String newsChildTab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("selected_tab", tabIndex);
        intent.putExtra("selected_child_tab", childTabIndex);
        intent.putExtra("selected_news_child_tab", newsChildTab);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts DomainManager before any of the checks below.
        DomainManager.Companion.getInstance().start();

        // Both remote values are read before the tab work below: isPromotionTabShown, initView and
        // initFragments use bottomTab, and the final setLightMode uses lightSpreadEffective.
        lightSpreadEffective = RemoteConfig.isBlackWhiteScreen(this);
        bottomTab = RemoteConfig.getHomeBottomTab(this);
        UserActiveTracker.reportHome(this);
        try {
            // Indices are shifted before parseIntentTabs and initFragments run, so an intent
            // action that maps to OPTIONAL_TAB_INDEX gets the shifted value, e.g. 3 instead of 2.
            if (isPromotionTabShown()) {
                updateTabIndices(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered before the views and fragments exist; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        NBApplication.pid = getTaskId();
        position = "main";
        // Order matters: initView must come before initFragments, whose last step calls selectTab
        // and uses promotionTabContainer and refreshLayout. parseIntentTabs must also come before
        // initFragments, since it sets the currentTab that is selected there.
        initView();
        // Uses homePopupPresenter, the field that createPresenter assigns.
        checkAppVersion();
        AppInitializer.getInstance().initSdkAsync(getApplicationContext());
        parseIntentTabs(getIntent());
        initFragments(savedInstanceState);
        checkSimulateGame();
        clearStarePushFlag();
        loadBanners();
        subscribeStare();
        // Checks the launch intent for XInstall wake-up parameters; onNewIntent repeats this for
        // intents delivered later.
        handleXinstallWakeUp(getIntent());
        initTracking();
        // Only read here; the dialog itself waits for the first onPageResume.
        needCheckPermissions = getIntent().getBooleanExtra("key_check_device_permissions", false);
        UpdateInitializer.init();
        StatusBarHelper.setLightMode(getWindow().getDecorView(), lightSpreadEffective);
        BannerManager.preloadAll();
    }

    @Override
    public void findTitleBar() {
        // Do nothing
    }

    @Override
    public HomePopupPresenter createPresenter() {
        // Kept in a field: the version, game-time and banner checks call this same instance.
        return homePopupPresenter = new HomePopupPresenter(new PopupRepository(), this);
    }

    @Override
    public boolean isBackInterceptEnabled() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void handleBack() {
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE request is caught; any other orientation
        // value falls through to the normal back handling.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏时发送退出全屏事件
            EventBus.getDefault().post(new ExitFullScreenEvent());
        } else {
            super.handleBack();
        }
    }

    @Override
    public boolean isBannerEnabled() {
        // Banners are allowed only while the fragment at index 0 (home) is current.
        return fragmentSwitcher.getCurrentIndex() == 0;
    }

    /**
     * Passed to DevicePermissionDialog as the confirm action; it returns null as its Unit value.
     */
    private Unit onRequestPermissionAction() {
        requestPermissions();
        return null;
    }

    /**
     * Passed as the dialog's second action; it does nothing.
     */
    public static Unit noOpAction() {
        return null;
    }

    /**
     * Called by NewHomeFragment with a message count; any count above 0 marks new messages. While
     * the refresh animation runs, the view is not touched, because onAnimationEnd hides the area
     * and clears the flag itself.
     */
    private Unit onMessageCountChanged(Integer count) {
        hasNewMessage = count > 0;
        if (!isAnimateEnd) {
            ViewExtKt.setVisibleWhen(refreshLayout, hasNewMessage);
            refreshAnimation.cancelAnimation();
        }
        return null;
    }

    /**
     * Add order fixes the indices. Normal mode gives 0 home, 1 stock selection, 2 optional, 3
     * quote, 4 me. With the promotion web tab it gives 2 web, 3 optional, 4 quote, 5 me, which is
     * what updateTabIndices(true) assigns.
     */
    public final void initFragments(Bundle savedInstanceState) {
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), com.hyphenate.im.R.id.fl_container);

        // 初始化首页Fragment
        homeFragment = new NewHomeFragment();
        // The listener feeds onMessageCountChanged, which drives the refresh badge area of the
        // home tab.
        homeFragment.setMessageCountListener(this::onMessageCountChanged);
        fragmentSwitcher.addFragment(homeFragment, NewHomeFragment.class.getSimpleName());

        // 初始化选股Fragment
        fragmentSwitcher.addFragment(new NewSelectStockFragment(), NewSelectStockFragment.class.getSimpleName());

        // 模拟模式的fragment
        if (simulateMode) {
            fragmentSwitcher.addFragment(new RenteNoFragment(), RenteNoFragment.class.getSimpleName());
        }

        // 推广tab对应的空内容fragment
        if (spreadBanner != null) {
            fragmentSwitcher.addFragment(new EmptyContentFragment(), EmptyContentFragment.class.getSimpleName());
        }

        // 创建并保存WebViewX5Fragment的引用
        if (isPromotionTabShown()) {
            // The web tab loads bottomTab's jump URL with its toolbar shown; the fragment is kept
            // in a field so onConfigTabClick can restore that toolbar later.
            WebViewData webViewData = new WebViewData.Builder(WebDataType.LOAD_FROM_URL, bottomTab.getJumpUrl())
                    .setShowWebViewFragmentToolBar(true).build();
            webViewFragment = WebViewX5Fragment.newInstance(webViewData);
            fragmentSwitcher.addFragment(webViewFragment, WebViewX5Fragment.class.getSimpleName());
        }

        // 初始化自选Fragment
        fragmentSwitcher.addFragment(new OptionalAndQuoteFragment(), OptionalAndQuoteFragment.class.getSimpleName());

        // 初始化行情Fragment
        fragmentSwitcher.addFragment(new QuoteListFragment(), QuoteListFragment.class.getSimpleName());

        MeFragment meFragment = MeFragment.newInstance(false);
        fragmentSwitcher.addFragment(meFragment, MeFragment.class.getSimpleName());

        // Extras are passed only on a fresh start, not when state is being restored; currentTab
        // was already set by parseIntentTabs.
        selectTabFromIntent(currentTab, savedInstanceState == null ? getIntent().getExtras() : null);
    }

    public final void loadBanners() {
        new StockBannerLoader().getBanners().subscribe(new ApiSubscriber<List<BannerData>>() {
            @Override
            public void onNext(List<BannerData> data) {

            }
        });
    }

    /**
     * 弹出更新对话框
     *
     * @param latestVersion 最新的版本
     */
    public final void showUpdateDialog2(final AppNewVersion latestVersion) {
        // The dialog's download action calls onUpdateDownload, which checks the URL before
        // downloading.
        UpdateDialog dialog = new UpdateDialog(this, latestVersion, () -> onUpdateDownload(latestVersion));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //不能强制更新则保存该版本号
        if (!latestVersion.canForce()) {
            UpdateHelper.saveIgnoredVersion(latestVersion.getVersion());
        }
        dialog.show();
        // The listener is attached after show and runs checkPushSettings, so the push prompt comes
        // after the update dialog closes.
        dialog.setOnDismissListener(this::onUpdateDialogDismiss);
    }

    /**
     * A null version or an empty download URL shows an error toast instead of starting
     * AppUpdateDownloader; the launcher icon is passed to the downloader.
     */
    private Unit onUpdateDownload(AppNewVersion latestVersion) {
        if (latestVersion == null || TextUtils.isEmpty(latestVersion.getDownloadUrl())) {
            ToastUtil.showToast("\u4e0b\u8f7d\u5931\u8d25");
        } else {
            AppUpdateDownloader.download(this, latestVersion.getDownloadUrl(), R.mipmap.ic_launcher);
        }
        return null;
    }

    /**
     * 更新对话框关闭后检查通知设置
     *
     * @param dialog 更新对话框
     */
    private void onUpdateDialogDismiss(DialogInterface dialog) {
        checkPushSettings();
    }


    @Override
    public void showUpdateDialog(AppNewVersion appVersion) {
        showUpdateDialog2(appVersion);
    }

    @Override
    public void showBanner(BannerData data) {
        bannerDialog = new AdvertisementDialog(this, data);
        bannerDialog.setListener(new AdvertisementDialog.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdDismiss() {
                trackPopupClose();
                bannerDialog = null;
            }

            @Override
            public void onAdCleared() {
                // For a banner that has an image and is a mini-program or mini-program link, a
                // popup click to a mini program is reported before the banner is opened.
                if (data != null && data.hasImage() && (data.isMiniProgram() || data.isMiniprogramLink())) {
                    showFloatingAd();
                }
                BannerJumper.openBanner(data, MainActivity.this, "tanping", BannerPosition.BANNER_POPUP.value);
                trackBannerClick(data);
            }

            @Override
            public void onAdLoadFailed() {

            }

        });
        bannerDialog.setUrl(data.getImageUrl());
        // enqueue shows the dialog, as the inline note says; the image URL is set just before it.
        bannerDialog.enqueue(); //显示广告

    }

    @Override
    public void showNoUpdate() {
        checkPushSettings();
    }

    @Override
    public void onFinish(String key) {
        MmkvUtils.putBoolean2(getPackageName(), key, false);
    }

    public final void initTracking() {
        // Despite its name, this method loads a patch: SophixPatchManager checks for one and loads
        // it for this activity.
        new SophixPatchManager().checkAndLoadPatch(this);
    }

    public final void checkAppVersion() {
        // Sends a fixed version string to the presenter; its answer comes back through
        // showUpdateDialog or showNoUpdate on this activity.
        homePopupPresenter.checkAppVersion("5.19.4");
    }

    public final void checkPushSettings() {
        // The push guide is considered only when notifications are off for the app.
        if (!NetworkUtils.isNotificationEnabled(this)) {
            showPushGuide();
        }
    }

    public final void showPermissionDialog() {
        // Without phone permission, the device permission dialog runs onRequestPermissionAction on
        // confirm and does nothing on the other action; with it granted, the flow goes straight to
        // showWechatGuide.
        if (!PermissionChecker.INSTANCE.hasPhonePermission(this)) {
            new DevicePermissionDialog(this, this::onRequestPermissionAction, MainActivity::noOpAction).show();
        } else {
            showWechatGuide();
        }
    }


    @Override
    public void onPageResume() {
        resumeCount += 1;
        if (resumeCount > 1) {
            return;
        }
        if (needCheckPermissions) {
            needCheckPermissions = false;
            showPermissionDialog();
        } else {
            showWechatGuide();
        }
    }

    /**
     * 显示推送设置提示框
     */
    public final void showPushGuide() {
        // The dialog is shown only while this stored flag is false; the flag is not written in
        // this class.
        boolean hasAlreadyDialog = MmkvUtils.getBooleanOrDefault("mmkv_setting_file", "push_setting_file_name_key", false);
        if (!hasAlreadyDialog) {
            PushSettingDialog dialog = new PushSettingDialog(this);
            dialog.enqueue();
        }

    }

    /**
     * With an intent, the missing extras default to tab 0 and child tab -1. The news child tab can
     * come back null, which selectTab skips through its isEmpty check. A null intent keeps
     * currentTab and resets only the sub-tabs.
     */
    public final void parseIntentTabs(Intent intentData) {
        int defaultChildTab = -1;
        String defaultNewsTab = "main_news";

        if (intentData != null) {
            currentTab = intentData.getIntExtra("selected_tab", 0);
            childTab = intentData.getIntExtra("selected_child_tab", defaultChildTab);
            newsChildTab = intentData.getStringExtra("selected_news_child_tab");

            String action = intentData.getAction();
            // A known action overrides the selected_tab extra. For example, "optional_quotation"
            // gives index 2 in normal mode or 3 in promotion mode, and "financial_news" also
            // resets the news sub-tab to "main_news".
            if (action != null) {
                switch (action) {
                    case "financial_news":
                        currentTab = 0;
                        newsChildTab = defaultNewsTab;
                        break;
                    case "optional_quotation":
                        currentTab = OPTIONAL_TAB_INDEX; // 自选
                        break;
                    case "category_stock":
                        currentTab = NEWS_TAB_INDEX;
                        break;
                    default:
                        break;
                }
            }
        } else {
            childTab = defaultChildTab;
            newsChildTab = defaultNewsTab;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Picks one of three bar layouts, simulate, promotion or default, and keeps references to the
     * views the tab code uses. In simulate mode refreshAnimation and refreshLayout are not
     * assigned, and marketIndexView is assigned only in the default layout.
     */
    public final void initView() {
        if (simulateMode) {
            simulateTabContainer = findViewById(R.id.ll_tab_container_simulate);
            simulateTabContainer.setVisibility(View.VISIBLE);
            simulateGameImage = (ImageView) simulateTabContainer.findViewById(R.id.img_simulate_game);
            this.findViewById(R.id.view_line).setVisibility(View.GONE);

            findViewById(R.id.rl_simulate).setOnClickListener(this);
            simulateTabContainer.findViewById(R.id.tv_home).setOnClickListener(this);
            simulateTabContainer.findViewById(R.id.tv_news).setOnClickListener(this);
            simulateTabContainer.findViewById(R.id.tv_optional).setOnClickListener(this);
            simulateTabContainer.findViewById(R.id.tv_quote).setOnClickListener(this);
        } else if (spreadBanner != null) {
            this.findViewById(R.id.view_line).setVisibility(View.GONE);
            promotionTabContainer = findViewById(R.id.ll_tab_container_promotion);
            promotionTabContainer.setVisibility(View.VISIBLE);
            refreshAnimation = promotionTabContainer.findViewById(R.id.iv_news_refresh);
            refreshLayout = promotionTabContainer.findViewById(R.id.rl_news_refresh);
            // The refresh badge area starts hidden; onMessageCountChanged and selectTab reveal it
            // when there are new messages.
            ViewExtKt.setGone(refreshLayout);
            spreadImage = (ImageView) findViewById(R.id.img_spread);
            spreadText = (TextView) findViewById(R.id.tv_spread);
            ViewExtKt.setVisibleWhen(findViewById(R.id.rl_spread), true);
            spreadText.setText(spreadBanner.title);
            ImageLoader2.INSTANCE.loadUrl(spreadBanner.getImageUrl(), spreadImage);
            promotionTabContainer.findViewById(R.id.rl_spread).setOnClickListener(this);
            promotionTabContainer.findViewById(R.id.tv_home).setOnClickListener(this);
            promotionTabContainer.findViewById(R.id.tv_news).setOnClickListener(this);
            promotionTabContainer.findViewById(R.id.tv_optional).setOnClickListener(this);
            promotionTabContainer.findViewById(R.id.tb_my).setOnClickListener(this);
        } else {
            this.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            promotionTabContainer = findViewById(com.hyphenate.im.R.id.ll_tab_container);
            promotionTabContainer.setVisibility(View.VISIBLE);
            refreshAnimation = promotionTabContainer.findViewById(R.id.iv_news_refresh);
            refreshLayout = promotionTabContainer.findViewById(R.id.rl_news_refresh);
            ViewExtKt.setGone(refreshLayout);
            marketIndexView = findViewById(R.id.indexView);
        }
        // Sets up the configurable bottom tab when remote config supplied one. The Lottie view
        // gets its animation URL but stays hidden until onClick plays it for the config tab, while
        // the static image shows the default icon. Any exception here is swallowed, so a bad
        // config leaves the tab as the layout defines it.
        try {
            RelativeLayout spreadLayout = findViewById(R.id.rl_spread);
            if (spreadLayout != null && bottomTab != null) {
                TextView textView = findViewById(R.id.tv_spread);
                spreadAnimation = findViewById(R.id.img_spread);
                AppCompatImageView imageView = findViewById(R.id.iv_unselect_open_account);
                ViewExtKt.setVisibleWhen(spreadAnimation, false);
                spreadAnimation.setAnimationFromUrl(bottomTab.getImageUrl());
                ViewExtKt.setVisibleWhen(spreadLayout, bottomTab.getShow());
                textView.setText(bottomTab.getTabTitle());
                ImageLoader2.INSTANCE.loadUrl(bottomTab.getDefaultImageUrl(), imageView);

            }
        } catch (Exception e) {
            //do nothing
        }
        // Listeners are attached again from the activity root; findViewById returns the first
        // matching view in the hierarchy, whichever container holds it.
        this.findViewById(R.id.rl_spread).setOnClickListener(this);
        this.findViewById(R.id.tv_home).setOnClickListener(this);
        this.findViewById(R.id.tv_news).setOnClickListener(this);
        this.findViewById(R.id.tv_optional).setOnClickListener(this);
        this.findViewById(R.id.tv_quote).setOnClickListener(this);
        this.findViewById(R.id.tb_my).setOnClickListener(this);

        // Tapping home while the badge shows starts this animation through refreshHomeFeed. When
        // it ends, the new-message state is cleared and the badge area is hidden.
        refreshAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimateEnd = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hasNewMessage = false;
                isAnimateEnd = false;
                refreshAnimation.cancelAnimation();
                refreshLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Asks the presenter for the game time only until the stored flag is set;
     * onNetworkConnectEvent and onSimulateGameClick check the same key.
     */
    public final void checkSimulateGame() {
        boolean hasReport = MmkvUtils.getBooleanOrDefault("mmkv_file_name_game", "simulate_game_time", false);
        if (!hasReport) {
            homePopupPresenter.checkSimulateGameTime(this);
        }
    }

    public final void updateTabIndices(boolean isInPromotionMode) {
        // NEWS_TAB_INDEX is not touched, so home and news stay at 0 and 1 in both modes.
        if (isInPromotionMode) {
            // 当存在推广tab时，所有的基础tab索引向后偏移1
            CONFIG_TAB_INDEX = 2;     // 配置tab在2
            OPTIONAL_TAB_INDEX = 3;   // 自选tab在3
            QUOTE_TAB_INDEX = 4;      // 行情tab在4
            MINE_TAB_INDEX = 5;       // 我的tab在5
        } else {
            // 正常情况下的索引
            OPTIONAL_TAB_INDEX = 2; // 自选
            QUOTE_TAB_INDEX = 3; // 行情
            MINE_TAB_INDEX = 4; // 我的
            CONFIG_TAB_INDEX = -1; // 不存在配置tab
        }
    }

    /**
     * The web tab is embedded only when bottomTab is present, set to show and set to open in the
     * page. Any exception while reading it counts as false.
     */
    public final boolean isPromotionTabShown() {
        try {
            return bottomTab != null && bottomTab.getShow() && bottomTab.isOpenInPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Reset on every click, so a sub-tab code from an earlier intent or event does not take
        // effect again in selectTab.
        childTab = -1;
        String clickTitle;
        switch (v.getId()) {
            case R.id.rl_spread:
                onConfigTabClick(CONFIG_TAB_INDEX);
                clickTitle = "config_tab";
                break;
            case R.id.tv_home:
                // Tapping home while already on home with the badge showing refreshes the feed
                // instead of reselecting the tab.
                if (currentTab == 0 && ViewExtKt.isVisible(refreshLayout)) {
                    refreshHomeFeed();
                    clickTitle = "main";
                } else {
                    selectTab(0);
                    clickTitle = "main";
                }
                break;
            case R.id.tv_news:
                selectTab(NEWS_TAB_INDEX);
                clickTitle = "headline";
                break;
            case R.id.tv_optional:
                selectTab(OPTIONAL_TAB_INDEX);
                clickTitle = "optional";
                break;
            case R.id.tv_quote:
                selectTab(QUOTE_TAB_INDEX);
                clickTitle = "market";
                break;
            case R.id.rl_simulate:
                onSimulateGameClick();
                // The simulate button runs both the game check and the config-tab action.
                onConfigTabClick(CONFIG_TAB_INDEX);
                clickTitle = "config_tab";
                break;
            case R.id.tb_my:
                selectTab(MINE_TAB_INDEX);
                clickTitle = "mine";
                break;
            default:
                clickTitle = "main";
                break;
        }
        // The click title becomes the page position and is sent as the "click_bar" event. It also
        // drives the steps below: the market index view hides only on the market tab, and the
        // config tab returns early, leaving the status bar as it was.
        position = clickTitle;
        SensorsBaseEvent.onEvent("click_bar", "title", clickTitle);
        marketIndexView.setVisibility("market".equals(clickTitle) ? View.GONE : View.VISIBLE);
        if ("config_tab".equals(clickTitle)) {
            if (spreadAnimation != null) {
                spreadAnimation.playAnimation();
                ViewExtKt.setVisibleWhen(spreadAnimation, true);
            }
            return;
        } else {
            if (spreadAnimation != null) {
                ViewExtKt.setVisibleWhen(spreadAnimation, false);
            }
        }
        // Only the home tab uses the remote light-mode flag; every other tab forces light mode
        // off.
        if ("main".equals(clickTitle)) {
            StatusBarHelper.setLightMode(getWindow().getDecorView(), lightSpreadEffective);
        } else {
            StatusBarHelper.setLightMode(getWindow().getDecorView(), false);
        }
    }

    /**
     * When selected, the static icon is loaded; otherwise the animated GIF is decoded as
     * ARGB_8888. Both loads go through the per-activity Glide request manager.
     */
    public final void loadSimulateIcon(boolean isSelect) {
        // 防止未初始化时调用导致空指针
        if (simulateGameImage == null) {
            return;
        }
        
        if (isSelect) {
            GlideRequestManagers.getRequestManager(this).load(R.mipmap.icon_simulate_game).into(simulateGameImage);
        } else {
            GlideRequestManagers.getRequestManager(this).asGif().load(R.mipmap.icon_simulate_game_dt).format(DecodeFormat.PREFER_ARGB_8888).into(simulateGameImage);
        }
    }

    /**
     * Switches the fragment first and then updates the bar. The bar updates assume the bar's child
     * order matches the fragment indices: child i is marked selected only when i equals index.
     */
    public void selectTab(int index) {
        currentTab = index;
        fragmentSwitcher.switchTo(index);

        if (simulateMode) {
            // In simulate mode the tab buttons are the children of the container's second child
            // (position 1).
            LinearLayout container = (LinearLayout) simulateTabContainer.getChildAt(1);
            for (int i = 0; i < container.getChildCount(); i++) {
                boolean selected = i == index;
                container.getChildAt(i).setSelected(selected);
                loadSimulateIcon(index == 2);
            }
        } else {
            // 非模拟模式下更新各tab的选中状态
            for (int i = 0; i < promotionTabContainer.getChildCount(); i++) {
                boolean selected = i == index;
                View childView = promotionTabContainer.getChildAt(i);
                
                // 处理直接继承自HomeTabView的视图
                if (childView instanceof HomeTabView) {
                    ((HomeTabView) childView).updateSelected(selected);
                }
                
                // 处理RelativeLayout中包含HomeTabView的情况
                if (childView instanceof RelativeLayout) {
                    RelativeLayout layout = (RelativeLayout) childView;
                    if (layout.getChildAt(0) instanceof HomeTabView) {
                        ((HomeTabView) layout.getChildAt(0)).updateSelected(selected);
                    }
                }
                
                promotionTabContainer.getChildAt(i).setSelected(selected);
            }
        }

        // 更新新闻刷新区域的可见性（只在第一个tab且有新消息时显示）
        ViewExtKt.setVisibleWhen(refreshLayout, hasNewMessage && currentTab == 0);

        // 首页电台子tab
        if (index == 0 && childTab == 101) {
            homeFragment.showTab(HeadlineTab.DIANTAI);
        }

        // 处理首页Tab选中时选中对应的子Tab
        if (index == 0) {
            Fragment fragment = fragmentSwitcher.getFragment(index);
            // Applies the news sub-tab from the intent or from setNewsChildTab; a null or empty
            // value leaves the home fragment's own choice.
            if (fragment instanceof NewHomeFragment && !TextUtils.isEmpty(newsChildTab)) {
                ((NewHomeFragment) fragment).selectNewsType(newsChildTab);
            }
        }

        // 处理行情点击
        if (index == QUOTE_TAB_INDEX) {
            Fragment fragment = fragmentSwitcher.getFragment(index);
            switch (childTab) {
                // Codes 302 through 308 are stored on the quote list as a pending tab; any other
                // code leaves the quote page unchanged.
                case 302:
                case 303:
                case 304:
                case 305:
                case 306:
                case 307:
                case 308:
                    ((QuoteListFragment) fragment).setPendingTabIndex(childTab);
                    break;
                default:
                    break;
            }
        }

        // 处理自选点击
        if (index == OPTIONAL_TAB_INDEX) {
            Fragment fragment = fragmentSwitcher.getFragment(index);
            MyOptionalEventKt.trackEnterMyOptional("myselect");
            if (fragment instanceof OptionalAndQuoteFragment) {
                // Codes 0, 300 and 301 scroll to the first page, 302 through 308 go to
                // handleIndexOffsetChanged with 1 and the code, and 310 resets the offset to (0,
                // 0). Since onClick sets childTab to -1, a plain tap matches none of these.
                switch (childTab) {
                    case 0:
                        ((OptionalAndQuoteFragment) fragment).scrollToPage(0);
                        break;
                    case 300:
                        ((OptionalAndQuoteFragment) fragment).scrollToPage(0);
                        break;
                    case 301:
                        ((OptionalAndQuoteFragment) fragment).scrollToPage(0);
                        break;
                    case 302:
                    case 303:
                    case 304:
                    case 305:
                    case 306:
                    case 307:
                    case 308:
                        ((OptionalAndQuoteFragment) fragment).handleIndexOffsetChanged(1, childTab);
                        break;
                    case 310: //自选重置归零
                        ((OptionalAndQuoteFragment) fragment).handleIndexOffsetReset(0, 0);
                        break;
                    default:
                        break;
                }

            }
        }

        //切换tab时浮标是否展示
        if (floatView != null) {
            // An existing float view is shown or hidden by isTopActivity for the new tab; if none
            // exists and the tab qualifies, loadBanner is called.
            floatView.setVisibility(!isTopActivity() ? View.GONE : View.VISIBLE);
        } else if (isTopActivity()) {
            loadBanner();
        }
    }

    @Override
    public boolean isTopActivity() {
        // The float ad shows when the configured location contains this class's simple name and
        // GlobalFlag is off. It must also either have nothing left once "MainActivity:" is
        // removed, or contain the current tab number. For example, "MainActivity:0,3" with
        // currentTab 3 is true, and "MainActivity:" alone is true on any tab.
        String location = RemoteConfig.getFloatAdLocation(this);
        if (!TextUtils.isEmpty(location)) {
            // 只配置了本页面，或配置中包含当前tab时展示浮标
            if (location.contains(getClass().getSimpleName())) {
                if ((TextUtils.isEmpty(location.replace(getClass().getSimpleName() + ":", "")) && !GlobalFlag.Companion.isEnabled())
                        || (location.contains("" + currentTab) && !GlobalFlag.Companion.isEnabled())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 只有处于首页时才进行浮标隐藏判断
        if (currentTab == 0 && fragmentSwitcher.getFragment(currentTab) instanceof RecommendFragment) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    if (floatView != null && !floatView.isDragging()) {
                        floatView.setVisibility(View.GONE);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (floatView != null) {
                        floatView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // An IllegalArgumentException from normal dispatch is swallowed and the event is reported
        // as unhandled.
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public final void showWechatGuide() {
        // A VIP user gets the one-time message dialog. Otherwise the presenter's banner-popup
        // check runs, and only when no pending command is waiting.
        if (NBApplication.getInstance().isVip()) {
            WechatOnceMessageDialogFragment.newInstance()
                    .show(getSupportFragmentManager(), "WechatOnceMessageDialogFragment");
        } else if (TextUtils.isEmpty(getPendingCommand())) {
            homePopupPresenter.checkBannerPopup();
        }
    }

    /**
     * Takes effect on the next selectTab(0), which passes it to selectNewsType.
     */
    public void setNewsChildTab(String tab) {
        newsChildTab = tab;
    }

    // 选择tab，bundle 暂未使用
    public final void selectTabFromIntent(int index, Bundle bundle) {
        selectTab(index);
    }

    /**
     * 刷新首页瀑布流
     */
    public final void refreshHomeFeed() {
        // The animation listener in initView hides the badge when this animation ends; the event
        // carries the home fragment's current news type.
        refreshAnimation.playAnimation();
        EventBus.getDefault().post(new HeadlineRefreshEvent(homeFragment.getCurrentNewsType()));
    }

    /**
     * 上报弹窗跳转小程序的点击
     */
    public final void showFloatingAd() {
        UserActiveTracker.reportClickPopupJumpMini(this);
    }

    /**
     * The parameter shadows the currentTab field. When the web tab is embedded, it selects that
     * index (CONFIG_TAB_INDEX, 2 in promotion mode) and restores the web toolbar. Otherwise it
     * opens bottomTab's jump URL through BannerJumper, as long as the URL is not empty.
     */
    public final void onConfigTabClick(int currentTab) {
        if (isPromotionTabShown()) {
            if (webViewFragment != null) {
                selectTab(currentTab);
                webViewFragment.restoreToolbar();
            }
        } else {
            if (bottomTab != null && !TextUtils.isEmpty(bottomTab.getJumpUrl())) {
                BannerJumper.openIconContent(bottomTab.getJumpUrl(), this, "", "");
            }
        }
    }

    /**
     * 模拟大赛tab点击
     */
    public final void onSimulateGameClick() {
        // With the stored flag set, it switches to GAME_TAB_INDEX and logs the contest entry.
        // Without it, it shows the "game ended" string and asks the presenter again, but only on
        // the game channel.
        boolean hasCheck = MmkvUtils.getBooleanOrDefault("mmkv_file_name_game", "simulate_game_time", false);
        if (hasCheck) {
            selectTab(GAME_TAB_INDEX);
            SensorsBaseEvent.onEvent("enter_stock_contest", "source", "contest_bottom_icon");
        } else {
            ToastUtil.showToast(getString(R.string.simulate_game_end));
            if (RemoteConfig.isGameChannel(this)) {
                homePopupPresenter.checkSimulateGameTime(this);
            }
        }
    }

    @Subscribe
    public void onWxPageChageEvent(WxPageChangeEvent event) {
        // EventBus delivers this on the poster's thread, so the handling is posted to the UI
        // thread.
        runOnUiThread(() -> handleWxPageChange(event));
    }

    private void handleWxPageChange(WxPageChangeEvent event) {
        throw null;
    }

    @Subscribe
    public void onLoginStatusChangedEvent(BooleanHolder event) {
        // When the holder's flag is false, the optional page's pager is reset to position 0.
        if (!event.enabled) {
            notifyOptionalGroupChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenExpireEvent(TokenExpireEvent event) {
        // The session is cleared only if a user is still logged in.
        if (UserHelper.getInstance().isLogin()) {
            SessionManager.clearSession();
        }
    }

    @Subscribe
    public void onOptionalGroupChange(PositionHolder holder) {
        notifyOptionalGroupChanged(holder.getPosition());
    }

    /**
     * 自选预设分组处理
     */
    @Subscribe
    public void onOptionalHeadChange(SelectedHolder holder) {
        // Only when the holder is selected and the optional fragment is attached: the first
        // OptionalFragment child hands its tab names to the shared group view model to expand.
        if (holder.getSelected()) {
            Fragment fragment = fragmentSwitcher.getFragment(OPTIONAL_TAB_INDEX);
            if (fragment instanceof OptionalAndQuoteFragment && fragment.isAdded()) {
                List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) instanceof OptionalFragment) {
                        List groupNameList = Arrays.asList(((OptionalFragment) (fragments.get(i))).getTabNames());
                        OptionalGroupViewModel2.obtain(this).expandGroups(groupNameList);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 自选服务端变更事件
     */
    @Subscribe
    public void onOptionalServerEvent(OptionalGroupsUpdatedEvent event) {
        notifyOptionalGroupChanged(0);
    }

    public final void notifyOptionalGroupChanged(int index) {
        // Finds the optional tab through the static index, so the index must match initFragments.
        // The isAdded check keeps getChildFragmentManager from being called on a fragment that is
        // not attached. Only the first OptionalFragment child gets setupPager.
        Fragment fragment = fragmentSwitcher.getFragment(OPTIONAL_TAB_INDEX);
        if (fragment instanceof OptionalAndQuoteFragment && fragment.isAdded()) {
            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof OptionalFragment) {
                    ((OptionalFragment) (fragments.get(i))).setupPager(index);
                    return;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatEvent(WechatMessageEvent event) {
        AdviserWechat adviserWechat = event.adviserWechat;
        // A null adviser is ignored; otherwise the QR code URL and its type are passed on to
        // WebLoginNavigator.
        if (adviserWechat != null) {
            WebLoginNavigator.navigate(this, 13, "click_chat_smallprogram_event", adviserWechat.qrcodeUrl, adviserWechat.qrcodeType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        // When the network comes back, the game-time check is retried on the game channel until
        // the stored flag is set.
        boolean isReport = MmkvUtils.getBooleanOrDefault("mmkv_file_name_game", "simulate_game_time", false);
        if (RemoteConfig.isGameChannel(this) && !isReport) {
            homePopupPresenter.checkSimulateGameTime(this);
        }

    }

    /**
     * 订阅盯盘 mqtt 消息
     */
    public final void subscribeStare() {
        // Any previous subscription is dropped first, so a repeated call does not leave two
        // listeners on the stare channel.
        unsubscribeStare();
        stareSubscription = StareConnectionApi.subscribeStareMarketInfo(new StareMessageListener() {
            @Override
            public void onStareMqttMessage(StareMarketModel event) {
                // The message is handed to the UI thread before StarePushManager decides whether
                // to show it.
                MainActivity.this.runOnUiThread(() -> handleStareMessage(event));
            }

            private void handleStareMessage(StareMarketModel event) {
                StarePushManager.showStareIfEligible(MainActivity.this, event);
            }
        });
    }

    public final void trackBannerClick(BannerData bannerData) {
        // Logs the popup click with the banner's title, link, id and position type, with the page
        // position fixed to "main".
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_popup")
                .withParam("position", "main")
                .withParam("title", bannerData.title)
                .withParam("url", bannerData.getLink())
                .withParam("ad_id", bannerData.id)
                .withParam("position_type", bannerData.position)
                .track();
    }

    public final void trackPopupClose() {
        // Logs the close event for the popup banner; it carries no banner fields.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_popup_close")
                .track();

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.applyStatusBar(true, true, this);
        RedDotManager.requestRedDot(true);
        // Exposure tracking for a visible banner dialog starts here and ends in onStop, so time
        // spent in the background is not counted.
        if (bannerDialog != null && bannerDialog.isShowing()) {
            bannerDialog.trackExposureStart();
        }
        marketIndexView.onStop();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerDialog != null && bannerDialog.isShowing()) {
            bannerDialog.trackExposureEnd();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Uses the same parsing and selection as onCreate, so the tab is chosen again for an
        // intent delivered to the running activity; the wake-up check is repeated for it too.
        super.onNewIntent(intent);
        parseIntentTabs(intent);
        selectTabFromIntent(currentTab, intent.getExtras());
        handleXinstallWakeUp(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        marketIndexView.onStart();
        // Dismissing can fail once the window is going away, so any exception is ignored.
        try {
            if (bannerDialog != null && bannerDialog.isShowing()) {
                bannerDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        // After unregistering, events posted by other screens no longer reach this activity; the
        // stare subscription and the delayed jump callbacks are dropped below as well.
        EventBus.getDefault().unregister(this);

        LivePlayerManager.INSTANCE.releasePlayer();
        RealmManager.getInstance().close();
        ResourceTimeCache.clearCache();

        unsubscribeStare();
        mainHandler.removeCallbacksAndMessages(null);

    }

    public final void unsubscribeStare() {
        // Does nothing when no subscription was made.
        if (stareSubscription != null) {
            stareSubscription.unSubscribe();
        }
    }

    // XInstall回调处理器
    public XInstallCallback xinstallCallback = new XInstallCallback() {


        @Override
        public void handleXinstallCallback(WakeUpData data) {
            try {
                // The "uo" wake-up parameter holds the jump target as JSON. An empty value returns
                // early, and a parse failure is logged rather than thrown. The jump opens 500 ms
                // later through mainHandler, so onDestroy can still drop it.
                String jsonStr = (String) data.getParams().get("uo");
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                Gson gson = new Gson();
                JumpData jumpData = gson.fromJson(jsonStr, JumpData.class);
                mainHandler.postDelayed(() -> openJumpTarget(jumpData), 500);
            } catch (Exception e) {
                Logger.errorWithThrowable("Xinstall", e);
            }
        }


        private void openJumpTarget(JumpData data) {
            // A text live needs an id and a video live needs a room number, or nothing opens; both
            // default a missing source to "other". Any other type opens the short video by news id
            // with the source as given.
            String source = data.getSource();
            String roomNo = data.getRoomNo();
            if (data.isTextLive()) {
                String id = data.getId();
                if (id == null) return;
                if (source == null) source = "other";
                PublisherHomeActivity.startWithSource(MainActivity.this, id, "interactive", source);
            } else if (data.isVideoLive()) {
                String periodNo = data.getPeriodNo();
                if (source == null) source = "other";
                if (roomNo == null) return;
                MainActivity.this.startActivity(PopularLiveRoomActivity.Companion.newIntentNoWindow(MainActivity.this, source, roomNo, periodNo, false));
            } else {
                ShortVideoPlayActivity.startByNewsId(MainActivity.this, data.getNewsId(), source);
            }
        }
    };

    /**
     * Xinstall wake up
     */
    public final void handleXinstallWakeUp(Intent intent) {
        // Called from onCreate and onNewIntent, so both the launch intent and later intents are
        // checked.
        XInstall.getWakeUpParam(this, intent, xinstallCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code only, phone permission is checked again: if granted, the helper
        // dialog closes and the flow continues to showWechatGuide; if not, checkPhonePermission
        // updates the helper.
        if (requestCode == 16061) {
            if (PermissionChecker.INSTANCE.hasPhonePermission(this)) {
                if (permissionHelper != null) {
                    permissionHelper.dismissDialog();
                }
                showWechatGuide();
            } else {
                checkPhonePermission();
            }
        }
    }

    public final void requestPermissions() {
        // When granted, it goes straight to the guide. When denied, a PermissionRequester is
        // created on first need and reused after that, then it handles the result and updates its
        // device UI.
        PermissionRequestBuilder.with(this).request(requiredPermissions).subscribe(new ApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean isGranted) {
                if (isGranted) {
                    showWechatGuide();
                } else {
                    if (permissionHelper == null) {
                        permissionHelper = new PermissionRequester(MainActivity.this);
                    }
                    permissionHelper.setCancelCallback(this::onPermissionGranted);
                    permissionHelper.handlePermissionResult(requiredPermissions, false, false);
                    checkPhonePermission();
                }
            }

            // Used as the requester's cancel callback, so cancelling also continues to
            // showWechatGuide.
            private void onPermissionGranted() {
                MainActivity.this.showWechatGuide();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPhonePermission() {
        if (permissionHelper != null) {
            permissionHelper.setDeviceUiHidden(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainNavigationEvent(TabSwitchEvent event) {
        int tabIndex = event.tabIndex;
        // Indices at or past the fragment count are ignored.
        if (tabIndex >= fragmentSwitcher.getCount()) {
            return;
        }

        if (tabIndex == 0) {
            // Switching to home closes every other activity on the app's stack.
            ActivityStack.getInstance().finishOtherActivities(this);
        }

        selectTabFromIntent(tabIndex, null);

        // With no params, the optional page scrolls to page 0. Otherwise "selected_child_tab" is
        // parsed as an int, and Integer.parseInt throws NumberFormatException if that key is
        // missing or not numeric. For example, {"selected_child_tab":"2"} calls
        // handleIndexOffsetReset(0, 2).
        if (tabIndex == OPTIONAL_TAB_INDEX) {
            Fragment fragment = fragmentSwitcher.getFragment(tabIndex);
            if (fragment instanceof OptionalAndQuoteFragment && fragment.isAdded()) {
                if (event.params.isEmpty()) {
                    ((OptionalAndQuoteFragment) fragment).scrollToPage(0);
                } else {
                    ((OptionalAndQuoteFragment) fragment).handleIndexOffsetReset(0,
                            Integer.parseInt(event.params.get("selected_child_tab")));
                }
            }
        }
    }

    /**
     * 清除 stare 推送标记
     */
    public final void clearStarePushFlag() {
        // Runs in every onCreate, so the stare push flag starts false each time this screen is
        // created.
        new DefaultKeyValueStore("stare_file_name").saveBoolean("stare_push", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCleanUnReadMsgEvent(UnreadCleanEvent event) {
        // Hides both the system and the official red dots.
        RedDotManager.setSystemRedDotShown(false);
        RedDotManager.setOfficialRedDotShown(false);
    }

}
