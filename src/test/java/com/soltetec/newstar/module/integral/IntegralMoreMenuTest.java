/*
 * Checks the unread marks and the redeemed-gifts row of the points centre's "more" menu against a
 * LocalBackend started fresh for each test on its own data folder. setUp writes a single noAddr
 * answer, points the app at the backend, clears the cached HTTP services so they use the new
 * address, and logs a user in; tearDown clears the property and stops the backend. The test waits
 * until the centre has asked noAddr and shown its dot, opens the menu and finds the popup through
 * Robolectric's application shadow. It then follows the row click to the activity it starts.
 */
package com.soltetec.newstar.module.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import app.user.UserHelper;
import app.widget3.IntegralPopupWindow;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.integral.redeemed.RedeemedActivity;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The points centre's "more" menu (IntegralPopupWindow): the server says the redeemed gifts changed since the user last
 * looked (noAddr updateTime newer than the stored one), so the menu's "redeemed gifts" row carries the unread dot;
 * tapping that row closes the menu and opens the redeemed gifts page.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralMoreMenuTest {
    /**
     * Kept without a method prefix so the same path builds both the "GET/...json" answer file and
     * the "GET /..." request line.
     */
    private static final String NO_ADDR = "rjhy-promotion-gateway/silver/api/business/1/vip/android/noAddr/query";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        write(data, "GET/" + NO_ADDR + ".json", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"flag\":false,\"updateTime\":1765848600000}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // HttpApiFactory keeps each service for the run, so without clearing it calls would still
        // go to an earlier test's backend port.
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theMoreMenuMarksNewRedeemedGiftsAndOpensThem() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("source", "me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class);
        intent.putExtras(extras);
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class, intent).setup().get();
        View more = centre.findViewById(R.id.iv_more);
        assertNotNull(more);
        // startsWith rather than equality, so any query string the app adds to the noAddr request
        // still matches.
        await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /" + NO_ADDR))
                && centre.findViewById(R.id.unread_msg_number).getVisibility() == View.VISIBLE);
        // the page's own dot beside "more" and the address banner (flag false: address filled)
        assertEquals(View.VISIBLE, centre.findViewById(R.id.unread_msg_number).getVisibility());
        // The answer's flag is false, and the fill-address banner stays hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.cl_fill_addr_layout).getVisibility());

        more.performClick();
        ShadowLooper.idleMainLooper();
        // The latest popup created anywhere in the app; the assertion message prints what it was
        // if it is not the menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(String.valueOf(popup), popup instanceof IntegralPopupWindow);
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();
        // The menu's own dot shares the id unread_msg_number, so it is looked up in the popup's
        // content view, not the activity.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.unread_msg_number).getVisibility());

        // Drops activities started earlier so the next started intent must come from the row
        // click.
        shadowOf(centre).clearNextStartedActivities();
        menu.findViewById(R.id.tv_redeemed_gifts).performClick();
        ShadowLooper.idleMainLooper();
        // The row click closes the menu before the new page is checked.
        assertFalse(popup.isShowing());
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(RedeemedActivity.class.getName(), opened.getComponent().getClassName());
    }
}
