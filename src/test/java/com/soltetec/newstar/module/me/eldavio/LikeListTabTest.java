/*
 * Checks the liked tab of the footprints screen against a backend that serves answer files from
 * the /g/likes classpath folder. The test opens HistoricalEldaVioActivity with index 1 and waits
 * until the LikeListFragment has a view and an adapter with at least two items. It then reads two
 * rows and taps the second to check the article intent. rowAt lays the list out at a fixed size so
 * holders exist for the rows read. The asserted titles, sources, counts and article id all come
 * from those resource answers.
 */
package com.soltetec.newstar.module.me.eldavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.user.UserHelper;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.webview.data.WebViewData;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Me" → footprints → liked (the intent MeFragment.openEldaVio builds, index 1): the liked tab (LikeListFragment) lists
 * the articles the server says the user liked, with source and comment count; tapping a row opens that article.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeListTabTest {
    private static final String LIST = "/rjhy-promotion-gateway/silver/api/1/android/thumbsUp/query/list";

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The answer files are packaged test resources, so no temporary folder is needed and
        // nothing is written at setup.
        backend = new LocalBackend(new File(getClass().getResource("/g/likes").toURI()), 0).start();
        System.setProperty("silver.server", backend.url());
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Allows twice the rounds of the other tests' waits: up to 200 rounds of 50 ms sleep plus
        // 100 ms of looper time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static RecyclerView likes(HistoricalEldaVioActivity activity) {
        // Returns null until a LikeListFragment has its view, so the wait below keeps polling
        // instead of failing early.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LikeListFragment && f.getView() != null)
                .map(f -> (RecyclerView) f.requireView().findViewById(R.id.rv_list))
                .findFirst().orElse(null);
    }

    /** The row at a position, scrolled to the top of the list and laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling alone does not attach rows. Measuring and laying out at 1080 × 1920 makes the
        // list bind holders for the positions in view, so findViewHolderForAdapterPosition can
        // return one.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theLikedTabListsTheLikedArticlesAndATapOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoricalEldaVioActivity.class);
        intent.putExtra("index", 1);
        HistoricalEldaVioActivity activity = Robolectric.buildActivity(HistoricalEldaVioActivity.class, intent)
                .setup().visible().get();
        // Index 1 in the intent selects the liked page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_foot_point_stock)).getCurrentItem());
        await(() -> likes(activity) != null && likes(activity).getAdapter() != null
                && likes(activity).getAdapter().getItemCount() >= 2);
        RecyclerView list = likes(activity);
        assertNotNull("the liked list is not shown", list);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + LIST));

        View first = rowAt(list, 0);
        // The content text view's id comes from the com.hyphenate.im R class, while the other ids
        // come from the app's R class.
        assertEquals("Brokers lead the afternoon rally", text(first, com.hyphenate.im.R.id.tv_content));
        assertEquals("Market Desk", text(first, R.id.tv_source));
        assertEquals("1.2万", text(first, R.id.tv_comment));
        View second = rowAt(list, 1);
        assertEquals("Why the yuan firmed today", text(second, com.hyphenate.im.R.id.tv_content));
        assertEquals("评论", text(second, R.id.tv_comment));

        // Clears the intents started so far, so the one read below comes from the tap.
        shadowOf(activity).clearNextStartedActivities();
        // Lays the row out again, because earlier reads may have scrolled the list, and sends the
        // tap to its main layout.
        rowAt(list, 1).findViewById(R.id.ll_main_layout).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the article was not opened", opened);
        // The opened intent carries a WebViewData under "web_data" whose newsId is the tapped
        // article's id.
        WebViewData web = opened.getParcelableExtra("web_data");
        assertNotNull(web);
        assertEquals("a-2", web.newsId);
    }
}
