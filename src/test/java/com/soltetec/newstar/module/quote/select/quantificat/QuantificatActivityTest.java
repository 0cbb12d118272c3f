/*
 * Opens the quantitative stock picking screen through the app's navigation helper for a logged-in
 * user who holds the permission, and checks what it shows once a local backend answers. setUp
 * writes the list fixture, starts the backend and points silver.server at it; tearDown reverses
 * both. The test saves the permission before any activity exists and captures the intent that
 * navigation started. It builds the activity from that intent, then polls until the update time is
 * filled in.
 */
package com.soltetec.newstar.module.quote.select.quantificat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.navigation.NavigationHelper;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;
import app.user.permission.UserPermissionManager;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.provider.navigations.NavigationPage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The quantitative stock picking screen, opened through its navigation page ("/quantization", an icon of the stock
 * picking tab): for a logged-in user with the quantification permission it asks the server for the model's stocks
 * and shows the grid with the list's update time.
 */
@RunWith(RobolectricTestRunner.class)
public class QuantificatActivityTest {
    /**
     * The only endpoint served; the test checks that the screen asked for it.
     */
    private static final String LIST_PATH = "/svc-gmg-quote/api/1/quantificate/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File list = new File(data, "GET" + LIST_PATH + ".json");
        list.getParentFile().mkdirs();
        // dt is the text the update time view should show; data holds two stocks, each with a
        // marketCode and an open price.
        Files.write(list.toPath(), ("{\"code\":0,\"message\":\"ok\",\"data\":{\"position\":1,\"dt\":\"2026-12-15 15:00\","
                + "\"data\":[{\"marketCode\":\"sh600000\",\"open\":10.5},{\"marketCode\":\"sz000001\",\"open\":12.1}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void aPermittedUserSeesTheModelsStocksTheServerLists() throws Exception {
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        UserHelper.getInstance().login(user, false);
        UserPermissionBean permission = new UserPermissionBean();
        permission.func = StockCategory.QUANTIFICATION_STOCK.getCode();
        permission.permission = 1;
        // Saved before the page is built, so it is already in place when the page first decides
        // what to show.
        UserPermissionManager.getInstance().savePermissions(Collections.singletonList(permission));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // "xuangu" is passed as it stands, with null as the third argument; Robolectric records
        // the resulting start on the host instead of launching it.
        NavigationHelper.startNavigation(host, NavigationPage.QUANTIZATION, null, "xuangu");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(QuantificatActivity.class.getName(), intent.getComponent().getClassName());
        QuantificatActivity activity = Robolectric.buildActivity(QuantificatActivity.class, intent).setup().visible().get();

        TextView updateTime = activity.findViewById(R.id.tv_update_time);
        // Polls until the update time has any text, for at most 100 rounds of a 50 ms sleep plus
        // 100 ms of looper time; the equality check that follows reports a timeout.
        for (int i = 0; i < 100 && updateTime.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + LIST_PATH));
        assertEquals("2026-12-15 15:00", updateTime.getText().toString());
        // With the permission and data in place, the grid shows while the no-data and permission
        // containers stay hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gl_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_vip_no_data_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container_permission).getVisibility());
    }
}
