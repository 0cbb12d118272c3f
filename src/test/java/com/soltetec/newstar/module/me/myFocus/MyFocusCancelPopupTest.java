/*
 * A Robolectric test checks unfollowing an author from the "following" page. The backend serves
 * files from the test resource folder /a/focus. setUp logs a user in with token "token-1", and the
 * page is opened directly through its createIntent. The test finds the "Market Morning" row, taps
 * its follow button and checks the popup that opens. It then confirms the unfollow and checks
 * three things: the popup closes, an unfollow request with the author's code is sent, and the
 * button text changes.
 */
package com.soltetec.newstar.module.me.myFocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog8.FocusListPopup;
import app.user.UserHelper;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Me tab → "following": tapping a followed author's follow button asks in a bottom popup whether to unfollow; confirming
 * unfollows the author on the server and the row's button turns back to "关注". Data: src/test/resources/a/focus.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFocusCancelPopupTest {
    private static final String LIST = "rjhy-news/api/1/android/concern/getUserConcernList";
    private static final String UNFOLLOW = "rjhy-news/api/1/android/concern/disUserConcern";

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The resource URL is turned into a File, so the /a/focus resources must be a directory on
        // disk.
        backend = new LocalBackend(new File(getClass().getResource("/a/focus").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // The logged-in token is what the unfollow request carries as its first query parameter.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Searches only the rows RecyclerView currently has as children, so it returns null until the
     * list has loaded and been laid out.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void confirmingTheUnfollowPopupUnfollowsTheAuthor() throws InterruptedException {
        // As MeFragment opens it from the "following" count.
        MyFocusListActivity page = Robolectric.buildActivity(MyFocusListActivity.class,
                MyFocusListActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        await(() -> row(list, "Market Morning") != null);
        // The "已关注" text shows that the row starts out followed.
        TextView follow = row(list, "Market Morning").findViewById(R.id.tv_focus);
        assertEquals("已关注", follow.getText().toString());

        follow.performClick();
        ShadowLooper.idleMainLooper();
        // The popup is looked up as the latest one the application has shown, not through the
        // page.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("latest popup: " + popup, popup instanceof FocusListPopup);
        assertTrue(popup.isShowing());
        assertEquals("取消关注", ((TextView) popup.getContentView().findViewById(R.id.tv_follow)).getText().toString());

        // Remembers how many requests there were before the confirm tap, so the check below sees
        // only requests sent after it and not the ones that loaded the list.
        int before = backend.requests().size();
        popup.getContentView().findViewById(R.id.ll_focus_cancel).performClick();
        await(() -> "关注".equals(follow.getText().toString()));

        assertFalse(popup.isShowing());
        List<String> all = backend.requests();
        List<String> sent = all.subList(before, all.size());
        // The token must be the first query parameter. The code p1 and refType 0 may appear
        // anywhere in the query.
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("GET /" + UNFOLLOW + "?token=token-1&")
                && r.contains("code=p1") && r.contains("refType=0")));
        assertEquals("关注", follow.getText().toString());
    }
}
