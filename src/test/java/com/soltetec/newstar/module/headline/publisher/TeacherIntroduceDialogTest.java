/*
 * Uses the same backend, server property and login setup as the live-room test, but serves the
 * publisher resource folder and logs in without a room token. The page is opened from the intent a
 * host activity started. The test waits until the backend's request log shows the author-detail
 * call, then taps the title line. It reads the sheet's fields from its view and closes it. sheet()
 * finds the sheet only while its view exists, so a dismissed sheet reads as closed even if its
 * fragment lingers.
 */
package com.soltetec.newstar.module.headline.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A publisher's page (PublisherHomeActivity): tapping the author's introduction line opens the introduction sheet
 * (TeacherIntroduceDialogFragment) with the author's name, fan count and full introduction from the server; its close
 * button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherIntroduceDialogTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new LocalBackend(new File(getClass().getResource("/g/publisher").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.username = "viewer";
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * This uses the same budget as the other tests: up to 200 rounds of 50 ms sleep plus 100 ms of
     * looper time each.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static TeacherIntroduceDialogFragment sheet(PublisherHomeActivity home) {
        // Unlike the live-room warning, this sheet is looked up in the activity's own fragment
        // manager by its tag.
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("TeacherIntroduceDialogFragment");
        return f instanceof TeacherIntroduceDialogFragment && f.getView() != null ? (TeacherIntroduceDialogFragment) f : null;
    }

    private static String text(Fragment f, int id) {
        // A missing view or a view that is not a TextView throws here, which fails the test
        // instead of giving a failed assertion.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theIntroductionLineOpensTheAuthorsIntroductionSheet() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PublisherHomeActivity.startWithSource(from, "T-9", "", "other");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PublisherHomeActivity home = Robolectric.buildActivity(PublisherHomeActivity.class, intent).setup().visible().get();
        // Request strings start with the method and path, so a prefix match on the path followed
        // by "?" catches the call whatever its query.
        await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("GET /rjhy-news/api/1/android/author/detailByToken?")));
        // Seeing the request only proves it was sent. The idle lets the response reach the header
        // before the tap, so the sheet is not opened on empty data.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        home.findViewById(R.id.tv_title).performClick();
        await(() -> sheet(home) != null);
        TeacherIntroduceDialogFragment sheet = sheet(home);
        assertNotNull("the introduction sheet was not shown", sheet);
        assertEquals("Teacher Zhou", text(sheet, R.id.tv_name));
        assertEquals("Trades small caps on the close", text(sheet, R.id.tv_intro));
        // Expects the fan count joined straight to its suffix, with no space between them.
        assertEquals("35粉丝", text(sheet, R.id.tv_fans_count));

        sheet.getView().findViewById(R.id.iv_close).performClick();
        await(() -> sheet(home) == null);
        assertNull("the sheet stayed open", sheet(home));
    }
}
