/*
 * Drives the follow list page from the intent the Me page builds, switches to its second tab and
 * checks the strategy rows against a local backend serving the test resource folder /g/strategy.
 * setUp points the server property at that backend and logs a user in before any page is built.
 * The test then polls with idle until the strategy fragment has a view and an adapter with two
 * items. strategies, rowAt and column read the rows back, and they are called again after the
 * subscribe tap so the rebound row is what gets checked.
 */
package com.soltetec.newstar.module.me.myFocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Me tab → "following" → the "策略" tab (MyStrategyListFragment): it lists the strategies the server says the user
 * subscribed to, each with its description and subscribe state; tapping "订阅" on one sends the subscription and the
 * row turns to "已订阅".
 */
@RunWith(RobolectricTestRunner.class)
public class MyStrategyListTabTest {
    /**
     * The list request path; requests() must contain exactly "POST " plus this path, so a recorded
     * query string on it would make the contains check fail.
     */
    private static final String LIST = "/rjhy-promotion-gateway/silver/api/business/1/choiceStack/mysubscribe/new";
    private static final String SUBSCRIBE = "/rjhy-promotion-gateway/silver/api/business/1/choiceStack/subscribe";

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Responses come from the /g/strategy test resource folder, so the names, descriptions and
        // labels asserted below must match what it holds; the backend is started before its url is
        // read on the next line.
        backend = new LocalBackend(new File(getClass().getResource("/g/strategy").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
        // Runs after the server property is set, so anything the factory builds from here on sees
        // the local address.
        HttpApiFactory.clear();
        User user = new User();
        user.token = "token-1";
        user.username = "reader";
        // The user is logged in before the page is built, so the page starts out with a logged-in
        // user.
        UserHelper.getInstance().login(user, false);
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Returns the recycler of the first strategy fragment whose view exists, or null while that
     * fragment is not yet added or inflated; callers poll it again rather than keeping an old
     * result.
     */
    private static RecyclerView strategies(MyFocusListActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyStrategyListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** The row at a position, scrolled to the top of the list and laid out. */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // An exact 1080 by 1920 measure and layout make the RecyclerView bind rows now; without
        // this pass findViewHolderForAdapterPosition returns null and the assertion below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only the first two rows are read, matching the two strategies served; with fewer rows
        // rowAt fails its not-null check.
        for (int i = 0; i < 2; i++) {
            texts.add(((TextView) rowAt(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Each round sleeps 50 ms so work off the main thread can progress, then runs main-looper
     * tasks due within 100 ms so its callbacks reach the views.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theStrategyTabListsTheSubscribedStrategiesAndSubscribesOne() throws Exception {
        // as MeFragment's following entry starts it
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is captured from a plain activity rather than built by hand, so the page gets
        // whatever extras createIntent adds.
        me.startActivity(MyFocusListActivity.Companion.createIntent(me));
        Intent started = shadowOf(me).getNextStartedActivity();
        MyFocusListActivity page = Robolectric.buildActivity(MyFocusListActivity.class, started).setup().visible().get();

        SlidingTabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals("策略", tabs.getTitleView(1).getText().toString());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        // Waits at most 200 rounds, at least ten seconds of sleep, for a view, an adapter and two
        // items; on timeout the loop just ends and the assertions below report the failure.
        for (int i = 0; i < 200 && (strategies(page) == null || strategies(page).getAdapter() == null || strategies(page).getAdapter().getItemCount() < 2); i++) {
            idle(1);
        }
        RecyclerView list = strategies(page);
        assertNotNull(list);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + LIST));
        assertEquals(Arrays.asList("Breakout hunter", "Dividend keepers"), column(list, R.id.tv_name));
        assertEquals(Arrays.asList("Stocks breaking a 60-day high", "Steady payers at fair prices"),
                column(list, com.hyphenate.im.R.id.tv_desc));
        // The first strategy is already subscribed and the second is not, so the tap below has to
        // target row 1.
        assertEquals(Arrays.asList("已订阅", "订阅"), column(list, R.id.tv_subscribe));

        rowAt(list, 1).findViewById(R.id.tv_subscribe).performClick();
        // Polls up to 100 rounds for row 1's label to read 已订阅, laying the list out again each
        // round so the freshly bound holder is read.
        for (int i = 0; i < 100 && !"已订阅".contentEquals(((TextView) rowAt(list, 1).findViewById(R.id.tv_subscribe)).getText()); i++) {
            idle(1);
        }
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + SUBSCRIBE));
        // Both rows now read 已订阅, so the tap changed row 1 and left row 0 as it was.
        assertEquals(Arrays.asList("已订阅", "已订阅"), column(list, R.id.tv_subscribe));
    }
}
