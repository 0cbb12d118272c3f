/*
 * Goes from SettingActivity to ColumnCardActivity and checks the card list and one switch toggle
 * against a local backend. setUp serves three cards, one with a code the screen leaves out, plus
 * an update answer, and logs a user in. cardNames and switchImage read the rows the RecyclerView
 * has attached. A switch's state is read as the drawable resource its image was created from.
 * await pumps the main looper between checks.
 */
package com.soltetec.newstar.module.me.columncard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.me.setting.SettingActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
 * Settings → home column cards: the screen lists the server's cards that the home feed knows (an unknown card code is
 * left out), and switching a hidden card on tells the server and turns its switch on.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnCardActivityTest {
    /**
     * The path has no leading slash, so file paths add "GET/" or "POST/" and recorded requests are
     * compared with "POST /" + CARDS.
     */
    private static final String CARDS = "rjhy-promotion-gateway/silver/api/1/home/page/column/card/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Three cards go in and two rows are expected: "retired" is dropped, status 1 shows the
        // open switch and status 0 the closed one.
        write(data, "GET/" + CARDS + "list.json", "{\"code\":1,\"msg\":\"ok\",\"data\":["
                + "{\"cardCode\":\"bxzj\",\"cardName\":\"Northbound funds\",\"status\":1},"
                + "{\"cardCode\":\"retired\",\"cardName\":\"Retired card\",\"status\":1},"
                + "{\"cardCode\":\"zfk\",\"cardName\":\"Chasing the wind\",\"status\":0}]}");
        write(data, "POST/" + CARDS + "status/update.json", "{\"code\":1,\"msg\":\"ok\"}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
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

    /**
     * Runs at most 100 rounds, each a 50 ms sleep plus 100 ms of looper time, and returns without
     * failing on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static List<String> cardNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only attached children are read, so a row scrolled off screen would be missing from the
        // names.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvColumnName)).getText().toString());
        }
        return names;
    }

    private static int switchImage(RecyclerView list, int row) {
        ImageView button = list.getChildAt(row).findViewById(R.id.switchButton);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which is
        // compared directly with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSettingsRowListsTheServersCardsAndSwitchesOneOn() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.rlHomeColumnCard).performClick();
        // The click only records the intent, and ColumnCardActivity is then built from it so the
        // screen gets the settings row's extras.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ColumnCardActivity.class.getName(), started.getComponent().getClassName());

        ColumnCardActivity cards = Robolectric.buildActivity(ColumnCardActivity.class, started).setup().get();
        RecyclerView list = cards.findViewById(R.id.rvContentList);
        // Waiting for exactly two children also confirms that the unknown card was not laid out.
        await(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Northbound funds", "Chasing the wind"), cardNames(list));
        assertEquals(R.drawable.column_setting_push_open, switchImage(list, 0));
        assertEquals(R.drawable.column_setting_push_close, switchImage(list, 1));

        // Row 1 is "Chasing the wind", hidden at status 0. Clicking its switch should post the
        // update and flip its image to open.
        list.getChildAt(1).findViewById(R.id.switchButton).performClick();
        await(() -> switchImage(list, 1) == R.drawable.column_setting_push_open);
        assertTrue(backend.requests().contains("POST /" + CARDS + "status/update"));
        assertEquals(R.drawable.column_setting_push_open, switchImage(list, 1));
    }
}
