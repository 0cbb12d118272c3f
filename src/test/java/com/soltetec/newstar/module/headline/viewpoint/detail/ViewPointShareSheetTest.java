/*
 * Drives the viewpoint detail screen against a local backend that serves one detail answer and one
 * collect answer, then checks the share sheet and its collect action. setUp writes the two answer
 * files, starts the backend, points the silver.server property at it and logs a user in. tearDown
 * clears the property and stops the backend. The test opens the screen through its launch helper,
 * waits with await() for the detail to bind, opens the sheet, and then waits until the collect
 * POST is recorded and sheet() no longer finds a shown sheet.
 */
package com.soltetec.newstar.module.headline.viewpoint.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.provider.sharesdk.CommonShareFragment;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * A viewpoint's share button (ViewPointDetailActivity, opened as the viewpoint list opens it) shows the common share
 * sheet (CommonShareFragment) with the collect action, labelled from the served "not collected" state; for a logged-in
 * user "collect" sends the viewpoint to the server's collect list and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPointShareSheetTest {
    /**
     * These request paths are used twice: to build each answer file's location, and to match the
     * "METHOD path" lines that backend.requests() records.
     */
    private static final String DETAIL = "/rjhy-promotion-gateway/silver/api/1/android/micro/point/detail";
    private static final String COLLECT = "/rjhy-promotion-gateway/social/center/api/android/collect/save";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The file goes under a "GET" folder followed by the request path, e.g.
        // GET/rjhy-promotion-gateway/.../point/detail.json. isCollect 0 is the state the sheet's
        // label is checked against, and creator.nickName is the text the test waits for.
        write(data, "GET" + DETAIL + ".json", "{\"code\":1,\"data\":{\"id\":\"vp-9\",\"createTime\":1700000000000,"
                + "\"supportCount\":3,\"reviewCount\":0,\"contentType\":1,\"isCollect\":0,"
                + "\"newsBean\":{\"title\":\"Why banks lead\",\"content\":\"Margins widen as rates hold.\",\"supports\":[]},"
                + "\"creator\":{\"nickName\":\"Ada Lin\",\"foucus\":0,\"live\":\"0\"}}}");
        write(data, "POST" + COLLECT + ".json", "{\"code\":1,\"data\":\"ok\"}");
        // The backend is started with port 0, and its address is read afterwards through url()
        // rather than assumed to be fixed.
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // This runs after the server property is set and before any screen is built.
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-3";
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
     * Polls up to 100 times; each round sleeps 50 ms of real time and then runs 100 ms of
     * main-looper work. After about 5 s it returns without failing, so the assertion that follows
     * is what reports a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static CommonShareFragment sheet(ViewPointDetailActivity page) {
        Fragment found = page.getSupportFragmentManager().findFragmentByTag(CommonShareFragment.class.getSimpleName());
        // Returns null both before the sheet is added and once it is dismissed or has no view. The
        // same helper can therefore wait for the sheet to open and for it to close.
        return found instanceof CommonShareFragment && found.getView() != null ? (CommonShareFragment) found : null;
    }

    @Test
    public void theShareButtonShowsTheSheetWhoseCollectSendsTheViewpoint() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPointDetailActivity.launch(host, "vp-9", false, "other");
        // The host only records the intent. Building the detail activity from that intent below
        // keeps the extras that launch() put into it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ViewPointDetailActivity page = Robolectric.buildActivity(ViewPointDetailActivity.class, started).setup().get();
        await(() -> "Ada Lin".equals(page.nameView.getText().toString()));
        assertEquals("Ada Lin", page.nameView.getText().toString());

        page.findViewById(R.id.iv_share).performClick();
        await(() -> sheet(page) != null);
        CommonShareFragment sheet = sheet(page);
        assertNotNull(sheet);
        TextView collect = sheet.getView().findViewById(R.id.tv_collect);
        assertEquals(View.VISIBLE, collect.getVisibility());
        assertEquals("收藏", collect.getText().toString());

        collect.performClick();
        // Both conditions are needed. The request can be recorded before the sheet closes, and the
        // sheet closing alone does not prove the POST was sent.
        await(() -> backend.requests().contains("POST " + COLLECT) && sheet(page) == null);
        // The message lists every recorded request, so a failure shows what was sent instead.
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + COLLECT));
        assertNull(sheet(page));
    }
}
