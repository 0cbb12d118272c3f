/*
 * Tests the mini-program host opened through the web "open applet" action. openApplet copies the
 * start page into the applet's source folder, dispatches the action from a plain activity and
 * builds the host from the intent it started. The first test checks the loaded URL and a native
 * event's script. The second test starts a LocalBackend, invokes "request" for the current page's
 * view id and polls the page's last script for the callback of call 7.
 */
package com.syvonix.lib.applet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.webview.ActionInfo;
import com.soltetec.newstar.module.webview.WebViewActionHandler;
import com.syvonix.lib.applet.page.AppletPage;
import com.syvonix.lib.applet.utils.StorageUtils;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import localbackend.LocalBackend;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A web page's "open applet" action (78) opens the mini-program host, which shows the applet's start page from
 * its unzipped package and sends native events to that page's JS.
 */
@RunWith(RobolectricTestRunner.class)
public class FinAppHomeActivityTest {
    /**
     * The same id names the source folder and goes into the action's data; a mismatch leaves the
     * host without a start page.
     */
    private static final String APP_ID = "5f3b1c2d9e8a7b6c";

    /**
     * A fresh data folder for each test, used only by the request test's backend.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theOpenAppletActionShowsTheAppletsStartPage() throws Exception {
        ActivityController<FinAppHomeActivity> controller = openApplet();
        File page = new File(StorageUtils.getMiniAppSourceDir(RuntimeEnvironment.getApplication(), null, null, APP_ID),
                "pages/index/index.html");
        FinAppHomeActivity host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        AppletPage current = host.getCurrentPage();
        assertNotNull(current);
        assertTrue(current.isShown());
        // The page is loaded from the file URI of the copied start page, which shows that the host
        // reads from the applet's unpacked source folder.
        assertEquals(Uri.fromFile(page).toString(), shadowOf(current.getCurrentPageCore().getPageWebView()).getLastLoadedUrl());

        // viewId 0 is passed in, yet the test expects the script's last argument to be 1. The
        // payload arrives as an escaped JavaScript string literal.
        host.subscribeHandler("onTaskProgressUpdate", "{\"progress\":50}", 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(current.getCurrentPageCore().getPageWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("subscribeHandler(\"onTaskProgressUpdate\", \"{\\\"progress\\\":50}\", 1)"));
        // Tears the host down so it does not stay resumed after the test.
        controller.pause().stop().destroy();
    }

    /** Unzips the applet's start page and opens the host the way a web page's "open applet" action (78) does. */
    private static ActivityController<FinAppHomeActivity> openApplet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app declares no main-process applet server, so the host's bind finds no service.
        shadowOf(app).declareActionUnbindable(app.getPackageName() + ".action.APP_AIDL_SERVER");
        File page = new File(StorageUtils.getMiniAppSourceDir(app, null, null, APP_ID), "pages/index/index.html");
        page.getParentFile().mkdirs();
        try (InputStream in = FinAppHomeActivityTest.class.getResourceAsStream("/applet/fund-picker/pages/index/index.html")) {
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActionHandler.dispatchAction(ActionInfo.parse(
                "{\"actionType\":78,\"data\":{\"appId\":\"" + APP_ID + "\",\"path\":\"/pages/index/index\"}}"), web, null);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(FinAppHomeActivity.class.getName(), opened.getComponent().getClassName());

        // setup() takes the host through create, start and resume before it is returned.
        ActivityController<FinAppHomeActivity> controller = Robolectric.buildActivity(FinAppHomeActivity.class, opened).setup();
        return controller;
    }

    /**
     * A page's "request" call goes through the host's API handlers to the server, and the answer (status and
     * body) comes back to that page under the call's id.
     */
    @Test
    public void aPagesRequestCallIsAnsweredWithTheServersResponse() throws Exception {
        File data = folder.newFolder("data");
        // The backend answers GET /fund/picker/list with this file's body.
        File answer = new File(data, "GET/fund/picker/list.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"funds\":[\"510300\"]}".getBytes(StandardCharsets.UTF_8));
        LocalBackend backend = new LocalBackend(data, 0).start();
        try {
            FinAppHomeActivity host = openApplet().get();
            shadowOf(Looper.getMainLooper()).idle();
            AppletPage current = host.getCurrentPage();
            int viewId = current.getCurrentPageCore().getPageWebView().getViewId();

            host.invokeApi("request", "{\"url\":\"" + backend.url() + "/fund/picker/list\",\"method\":\"GET\"}", viewId, "7");
            String js = "";
            // Up to 100 rounds of 50 ms each. Every round idles the main looper so that the answer
            // posted from the network thread becomes the last evaluated script.
            for (int i = 0; i < 100 && !js.contains("invokeCallbackHandler(\"7\""); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                js = String.valueOf(shadowOf(current.getCurrentPageCore().getPageWebView()).getLastEvaluatedJavascript());
            }
            assertTrue(js, js.contains("invokeCallbackHandler(\"7\""));
            assertTrue(js, js.contains("request:ok"));
            // The response JSON is embedded as a string inside the script, so its quotes show up
            // escaped as \".
            assertTrue(js, js.contains("statusCode\\\":200"));
            assertTrue(js, js.contains("510300"));
            assertTrue(backend.requests().toString(), backend.requests().contains("GET /fund/picker/list"));
        } finally {
            // Stopping the backend in finally frees its port even when an assertion fails.
            backend.stop();
        }
    }
}
