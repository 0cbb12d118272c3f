/*
 * Checks that an APM event reported by a page crosses over to the main process. The test opens the
 * applet through AppletPageDriver, with MainProcessServer as the binder handed to the host's
 * service bind. It then makes the page call with callback id "6", waits for the page's answer
 * under that id, and looks for the event's formatted line in the server's list. Only
 * recordApmMonitorEvent records anything; each other AIDL method does nothing or returns a fixed
 * value.
 */
package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * A page's "reportApmMonitor" call hands the event (type, name, time, payload) of the open applet to the main
 * process's applet server, and the page gets its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class ApmMonitorApiTest {

    @Test
    public void aPagesApmEventReachesTheMainProcess() throws Exception {
        // Runs in this process; open() registers it as the service answering the host's bind to
        // the applet server action.
        MainProcessServer server = new MainProcessServer();
        AppletPageDriver driver = AppletPageDriver.open(server);

        // Callback id "6" ties this call to answer("6") below.
        driver.call("reportApmMonitor", "{\"eventType\":\"page\",\"eventName\":\"fund_list_shown\","
                + "\"timestamp\":1765850000000,\"payload\":{\"count\":12}}", "6");
        // Success shows up as the API name followed by ":ok" in the answer's errMsg.
        assertEquals("reportApmMonitor:ok", driver.answer("6").getString("errMsg"));
        // The expected line is the app id, type, name, timestamp and payload joined by single
        // spaces, with the payload as compact JSON text.
        assertTrue(server.apm.toString(), server.apm.contains(
                AppletPageDriver.APP_ID + " page fund_list_shown 1765850000000 {\"count\":12}"));
    }

    /** The main process's applet server, in this process: keeps each APM event it gets. */
    private static class MainProcessServer extends AidlReceiver.Stub {
        /**
         * Synchronized, so that adds and the test's reads do not race whatever thread the call
         * arrives on.
         */
        final List<String> apm = Collections.synchronizedList(new ArrayList<>());

        /**
         * Keeps five of the eleven arguments; version, seq, gray flag, fw, organId and apiUrl are
         * dropped.
         */
        @Override public void recordApmMonitorEvent(String appId, String appVersion, int seq, boolean gray, String fw,
                String organId, String apiUrl, String type, String name, long ts, String payload) {
            apm.add(appId + " " + type + " " + name + " " + ts + " " + payload);
        }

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
        /**
         * Empty collections rather than null for the host to read.
         */
        @Override public List<Object> getDomainCrts(String organId) { return new ArrayList<>(); }
        @Override public Map<String, Object> getActivityTransitionAnim() { return new HashMap<>(); }
        @Override public void onNavigationBarCloseButtonClicked(String appId) { }
        @Override public void recordSandboxCrashEvent(String appId, String appVersion, int seq, boolean gray, String fw,
                String organId, String apiUrl, String desc, long ts) { }
        /**
         * The server reports the same app id the driver opens.
         */
        @Override public String getAppId() { return AppletPageDriver.APP_ID; }
        @Override public void setAppId(String appId) { }
    }
}
