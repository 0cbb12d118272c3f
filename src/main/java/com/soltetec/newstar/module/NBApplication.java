package com.soltetec.newstar.module;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.lorneza.data.Stock;
import com.nortevio.logutil.Logger;
import com.nortevio.ngt.quotation.data.MarketStatus;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.PromotionBean;
import com.soltetec.newstar.base.FrameworkApplication;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.provider.receiver.NetworkBroadcastReceiver;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.activity.ActivityStack;
import app.base.arch.ActivityLifecycleTracker;
import app.channel.ChannelUtils;
import app.quote.net.QuoteConnection;
import com.lorneza.trade.core.api.rx.ApiRetrofit;
import com.sina.ggt.skin.SkinManager;
import app.quote2.QuoteConfig;
import app.router.AppHelper;
import app.router.ARouterHelper;
import app.settings2.DeviceIdentity;
import app.user.UserHelper;
import app.util.MmkvUtils;
import app.util2.UserProtocolHelper;
import newstock.IntegralTaskRepository;
import subscriber.ApiSubscriber;

/**
 * The application (the manifest's android:name). Holds the process-wide state the screens share:
 * the stock cache, the quote-subscription queue, the login and WeChat flags, the current activity
 * and the time the app has been in use. SDKs that need the user's consent start only once the
 * user protocol is agreed (here for a returning user, else from UserProtocolHelper).
 */
public class NBApplication extends FrameworkApplication {

    public static NBApplication instance;

    /** Seconds the app has been in the foreground; restored per user from MMKV on login. */
    public static long useTime;
    /** Task id of the task that holds the splash and main screens. */
    public static int pid = -1;
    /** Task id of MainActivity's task, or -1 while none exists. */
    public static int mainTaskId = -1;
    /** Set while the audio bar opens a screen, so its floating window is not shown again. */
    public static boolean skipWindow;

    /** Quote subscriptions run one after another on their own thread. */
    public final PendingTask pendingTask = new PendingTask("pending-task");
    public final Handler quoteHandler = pendingTask.handler;
    public final Executor taskExecutor = Executors.newSingleThreadExecutor();
    /** Market codes (lower case) whose details are being loaded, and those already loaded. */
    public final Set<String> pendingKeys = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public final Set<String> loadedKeys = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public WeakReference<Activity> currentActivity;
    /** The most recently created activity that still lives: the app has a screen. */
    public WeakReference<Activity> reference;
    public MarketStatus marketStatus;

    private final Map<String, Stock> stockCache = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable useTimeTick = new Runnable() {
        @Override
        public void run() {
            useTime++;
            mainHandler.postDelayed(this, 1000L);
        }
    };
    private boolean vip;
    private boolean login;
    private String channelId;

    public static NBApplication getInstance() {
        return instance;
    }

    public static NBApplication instance() {
        return instance;
    }

    public static NBApplication from() {
        return instance;
    }

    public static NBApplication getApp() {
        return instance;
    }

    public static NBApplication get() {
        return instance;
    }

    public static NBApplication r() {
        return instance;
    }

    public static NBApplication b() {
        return instance;
    }

    public static NBApplication getAppContext() {
        return instance;
    }

    /** Set before the content providers start, which run before onCreate. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.hyphenate.im.chat.ApplicationHolder.context = this;
        com.hyphenate.im.chat.ApplicationHolder.imSrv = app.message4.ChatMessageService.get();
        MMKV.initialize(this);
        // screen sizes for the layouts that read DensityUtil2.getInstance() (e.g. the view points' picture grid)
        app.util2.DensityUtil2.initInstance(this);
        // the file downloader (PDF pages, update package) set up once, as DownloadFileUtils offers
        app.util2.DownloadFileUtils.INSTANCE.initDownloader(this);
        // the chart adapters compute their series on this worker thread (IndicatorChartBase.getUiHandler)
        chart.util.ThreadHandlerManager.create("chart_adapter_handler");
        // the contract store (ContractDao, RealmManager) opens the default Realm
        io.realm.Realm.init(this);
        // the contract catalog (ContractDao) that the gold/silver chart pages read by instrument id: its only filler,
        // ContractFetchUtil, is started by the precious-metals tab (ContractFragment), which the app doesn't open
        app.contract2.ContractFetchUtil.fetchAllInstrument(this, false);
        HttpApiFactory.init(new HttpParameters(this));
        // the trade pages' API clients and skin loader, which nothing else sets up
        ApiRetrofit.createInstance(this, getCacheDir());
        SkinManager.getInstance().init(this);
        // The quote socket (the charts' minute and K-line pushes) goes to the quote config's host
        // and port; the first quote request opens it.
        QuoteConfig quoteConfig = new QuoteConfig(false);
        QuoteConnection.getNormal().setEndpoint(quoteConfig.getHost(), quoteConfig.getPort());
        // the quote pushes of every subscribed stock reach the screens as StockEvents (and broker/order-book events)
        QuoteConnection.getNormal().addMessageListener(new mivarex.QuotePushListener());
        com.soltetec.newstar.module.contact.quotation.QuoteFacade.getInstance().init(this, quoteConfig);
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ARouterHelper.init(this, debug);
        ActivityStack.getInstance().registerLifecycleCallbacks(this);
        ActivityLifecycleTracker.init(this).setForegroundListener(new ActivityLifecycleTracker.ForegroundListener() {
            @Override
            public void onEnterForeground() {
                mainHandler.removeCallbacks(useTimeTick);
                mainHandler.postDelayed(useTimeTick, 1000L);
            }

            @Override
            public void onBack() {
                mainHandler.removeCallbacks(useTimeTick);
            }
        });
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Android 7+ delivers CONNECTIVITY_CHANGE only to receivers registered at run time (the manifest's is not called).
        registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (UserProtocolHelper.isUserProtocolAgreed()) {
            AppInitializer.getInstance().initSensorsData(this);
            AppInitializer.getInstance().lateInitSdk(this);
        }
        if (UserHelper.getInstance().isLogin()) {
            restoreUseTime();
        }
    }

    public String getChannelId() {
        if (channelId == null) {
            channelId = ChannelUtils.getChannelId(this);
        }
        return channelId;
    }

    public String getOaid() {
        return DeviceIdentity.getOaid();
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /** Flag that makes the next page resume show the WeChat message dialog. */
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /** A WeChat subscription that went through asks the user, on the next page, to open WeChat. */
    public void setWechatSubscribed(boolean subscribed) {
        vip = subscribed;
    }

    /** Set on login (and cleared once the next page has used it). */
    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isLogin2() {
        return login;
    }

    /**
     * The one shared instance for the stock's market code, holding the latest pushed data (callers
     * read it, or copy it into their own stock); a stock seen for the first time becomes that
     * instance. The given stock's data is not merged in: it is often a stale copy.
     */
    public synchronized Stock completeStock(Stock stock) {
        if (stock == null) {
            return null;
        }
        String key = keyOf(stock);
        Stock cached = stockCache.get(key);
        if (cached == null) {
            stockCache.put(key, stock);
            return stock;
        }
        return cached;
    }

    public Stock getStock(Stock stock) {
        return completeStock(stock);
    }

    /** The shared instance for the stock's market code, or null if none is cached. */
    public Stock getCachedStock(Stock stock) {
        return stock == null ? null : stockCache.get(keyOf(stock));
    }

    private static String keyOf(Stock stock) {
        String code = stock.getMarketCode();
        return code == null ? "" : code.toLowerCase();
    }

    public void recordEvent(String taskCode) {
        onTaskCompleted(taskCode);
    }

    public void refreshTasks(String taskCode) {
        onTaskCompleted(taskCode);
    }

    public void markTaskCompleted(String taskCode) {
        onTaskCompleted(taskCode);
    }

    public void markTaskFinished(String taskCode) {
        onTaskCompleted(taskCode);
    }

    public void notifyTaskCompleted(String taskCode) {
        onTaskCompleted(taskCode);
    }

    /** A task was completed on the server: the saved task lists are fetched again. */
    private void onTaskCompleted(String taskCode) {
        Logger.debugWithTag("NBApplication", "task completed " + taskCode);
        loadTaskLists();
    }

    /** Fetches the recommended and newcomer task lists; the repository saves them. */
    public void loadTaskLists() {
        IntegralTaskRepository repository = new IntegralTaskRepository();
        repository.fetchTaskList(AppHelper.Companion.getCommendTask()).subscribe(result -> { }, Throwable::printStackTrace);
        repository.fetchTaskList(AppHelper.Companion.getNewPersonTask()).subscribe(result -> { }, Throwable::printStackTrace);
    }

    /** Reads the use time saved for the logged-in user (UserSessionManager.logout2 saves it). */
    public void restoreUseTime() {
        String token = UserHelper.getInstance().getToken();
        useTime = TextUtils.isEmpty(token) ? 0 : MmkvUtils.getLong2("mmkv_file_use_time", token);
    }

    /** Takes the server's active time when it is ahead of the local count. */
    public void loadUseTimeRecord() {
        HttpApiFactory.getIntegralCenterApi().getTimeTask().subscribe(result -> {
            if (result != null && result.isNewSuccess() && result.data != null && result.data.getActiveTime() > useTime) {
                useTime = result.data.getActiveTime();
            }
        }, Throwable::printStackTrace);
    }

    /** Asks whether the user's phone is a promotion user and stores the answer. */
    public void requestPromotion() {
        HttpApiFactory.getPromotionApi().doPromotion(UserHelper.getInstance().getUser().md5Phone)
                .subscribe(new ApiSubscriber<PromotionBean>() {
                    @Override
                    public void onNext(PromotionBean promotionBean) {
                        MmkvUtils.putBoolean2("com.nortevio.silve", "KEY_IS_SAME_JOB",
                                promotionBean != null && promotionBean.isPresence());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MmkvUtils.putBoolean2("com.nortevio.silve", "KEY_IS_SAME_JOB", false);
                    }
                });
    }

    /** Keeps reference and mainTaskId. */
    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            reference = new WeakReference<>(activity);
            if (activity instanceof MainActivity) {
                mainTaskId = activity.getTaskId();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (reference != null && reference.get() == activity) {
                reference = null;
            }
            if (activity instanceof MainActivity && activity.getTaskId() == mainTaskId) {
                mainTaskId = -1;
            }
        }
    }

    /**
     * A queue that runs its work in order on one background thread. register puts a task in once
     * (a task already waiting is moved to the end), unregister takes it out again.
     */
    public static final class PendingTask implements Executor {
        final Handler handler;

        PendingTask(String name) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public void register(Runnable task) {
            handler.removeCallbacks(task);
            handler.post(task);
        }

        public void unregister(Runnable task) {
            handler.removeCallbacks(task);
        }

        public void enqueue(Runnable task) {
            handler.post(task);
        }

        public void post(Runnable task) {
            handler.post(task);
        }

        @Override
        public void execute(Runnable task) {
            handler.post(task);
        }
    }
}
