/*
 * Sets a static application instance in every process and, only in the main process, runs app-wide
 * setup: logging off, AppManager init, a connectivity receiver and ad preloading. Main-process
 * detection matches this pid against the running processes to get the process name. postDelayed
 * routes work through a Handler created in the constructor.
 */
package com.nortevio.silver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import androidx.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.logutil.Logger;
import com.nortevio.ngt.quotation.data.MarketStatus;
import com.nortevio.silver.helper.AdvertisementStore;
import com.nortevio.silver.support.NetworkBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.List;

public class NuggetApplication extends Application {

    public static NuggetApplication instance;
    public static int lastProcessId = -1;
    public boolean needsAppLinkHandling = false;
    public WeakReference<BaseActivity> topActivity;
    public MarketStatus marketStatus;

    private Handler mainHandler;
    private BroadcastReceiver networkReceiver = new NetworkBroadcastReceiver();

    public static NuggetApplication getInstance() {
        return instance;
    }

    public NuggetApplication() {
        // Handler() binds to the looper of the thread constructing the application.
        mainHandler = new Handler();
    }

    /**
     * 得到进程号名称
     */
    private String getProcessName(Context context) {
        try {
            // 当前应用pid
            int pid = android.os.Process.myPid();
            // 任务管理类
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // 遍历运行中的进程
            List<ActivityManager.RunningAppProcessInfo> infos = manager
                    .getRunningAppProcesses();
            // No match, a null list, or any thrown Exception or Error ends with null.
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    // 得到当前进程
                    return info.processName;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        } catch (Error e2) {
            Logger.logError(e2.getMessage());
        }
        return null;
    }

    private boolean isMainProcess() {
        final String processName = getProcessName(this);
        // A null name counts as main; with package pkg, "pkg" is main and "pkg:remote" is not.
        return TextUtils.isEmpty(processName)
                || !processName.startsWith(getPackageName() + ":");
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }
    public void postDelayed(Runnable runnable, long delay) {
        // Before onCreate sets instance, the runnable is silently dropped.
        if (instance != null) {
            instance.mainHandler.postDelayed(runnable,delay);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        long time = System.currentTimeMillis();
        // Runs in attachBaseContext so the extra dex files are loaded before onCreate or any other
        // class use; the elapsed milliseconds are logged.
        MultiDex.install(this);
        Log.d("use time", "MultiDex.install: " + (System.currentTimeMillis() - time));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the process check, so getInstance works in secondary processes too, where no
        // other setup runs.
        instance = this;

        if (isMainProcess()) {
            long time = System.currentTimeMillis();
            Logger.setEnabled(false);
            AppManager.getInstance().init(this);
            Log.d("use time", "app init: " + (System.currentTimeMillis() - time));
            registerNetworkReceiver();
            AdvertisementStore.preload();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
