// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The applet process's shared state: the open
// applet's config, info, checkers and state, and the activity that hosts it.
package com.syvonix.lib.applet.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.syvonix.lib.applet.api.ApiChecker;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.core.domain.DomainChecker;
import com.syvonix.lib.applet.db.entity.DomainCrt;
import com.syvonix.lib.applet.ipc.AppStateInfo;
import com.syvonix.lib.applet.net.CertificateStore;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AppletContainer {
    private static final AppStateInfo NO_APP = new AppStateInfo(0, 0, "", "", "", "", "");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static FinAppConfig finAppConfig;
    private static FinAppInfo finAppInfo;
    private static FinAppInfo.StartParams startParams;
    private static AppStateInfo appStateInfo;
    private static DomainChecker domainChecker;
    private static ApiChecker apiChecker;
    private static List<Object> menuInfo;
    private static List<DomainCrt> domainCrts;
    private static Map<String, Object> appletConfig;
    private static WeakReference<Activity> activity;
    /** Hosts whose connections must match a pinned certificate; nothing in the app fills it. */
    private static final List<String> PINNED_HOSTS = Collections.emptyList();

    private AppletContainer() {
    }

    /** Forgets the previous applet. */
    public static void reset() {
        finAppConfig = null;
        finAppInfo = null;
        startParams = null;
        appStateInfo = null;
        domainChecker = null;
        apiChecker = null;
        menuInfo = null;
        domainCrts = null;
        appletConfig = null;
        activity = null;
    }

    /** The open applet's state; a blank one when none is open. */
    public static AppStateInfo getCurrentApp() {
        return appStateInfo == null ? NO_APP : appStateInfo;
    }

    public static void setAppStateInfo(AppStateInfo info) { appStateInfo = info; }
    public static FinAppConfig getFinAppConfig() { return finAppConfig; }
    public static void setFinAppConfig(FinAppConfig config) { finAppConfig = config; }
    public static FinAppInfo getFinAppInfo() { return finAppInfo; }
    public static void setFinAppInfo(FinAppInfo info) { finAppInfo = info; }
    public static FinAppInfo.StartParams getStartParams() { return startParams; }
    public static void setStartParams(FinAppInfo.StartParams params) { startParams = params; }
    public static DomainChecker getDomainChecker() { return domainChecker; }
    public static void setDomainChecker(DomainChecker checker) { domainChecker = checker; }
    public static ApiChecker getApiChecker() { return apiChecker; }
    public static void setApiChecker(ApiChecker checker) { apiChecker = checker; }
    public static List<Object> getMenuInfo() { return menuInfo; }
    public static void setMenuInfo(List<Object> info) { menuInfo = info; }
    public static List<DomainCrt> getDomainCrts() { return domainCrts; }
    public static void setDomainCrts(List<DomainCrt> crts) { domainCrts = crts; }
    public static Map<String, Object> getAppletConfig() { return appletConfig; }

    /** The open applet's pinned certificates; null when the main process handed none over. */
    public static CertificateStore certificateStore() {
        return domainCrts == null ? null : new CertificateStore(domainCrts);
    }

    /** Whether host must match a pinned certificate (see PINNED_HOSTS). */
    public static boolean isWhitelisted(String host) {
        return host != null && PINNED_HOSTS.contains(host.toLowerCase(java.util.Locale.ROOT));
    }

    /** Where the open applet's files are. */
    public static AppConfig getAppConfig() {
        FinStoreConfig store = finAppInfo == null ? null : finAppInfo.getFinStoreConfig();
        return new AppConfig(store == null ? null : store.getStoreName(),
                finAppInfo == null ? null : finAppInfo.getFrameworkVersion(),
                finAppInfo == null ? null : finAppInfo.getAppId());
    }

    /** Keeps the applet's app config (its window and page settings) for the hosting activity. */
    public static void applyAppletConfig(Activity host, Map<String, Object> config) {
        appletConfig = config;
    }

    public static void attachActivity(Activity host) {
        activity = new WeakReference<>(host);
    }

    public static Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    /** Runs the task on the main thread. */
    public static void runTask(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
