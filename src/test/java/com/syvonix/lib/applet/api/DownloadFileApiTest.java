/*
 * Serves one file from a local backend rooted at a temporary folder, opens the applet host, and
 * invokes downloadFile directly on the host with the page's webview id and callback id "9". The
 * page's last evaluated script is polled until it holds the callback for "9". The answer's status
 * and finfile path are then checked, and that path is resolved through the host's app config to a
 * real file whose content must match what was served. The backend's request log must show the GET.
 * The backend is stopped in a finally block, so a failed assertion does not leave it running.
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
 * A page's "downloadFile" call fetches the file from the server into the applet's temporary files, and the page
 * gets the status and the finfile:// path under the call's id.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileApiTest {
    /**
     * The id under which the start page is unpacked and the host is opened.
     */
    private static final String APP_ID = "5f3b1c2d9e8a7b6c";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPagesDownloadFileCallSavesTheServersFileAndAnswersItsPath() throws Exception {
        File data = folder.newFolder("data");
        // The file lies at data/GET/fund/report/510300.json, while the call asks for
        // /fund/report/510300; the request check below expects exactly that GET path.
        File served = new File(data, "GET/fund/report/510300.json");
        served.getParentFile().mkdirs();
        Files.write(served.toPath(), "{\"fund\":\"510300\",\"nav\":4.012}".getBytes(StandardCharsets.UTF_8));
        // Rooted at the temporary data folder; url() is read only after start().
        LocalBackend backend = new LocalBackend(data, 0).start();
        try {
            FinAppHomeActivity host = openApplet().get();
            // Idling lets the host load its page, so getCurrentPage returns it.
            shadowOf(Looper.getMainLooper()).idle();
            AppletPage current = host.getCurrentPage();
            // The view id tells the host which page's webview should receive the callback.
            int viewId = current.getCurrentPageCore().getPageWebView().getViewId();

            host.invokeApi("downloadFile", "{\"url\":\"" + backend.url() + "/fund/report/510300\",\"taskId\":\"d1\"}", viewId, "9");
            String js = "";
            // Up to 100 rounds of 50 ms. Only the most recently evaluated script is read, so the
            // loop ends on the round where the callback is the latest script.
            for (int i = 0; i < 100 && !js.contains("invokeCallbackHandler(\"9\""); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                js = String.valueOf(shadowOf(current.getCurrentPageCore().getPageWebView()).getLastEvaluatedJavascript());
            }
            assertTrue(js, js.contains("invokeCallbackHandler(\"9\""));
            assertTrue(js, js.contains("downloadFile:ok"));
            // The answer is a JSON string inside the script, so its inner quotes appear as
            // backslash-quote, as in statusCode\":200.
            assertTrue(js, js.contains("statusCode\\\":200"));
            // the answer is a JSON string inside the script: its path reads finfile:\/\/tmp_... there
            Matcher path = Pattern.compile("finfile://tmp_[^\"]+").matcher(js.replace("\\", ""));
            assertTrue(js, path.find());
            File saved = new File(host.getAppConfig().getFinFileAbsolutePath(host, path.group()));
            // Byte-for-byte the body the backend served.
            assertEquals("{\"fund\":\"510300\",\"nav\":4.012}", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
            assertTrue(backend.requests().toString(), backend.requests().contains("GET /fund/report/510300"));
        } finally {
            // Stops the backend even when an assertion above fails.
            backend.stop();
        }
    }

    /** Unzips the applet's start page and opens the host the way a web page's "open applet" action (78) does. */
    private static ActivityController<FinAppHomeActivity> openApplet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app declares no main-process applet server, so the host's bind finds no service.
        shadowOf(app).declareActionUnbindable(app.getPackageName() + ".action.APP_AIDL_SERVER");
        // The applet's source directory for APP_ID; the start page goes to pages/index/index.html
        // inside it.
        File page = new File(StorageUtils.getMiniAppSourceDir(app, null, null, APP_ID), "pages/index/index.html");
        page.getParentFile().mkdirs();
        // Copies the bundled start page into place, replacing any copy left by an earlier run.
        try (InputStream in = DownloadFileApiTest.class.getResourceAsStream("/applet/fund-picker/pages/index/index.html")) {
            Files.copy(in, page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        // The action needs an Activity to start from; the intent it starts is read back rather
        // than launched.
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // Action type 78 carries the app id and the start path of the page copied above.
        WebViewActionHandler.dispatchAction(ActionInfo.parse(
                "{\"actionType\":78,\"data\":{\"appId\":\"" + APP_ID + "\",\"path\":\"/pages/index/index\"}}"), web, null);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(FinAppHomeActivity.class.getName(), opened.getComponent().getClassName());

        // setup() brings the host through the lifecycle up to visible before the test reads its
        // page.
        return Robolectric.buildActivity(FinAppHomeActivity.class, opened).setup();
    }
}
