/*
 * Follows a column while the app's notifications are off, against a per-test local backend serving
 * the column detail and the follow answer. The test logs in a user with a token, turns
 * notifications off on the shadow NotificationManager and opens the column page. It waits for the
 * name, taps the follow button and waits for a showing dialog. It then checks the follow request's
 * code and token, the dialog's texts, and that the dialog's button starts the
 * app-notification-settings screen for this package.
 */
package com.soltetec.newstar.module.headline.specialtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import app.user.UserHelper;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Following a column while the app's notifications are off: the follow call goes out, and the
 * "push permission is off" dialog opens; its right button leads to the app's notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnFollowPushPermissionTest {
    private static final String DETAIL_PATH = "/rjhy-promotion-gateway/silver/api/silver/1/android/news/getColumnDetail";
    private static final String CONCERN_PATH = "/rjhy-news/api/1/android/concern/userConcern";

    private File data;
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh folder and backend for each test, both dropped in tearDown.
        data = Files.createTempDirectory("q2-column-follow").toFile();
        write("GET" + DETAIL_PATH + ".json",
                "{\"code\":1,\"data\":{\"code\":\"col-9\",\"name\":\"Evening Wrap\",\"concernCount\":3,\"isConcern\":0,"
                        + "\"image\":\"\",\"backImage\":\"\",\"advertiseImage\":\"\"}}");
        // The follow answer reports isConcern 1 and a count of 4, one more than the detail's 3.
        write("GET" + CONCERN_PATH + ".json",
                "{\"code\":1,\"data\":{\"code\":\"col-9\",\"name\":\"Evening Wrap\",\"concernCount\":4,\"isConcern\":1}}");
        backend = new LocalBackend(data, 0).start();
        // Points the app at this test's backend; cleared in tearDown before the backend stops.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void followingAColumnWithNotificationsOffAsksToTurnThemOn() throws Exception {
        User user = new User();
        user.token = "token-9";
        user.username = "reader";
        // Logged in with this token so the follow call carries token=token-9, which is asserted
        // below.
        UserHelper.getInstance().login(user, false);
        Application app = RuntimeEnvironment.getApplication();
        // With this set on the shadow, the app sees notifications as disabled for this app.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        Intent intent = ColumnDetailActivity.Companion.createIntent(app, "col-9", "mine_follow_column", true);
        ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
        TextView name = column.findViewById(com.soltetec.newstar.R.id.tv_title);
        // Up to 150 rounds of a 20 ms sleep and a 50 ms looper pass, until the detail's name
        // shows.
        for (int i = 0; i < 150 && !name.getText().toString().equals("Evening Wrap"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("Evening Wrap", name.getText().toString());

        // Tapped only after the name has loaded, so the page holds the column's detail when
        // following.
        column.findViewById(com.soltetec.newstar.R.id.tv_focus).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 150 && dialog == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a dialog that is showing counts; an earlier dismissed one is ignored.
            if (latest != null && latest.isShowing()) {
                dialog = latest;
            }
        }
        String concern = null;
        // Keeps the last follow call in the log.
        for (String request : backend.requests()) {
            if (request.startsWith("GET " + CONCERN_PATH + "?")) {
                concern = request;
            }
        }
        assertNotNull(backend.requests().toString(), concern);
        // The follow call must name the column and carry the logged-in user's token.
        assertTrue(concern, concern.contains("code=col-9") && concern.contains("token=token-9"));
        assertNotNull("no dialog", dialog);
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("推送权限未打开"));
        assertTrue(texts.toString(), texts.contains(app.getString(com.soltetec.newstar.R.string.please_open_push_permission)));

        // find ignores visibility, unlike collectTexts.
        TextView goOn = find(dialog.getWindow().getDecorView(), "去开启");
        assertNotNull(texts.toString(), goOn);
        goOn.performClick();
        // Runs the work the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        // The settings intent is read from the application's shadow, not the activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", next.getAction());
        // The settings screen is opened for this app's own package.
        assertEquals(app.getPackageName(), next.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
    }

    private void write(String name, String json) throws Exception {
        File file = new File(data, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, whatever its
     * visibility; returns null if none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Skips invisible subtrees but, unlike the column-page helper, does not require a non-zero
     * height.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
