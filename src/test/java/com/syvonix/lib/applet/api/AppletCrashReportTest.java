/*
 * Throws two crafted exceptions, uncaught, on fresh threads while an applet is open, and checks
 * that exactly one reaches the main-process server as a sandbox crash. crash builds an exception
 * whose top frame names a chosen class and method, sitting above fixed Handler and Looper frames.
 * crashOnThread throws that exception on a thread named "applet-worker" and waits for the thread
 * to end. The test polls until the server records a crash, then waits a further 300 ms, so that a
 * second, unwanted report would also arrive before the count is checked. MainProcessServer records
 * only recordSandboxCrashEvent calls, as "appId | desc".
 */
package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syvonix.lib.applet.ipc.AidlListener;
import com.syvonix.lib.applet.ipc.AidlReceiver;
import com.syvonix.lib.applet.ipc.AppStateInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * While an applet is open, a crash in the applet process whose stack passes through the applet host's code is
 * reported to the main process's applet server as a sandbox crash of that applet (with the trace); a crash in
 * the app's own code only is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class AppletCrashReportTest {

    private static Throwable crash(String message, String className, String method) {
        IllegalStateException e = new IllegalStateException(message);
        e.setStackTrace(new StackTraceElement[] {
                new StackTraceElement(className, method, className.substring(className.lastIndexOf('.') + 1) + ".kt", 42),
                new StackTraceElement("android.os.Handler", "dispatchMessage", "Handler.java", 99),
                new StackTraceElement("android.os.Looper", "loop", "Looper.java", 223)});
        return e;
    }

    /**
     * The cast holds because crash() always builds an IllegalStateException. Throwing it from
     * run() leaves it uncaught, so the thread's uncaught-exception handling sees it.
     */
    private static void crashOnThread(Throwable e) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw (RuntimeException) e;
        }, "applet-worker");
        thread.start();
        // Waits at most 10 s for the thread to die.
        thread.join(10_000);
    }

    @Test
    public void aCrashInAppletCodeIsReportedAsTheOpenAppletsSandboxCrash() throws Exception {
        MainProcessServer server = new MainProcessServer();
        AppletPageDriver driver = AppletPageDriver.open(server);
        // Lets the host finish opening and binding before any crash is thrown.
        shadowOf(Looper.getMainLooper()).idle();

        // The first crash's only app frame lies outside the applet host and must not be reported;
        // the second, inside the host's page code, must be.
        crashOnThread(crash("render failed", "com.soltetec.newstar.module.main.MainActivity", "onResume"));
        crashOnThread(crash("bad page state", "com.syvonix.lib.applet.page.AppletPage", "loadPage"));
        // Up to 200 rounds of 50 ms, idling the main looper each time so that posted work runs.
        for (int i = 0; i < 200 && server.crashes.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An extra wait, so that a report of the first crash would have time to show up and break
        // the count of one.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // The recorded crashes serve as the failure message.
        assertEquals(server.crashes.toString(), 1, server.crashes.size());
        String reported = server.crashes.get(0);
        // The "appId | " prefix comes from recordSandboxCrashEvent below, so this also checks
        // which applet was named.
        assertTrue(reported, reported.startsWith(AppletPageDriver.APP_ID + " | "));
        assertTrue(reported, reported.contains("bad page state"));
        // The trace's frame is expected in the description as class name dot method.
        assertTrue(reported, reported.contains("com.syvonix.lib.applet.page.AppletPage.loadPage"));
        driver.controller.pause().stop().destroy();
    }

    /** The main process's applet server, in this process: keeps each sandbox crash it gets. */
    private static class MainProcessServer extends AidlReceiver.Stub {
        /**
         * Synchronized, since the crashes happen on worker threads while the test reads the list
         * on its own thread.
         */
        final List<String> crashes = Collections.synchronizedList(new ArrayList<>());

        /**
         * Keeps only the app id and the description; the other fields are dropped.
         */
        @Override public void recordSandboxCrashEvent(String appId, String appVersion, int seq, boolean gray, String fw,
                String organId, String apiUrl, String desc, long ts) {
            crashes.add(appId + " | " + desc);
        }

        /**
         * APM events are ignored here.
         */
        @Override public void recordApmMonitorEvent(String appId, String appVersion, int seq, boolean gray, String fw,
                String organId, String apiUrl, String type, String name, long ts, String payload) { }
        @Override public void registerListener(AidlListener l) { }
        @Override public void unregisterListener(AidlListener l) { }
        @Override public String getSessionId() { return "s1"; }
        @Override public void onSessionIdInvalid(String appId) { }
        @Override public void onAppCreate(AppStateInfo i) { }
        @Override public void onAppDestroy(AppStateInfo i) { }
        @Override public void onAppStart(String appId) { }
        @Override public void onAppResume(String appId) { }
        @Override public void onAppPause(String appId) { }
        @Override public void onAppStop(String appId) { }
        @Override public void syncApp(AppStateInfo i) { }
        @Override public void updateApp(AppStateInfo i) { }
        @Override public void recordAppletUsage(String appId) { }
        @Override public List<Object> getDomainCrts(String organId) { return new ArrayList<>(); }
        @Override public Map<String, Object> getActivityTransitionAnim() { return new HashMap<>(); }
        @Override public void onNavigationBarCloseButtonClicked(String appId) { }
        @Override public String getAppId() { return AppletPageDriver.APP_ID; }
        @Override public void setAppId(String appId) { }
    }
}
