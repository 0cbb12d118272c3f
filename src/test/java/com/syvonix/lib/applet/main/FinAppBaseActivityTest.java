/*
 * Tests the applet host's link to the main process. setUp makes Robolectric hand out an in-process
 * MainProcessServer when the host binds to the applet server action. open() starts the host with
 * config, info and session extras, then idles the main looper so that the service connection and
 * queued calls run. The first test reads the server's recorded calls and the listener the host
 * registered. The second test sends the cookie broadcast for this applet under the applet
 * permission and reads the cookie from CookieManager.
 */
package com.syvonix.lib.applet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import com.syvonix.lib.applet.ipc.AidlListener;
import com.syvonix.lib.applet.ipc.AidlReceiver;
import com.syvonix.lib.applet.ipc.AppStateInfo;
import com.syvonix.lib.applet.modules.common.BroadcastPermissionKt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mini-program host: opened with the applet's config and info (the extras its onCreate reads), it binds to the
 * main process's applet server, reports the applet's lifecycle there once bound (calls made before binding are queued
 * and replayed), and takes the cookies the main process sends (under the applet broadcast permission) for its own applet.
 */
@RunWith(RobolectricTestRunner.class)
public class FinAppBaseActivityTest {
    /**
     * The app id is sent in the info extra and is also the suffix of the cookie broadcast's
     * action; the server's getAppId returns it too.
     */
    private static final String APP_ID = "5f3b1c2d9e8a7b6c";

    private Application app;
    private MainProcessServer server;

    @Before
    public void setUp() {
        // The bind intent must match the host's own bind intent in both package and action.
        // Otherwise Robolectric finds no service and no lifecycle calls reach the server.
        app = RuntimeEnvironment.getApplication();
        server = new MainProcessServer();
        Intent bind = new Intent().setPackage(app.getPackageName()).setAction(app.getPackageName() + ".action.APP_AIDL_SERVER");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app.getPackageName(), "AppletServer"), server);
    }

    private FinAppBaseActivity open() {
        // The config and info are JSON strings in the extras; the info supplies the app id, type,
        // version and group id that the server's calls are expected to echo.
        Intent intent = new Intent(app, FinAppBaseActivity.class)
                .putExtra(FinAppBaseActivity.EXTRA_FIN_APP_CONFIG, "{\"bindAppletWithMainProcess\":false}")
                .putExtra(FinAppBaseActivity.EXTRA_FIN_APP_INFO,
                        "{\"appId\":\"" + APP_ID + "\",\"appTitle\":\"Fund picker\",\"appType\":\"release\","
                                + "\"appVersion\":\"1.2.0\",\"md5\":\"abc\",\"groupId\":\"org1\"}")
                .putExtra(FinAppBaseActivity.EXTRA_SESSION_ID, "s1");
        FinAppBaseActivity activity = Robolectric.buildActivity(FinAppBaseActivity.class, intent).setup().get();
        // The service connection is delivered through the main looper. Until this idle runs, the
        // host has not bound, and the queued lifecycle calls have not been replayed.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void reportsTheOpenAppletToTheMainProcessOnceBound() {
        FinAppBaseActivity activity = open();

        // These checks use contains, so they prove each call arrived but not the order the calls
        // came in.
        assertTrue(server.calls.toString(), server.calls.contains("registerListener"));
        assertTrue(server.calls.toString(), server.calls.contains("onAppCreate " + APP_ID + " release 1.2.0"));
        // The group id "org1" from the info extra is what getDomainCrts is asked for.
        assertTrue(server.calls.toString(), server.calls.contains("getDomainCrts org1"));
        assertTrue(server.calls.toString(), server.calls.contains("onAppStart " + APP_ID));
        assertTrue(server.calls.toString(), server.calls.contains("onAppResume " + APP_ID));
        // Asks the host, through the listener it registered, for its current activity name; the
        // host is expected to answer with the activity's toString().
        assertEquals(activity.toString(), server.currentActivityName());
    }

    @Test
    public void setsTheCookieThatTheMainProcessSendsForItsApplet() {
        open();
        // The action carries the applet id as a suffix. The broadcast is sent with the applet
        // broadcast permission, which the host's receiver is expected to require.
        app.sendBroadcast(new Intent("ACTION_SERVICE_SUBSCRIBE_COOKIE_SET." + APP_ID)
                .putExtra("url", "https://applet.example.com/")
                .putExtra("cookie", "token=t42"), BroadcastPermissionKt.broadcastPermission(app));
        // Delivers the broadcast on the main looper before the cookie is read.
        shadowOf(Looper.getMainLooper()).idle();

        String cookies = CookieManager.getInstance().getCookie("https://applet.example.com/");
        // getCookie can return null, so null is checked before contains, and the message shows the
        // actual value.
        assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("token=t42"));
    }

    /** The main process's applet server, in this process: records each call it gets. */
    private static class MainProcessServer extends AidlReceiver.Stub {
        final List<String> calls = new ArrayList<>();
        /**
         * Set by registerListener. Until then currentActivityName fails with a
         * NullPointerException wrapped in an AssertionError.
         */
        private AidlListener listener;

        String currentActivityName() {
            try {
                return listener.getCurrentActivityName();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override public void registerListener(AidlListener l) { listener = l; calls.add("registerListener"); }
        @Override public void unregisterListener(AidlListener l) { calls.add("unregisterListener"); }
        @Override public String getSessionId() { calls.add("getSessionId"); return "s1"; }
        @Override public void onSessionIdInvalid(String appId) { calls.add("onSessionIdInvalid " + appId); }
        @Override public void onAppCreate(AppStateInfo i) {
            calls.add("onAppCreate " + i.getAppId() + " " + i.getAppType() + " " + i.getAppVersion());
        }
        @Override public void onAppDestroy(AppStateInfo i) { calls.add("onAppDestroy " + i.getAppId()); }
        @Override public void onAppStart(String appId) { calls.add("onAppStart " + appId); }
        @Override public void onAppResume(String appId) { calls.add("onAppResume " + appId); }
        @Override public void onAppPause(String appId) { calls.add("onAppPause " + appId); }
        @Override public void onAppStop(String appId) { calls.add("onAppStop " + appId); }
        @Override public void syncApp(AppStateInfo i) { calls.add("syncApp " + i.getAppId()); }
        @Override public void updateApp(AppStateInfo i) { calls.add("updateApp " + i.getAppId()); }
        @Override public void recordAppletUsage(String appId) { calls.add("recordAppletUsage " + appId); }
        /**
         * Returns empty collections, so the host proceeds with no certificates and no transition
         * animation.
         */
        @Override public List<Object> getDomainCrts(String organId) { calls.add("getDomainCrts " + organId); return new ArrayList<>(); }
        @Override public Map<String, Object> getActivityTransitionAnim() { calls.add("getActivityTransitionAnim"); return new HashMap<>(); }
        @Override public void onNavigationBarCloseButtonClicked(String appId) { calls.add("close " + appId); }
        @Override public void recordSandboxCrashEvent(String appId, String appVersion, int seq, boolean gray, String fw,
                String organId, String apiUrl, String desc, long ts) { calls.add("crash " + appId); }
        @Override public void recordApmMonitorEvent(String appId, String appVersion, int seq, boolean gray, String fw,
                String organId, String apiUrl, String type, String name, long ts, String payload) { calls.add("apm " + name); }
        @Override public String getAppId() { return APP_ID; }
        /**
         * Ignored: getAppId always returns APP_ID.
         */
        @Override public void setAppId(String appId) { }
    }
}
