/*
 * Drives the main screen against a local backend whose canned replies the tests write as files,
 * then checks which popup the screen shows and what its buttons start. Each test writes the reply
 * it needs, opens MainActivity, polls with await until the expected dialog is showing, and reads
 * dialog views and started intents through Robolectric shadows. setUp clears both canned replies
 * and points silver.server at the backend before any screen opens; tearDown dismisses every
 * showing dialog before the activity is destroyed.
 */
package com.soltetec.newstar.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import app.core.UpdateDialog;
import app.dialog7.AdvertisementDialog;
import app.dialog7.PushSettingDialog;
import app.util.MmkvUtils;
import com.nortevio.downloadapk.DownloadIntentService;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.webview.data.WebViewData;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import com.sina.ggt.httpprovider.HttpApiFactory;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's popups as it opens: the server's newer version shows the update dialog (a forced one hides
 * "later" and its button starts the download); with no update and notifications off, the push-settings prompt shows
 * and leads to the system's notification settings; the server's popup advert shows and a tap opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPopupsTest {
    /**
     * File names under the backend's data folder, written without the space and ending in .json;
     * the request log records the same calls as "GET /path?query", which is why the assertions
     * match on a different prefix.
     */
    private static final String VERSION = "GET/rjhy-system/api/1/version/check.json";
    private static final String POPUP = "GET/rjhy-ad/api/1/android/ad/query/poll.json";

    // One backend for the class: the app keeps each Retrofit service for the whole run.
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started once in startBackend and shared by all tests, so each test's writes under data reach
     * the running backend.
     */
    private static LocalBackend backend;
    private static File data;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = folder.newFolder("data");
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // The property and the cleared factory must both be in place before openMain, since the
        // screen makes its calls while it is being set up.
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        new File(data, VERSION).delete();
        new File(data, POPUP).delete();
    }

    @After
    public void tearDown() {
        // queued dialogs pause the app-wide dialog queue until dismissed
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Null when the test opened no screen, as JUnit makes a fresh instance for each test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("silver.server");
    }

    /**
     * Writes json under data/path, creating missing parent folders first; for example VERSION
     * becomes data/GET/rjhy-system/api/1/version/check.json, and an existing file is overwritten.
     */
    private static void write(String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls done up to 100 times, each time sleeping 50 ms for background threads and then running
     * the main looper 100 ms ahead; after about 5 s of real time it returns without failing,
     * leaving the caller's assertNotNull to report the miss.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the first dialog of the given type that is still showing, or null; the shown list
     * may hold dialogs already dismissed, so isShowing is checked too.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private MainActivity openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void aForcedUpdateFromTheServerShowsItsVersionAndStartsTheDownload() throws Exception {
        // force 1 makes this a forced update: the dialog must hide tv_update_cancel, and the url's
        // last segment becomes the download file name.
        write(VERSION, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"version\":\"5.20.0\",\"enable\":1,\"force\":1,"
                + "\"description\":\"Faster charts\",\"downloadUrl\":\"http://127.0.0.1/app-5.20.0.apk\"}}");
        openMain();
        await(() -> shown(UpdateDialog.class) != null);

        UpdateDialog dialog = shown(UpdateDialog.class);
        assertNotNull(dialog);
        // The request carries version=5.19.4, the app's own version, which is why the next test's
        // reply with that same version counts as no update.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /rjhy-system/api/1/version/check?")
                && r.contains("version=5.19.4")));
        assertEquals("最新版本号(V5.20.0)", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("Faster charts", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_cancel).getVisibility());

        dialog.findViewById(R.id.tv_update_sure).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(download);
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1/app-5.20.0.apk", download.getStringExtra("download_url"));
        assertEquals("app-5.20.0.apk", download.getStringExtra("download_file_name"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withNoUpdateAndNotificationsOffThePushPromptLeadsToTheSettings() throws Exception {
        // Same version as the one the app sends, so no update dialog competes with the push
        // prompt.
        write(VERSION, "{\"code\":1,\"msg\":\"ok\",\"data\":{\"version\":\"5.19.4\",\"enable\":1,\"force\":0}}");
        // The stored flag starts false; tapping the prompt's open button must turn it true, as the
        // last assertion checks.
        MmkvUtils.putBoolean2("mmkv_setting_file", "push_setting_file_name_key", false);
        Context app = RuntimeEnvironment.getApplication();
        // Built but not yet created, so the notification manager can be switched off before setup
        // runs onCreate and the screen checks it.
        controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = controller.get();
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        controller.setup();
        await(() -> shown(PushSettingDialog.class) != null);

        PushSettingDialog prompt = shown(PushSettingDialog.class);
        assertNotNull(prompt);
        assertEquals(null, shown(UpdateDialog.class));

        prompt.findViewById(R.id.iv_push_open).performClick();
        // Idle once so a click handler posted to the main looper starts the settings page before
        // the intent is read.
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(MmkvUtils.getBooleanOrDefault("mmkv_setting_file", "push_setting_file_name_key", false));
    }

    @Test
    public void theServersPopupAdvertShowsAndATapOpensItsLink() throws Exception {
        // One advert with image, title and link; the image url must reach the dialog and the title
        // and link must reach the web page.
        write(POPUP, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":41,\"title\":\"Spring offer\",\"firstPopup\":\"1\","
                + "\"image\":\"http://127.0.0.1/offer.png\",\"link\":\"https://example.com/offer\",\"guideType\":\"1\"}]}");
        MainActivity main = openMain();
        await(() -> shown(AdvertisementDialog.class) != null);

        AdvertisementDialog advert = shown(AdvertisementDialog.class);
        assertNotNull(advert);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /rjhy-ad/api/1/android/ad/query/poll?")
                && r.contains("adType=")));
        assertEquals("http://127.0.0.1/offer.png", advert.url);

        advert.findViewById(R.id.iv_image).performClick();
        // 600 ms of looper time lets any delayed start run before the intent is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        WebViewData page = opened.getParcelableExtra("web_data");
        assertNotNull(page);
        // The link gains a query string, including showPermission, before it reaches the web page.
        assertTrue(page.url, page.url.startsWith("https://example.com/offer?"));
        assertTrue(page.url, page.url.contains("showPermission="));
        assertEquals("Spring offer", page.title);
        assertEquals("tanping", opened.getStringExtra("source"));
        assertTrue(!advert.isShowing());
    }

    @Test
    public void closingThePopupAdvertRightAfterTappingItOpensNothing() throws Exception {
        write(POPUP, "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":42,\"title\":\"Spring offer\",\"firstPopup\":\"1\","
                + "\"image\":\"http://127.0.0.1/offer.png\",\"link\":\"https://example.com/offer\",\"guideType\":\"1\"}]}");
        MainActivity main = openMain();
        await(() -> shown(AdvertisementDialog.class) != null);

        AdvertisementDialog advert = shown(AdvertisementDialog.class);
        // Image tap and close are clicked with no looper time in between, so nothing the tap
        // posted has run yet when the dialog closes; after the same 600 ms the screen must have
        // started nothing.
        advert.findViewById(R.id.iv_image).performClick();
        advert.findViewById(com.hyphenate.im.R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(!advert.isShowing());
    }
}
