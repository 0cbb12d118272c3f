/*
 * Checks following an author on the publisher page while notifications are off. setUp writes two
 * canned answers, author detail with 12 fans and the follow result with 13, then starts the
 * backend and logs in a user with token-5. The test launches the page through its starter and
 * waits for the author request before reading the fan count. It taps follow and waits for the push
 * dialog, then checks the follow request, the toast and the dialog texts. Last, it taps "去开启" and
 * looks for the notification-settings intent.
 */
package com.soltetec.newstar.module.headline.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;
import app.dialog7.PushPermissionDialog;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A publisher's page (PublisherHomeActivity): a logged-in reader whose notifications are switched off follows the
 * author; the follow is sent, and the page asks to switch push on (PushPermissionDialog); "去开启" opens the app's
 * notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowPushPermissionTest {
    /**
     * The path prefix shared by both canned answers and by the request assertions.
     */
    private static final String NEWS = "/rjhy-news/api/1/android/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // isConcern 0 with concernCount 12 is the state before the follow; it yields the "12粉丝"
        // label checked below.
        write(data, "GET" + NEWS + "author/detailByToken.json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-21\","
                + "\"name\":\"Teacher Lin\",\"logo\":\"\",\"introduction\":\"Reads the tape\",\"isConcern\":0,"
                + "\"concernCount\":12,\"functions\":[]}}");
        write(data, "GET" + NEWS + "concern/userConcern.json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"T-21\","
                + "\"name\":\"Teacher Lin\",\"logo\":\"\",\"isConcern\":1,\"concernCount\":13}}");
        // Started only after both answers have been written.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        // The logged-in user's token must appear as token=token-5 on the follow request.
        User user = new User();
        user.token = "token-5";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * The caller passes "GET" plus the path plus ".json", so the answer is stored under the file
     * name the backend looks up for that GET.
     */
    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Tries at most 200 rounds of a 50 ms sleep plus 100 ms of main-looper time, and falls through
     * silently on a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Fails with a ClassCastException or a NullPointerException if the id is not a TextView in
     * that dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no toast has been shown. A toast with a TextView as its view is read from
     * that view; otherwise the text comes from the shadow.
     */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void followingWithNotificationsOffAsksToSwitchPushOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications must be off for the page to ask for push permission after a follow.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-21", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // visible() is needed here because the test clicks a view in the layout afterwards.
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().visible().get();
        // Waits until the author request has been made, then gives the response 500 ms of looper
        // time to fill in the page.
        await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET " + NEWS + "author/detailByToken?")));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("12粉丝", ((TextView) home.findViewById(R.id.tv_fans_count)).getText().toString());

        home.findViewById(R.id.tv_focus).performClick();
        // The dialog is shown only after the follow answer has arrived, so waiting for it also
        // waits for that answer.
        await(() -> ShadowDialog.getLatestDialog() instanceof PushPermissionDialog);
        // The follow must name the author through code=T-21 and carry the logged-in user's token.
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET " + NEWS + "concern/userConcern?") && r.contains("code=T-21")
                        && r.contains("token=token-5")));
        assertEquals("关注成功", toastText());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(ask), ask instanceof PushPermissionDialog && ask.isShowing());
        assertEquals("推送权限未打开", text(ask, R.id.title));
        assertEquals(app.getString(R.string.please_open_push_permission), text(ask, R.id.content));
        assertEquals("考虑一下", text(ask, R.id.left));
        assertEquals("去开启", text(ask, R.id.right));

        // "去开启" must close the dialog and start the settings screen.
        ask.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        Intent settings = null;
        // Drains every intent started through the application and keeps the last one with the
        // notification-settings action, ignoring any other starts.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if ("android.settings.APP_NOTIFICATION_SETTINGS".equals(next.getAction())) {
                settings = next;
            }
        }
        assertNotNull("the notification settings were not opened", settings);
        // The settings intent must name this app's package so that the screen opens on its
        // notifications.
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
