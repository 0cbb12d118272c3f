/*
 * Checks that aborting a download cuts it short. A loopback server accepts one connection and
 * never answers it. The test opens the applet host the way the web action does and sends
 * "downloadFile" with task id d2 under call id 5, followed by "taskAbort" for the same type and
 * task id. It then polls the page web view's last evaluated script until the callback for id 5
 * shows up. The server stays silent, so only the abort can produce that callback within the 5 s
 * poll, and the test asserts that the callback reports a failure.
 */
package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.webview.ActionInfo;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.page.AppletPage;
import com.syvonix.lib.applet.utils.StorageUtils;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A page's "taskAbort" for a download in flight cancels it: the page's "downloadFile" call is answered with a
 * failure at once instead of waiting for the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAbortApiTest {
    /**
     * Names the applet's source folder through getMiniAppSourceDir and also appears in the
     * action's data; both uses must carry the same id for the host to find the copied page.
     */
    private static final String APP_ID = "5f3b1c2d9e8a7b6c";

    @Test
    public void aPagesTaskAbortCancelsItsDownloadInFlight() throws Exception {
        // a server that takes the request and never answers it
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 picks a free port, and the backlog is 1. The thread reads until read returns
            // -1, meaning the client closed the connection, so the request stays open and
            // unanswered for as long as the client keeps it.
            Thread silent = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    while (socket.getInputStream().read() >= 0) {
                        // read and never answer
                    }
                } catch (Exception e) {
                    // the client went away
                }
            }, "silent-server");
            // As a daemon, a thread still blocked in accept or read does not keep the JVM alive
            // once the test ends.
            silent.setDaemon(true);
            silent.start();

            FinAppHomeActivity host = openApplet().get();
            // Runs the tasks queued on the main looper so the start page exists before
            // getCurrentPage is called.
            shadowOf(Looper.getMainLooper()).idle();
            AppletPage current = host.getCurrentPage();
            int viewId = current.getCurrentPageCore().getPageWebView().getViewId();

            host.invokeApi("downloadFile", "{\"url\":\"http://127.0.0.1:" + server.getLocalPort()
                    + "/fund/report/510300\",\"taskId\":\"d2\"}", viewId, "5");
            // Gives the download time to reach the server, so the abort targets a request that is
            // already in flight.
            Thread.sleep(300);
            host.invokeApi("taskAbort", "{\"type\":\"downloadFile\",\"taskId\":\"d2\"}", viewId, "6");
            String js = "";
            // Polls up to 100 × 50 ms, about 5 s. Each round idles the main looper so that
            // callbacks posted from worker threads run, then reads the web view's last evaluated
            // script.
            for (int i = 0; i < 100 && !js.contains("invokeCallbackHandler(\"5\""); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                js = String.valueOf(shadowOf(current.getCurrentPageCore().getPageWebView()).getLastEvaluatedJavascript());
            }
            assertTrue(js, js.contains("invokeCallbackHandler(\"5\""));
            assertTrue(js, js.contains("downloadFile:fail"));
        }
    }

    /** Unzips the applet's start page and opens the host the way a web page's "open applet" action (78) does. */
    private static ActivityController<FinAppHomeActivity> openApplet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app declares no main-process applet server, so the host's bind finds no service.
        shadowOf(app).declareActionUnbindable(app.getPackageName() + ".action.APP_AIDL_SERVER");
        File page = new File(StorageUtils.getMiniAppSourceDir(app, null, null, APP_ID), "pages/index/index.html");
        page.getParentFile().mkdirs();
        try (InputStream in = TaskAbortApiTest.class.getResourceAsStream("/applet/fund-picker/pages/index/index.html")) {
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // The action is dispatched from a plain activity, and the intent it starts is checked to
        // target the host. That same intent is then used to build the host, so the host receives
        // the extras the action produced.
        WebViewActionHandler.dispatchAction(ActionInfo.parse(
                "{\"actionType\":78,\"data\":{\"appId\":\"" + APP_ID + "\",\"path\":\"/pages/index/index\"}}"), web, null);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(FinAppHomeActivity.class.getName(), opened.getComponent().getClassName());

        // setup() drives the host through create, start and resume.
        return Robolectric.buildActivity(FinAppHomeActivity.class, opened).setup();
    }
}
