/*
 * Covers the collected tab of the footprints screen against a local backend that answers the
 * collect-list and cancel requests. collectedList builds HistoricalEldaVioActivity with index 0
 * and finds the list of the visible CollectAndReadFragment. row binds a detached holder for any
 * position so its text and icons can be read, while clicks go to the list's attached children. The
 * first test reads two rows and cancels one collection. The second rewrites the list answer
 * mid-test to check that a full page survives an empty next page.
 */
package com.soltetec.newstar.module.me.eldavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * "Me" → footprints → collected (the intent MeFragment.openEldaVio builds, index 0): the collected tab lists the
 * server's collected articles with source and comment count; tapping a row's collect mark cancels the collection on
 * the server and the mark turns off.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricalEldaVioActivityTest {
    private static final String LIST = "/rjhy-promotion-gateway/silver/api/1/android/collect/query/list";
    private static final String CANCEL = "/rjhy-promotion-gateway/social/center/api/android/collect/cancel";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Row one has reviewCount 12345, shown as "1.23万" (12345 / 10000 = 1.2345, kept to two
        // decimals). Row two has a count of 0 and an empty source, and its comment field shows the
        // word "评论".
        write(data, "POST" + LIST + ".json", "{\"code\":1,\"data\":{\"data\":["
                + "{\"type\":1,\"productId\":\"n-1\",\"collectDetail\":{\"id\":\"n-1\",\"title\":\"半导体板块午后走强\","
                + "\"source\":\"财经早知道\",\"reviewCount\":12345,\"supportCount\":3,\"isCollect\":true,\"publishTime\":1700000000000}},"
                + "{\"type\":1,\"productId\":\"n-2\",\"collectDetail\":{\"id\":\"n-2\",\"title\":\"北向资金净流入\","
                + "\"source\":\"\",\"reviewCount\":0,\"isCollect\":true,\"publishTime\":1700000000000}}]}}");
        write(data, "POST" + CANCEL + ".json", "{\"code\":1,\"data\":{}}");
        backend = new LocalBackend(data, 0).start();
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

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs up to 100 rounds of 50 ms sleep plus 100 ms of looper time, and simply returns on
     * timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row the list's adapter binds at a position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Creates a fresh holder from the adapter, bound but never attached, so positions outside
        // the laid-out area can still be read. The holder shows the bound data but is not a view
        // the list displays.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int collectIcon(View row) {
        ImageView icon = row.findViewById(R.id.collect_view).findViewById(R.id.iv_collect);
        // Returns the resource id the icon's drawable was loaded from, for comparison with
        // R.mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Opens footprints on the collected tab and gives its list. */
    private static RecyclerView collectedList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoricalEldaVioActivity.class);
        intent.putExtra("index", 0);
        HistoricalEldaVioActivity activity = Robolectric.buildActivity(HistoricalEldaVioActivity.class, intent)
                .setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.vp_foot_point_stock);
        // Index 0 in the intent must select the collected page.
        assertEquals(0, pager.getCurrentItem());
        // Filtering on resumed and user-visible picks the fragment on the current page rather than
        // another instance the fragment manager holds. findFirst().get() throws when no fragment
        // matches.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectAndReadFragment && f.isResumed() && f.getUserVisibleHint())
                .findFirst().get().requireView().findViewById(R.id.rv_list);
    }

    @Test
    public void theCollectedTabListsTheServersArticlesAndCancelsACollection() throws InterruptedException {
        RecyclerView list = collectedList();
        // Waits for at least two items and one attached child, so both rows are bound and row 0
        // can be clicked.
        await(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() > 0);

        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + LIST));
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("半导体板块午后走强", text(first, R.id.tv_content));
        assertEquals("财经早知道", text(first, R.id.tv_source));
        assertEquals("1.23万", text(first, R.id.tv_comment));
        assertEquals("北向资金净流入", text(second, R.id.tv_content));
        assertEquals("评论", text(second, R.id.tv_comment));
        assertEquals(R.mipmap.ic_foot_point_collected, collectIcon(first));

        // The click goes to the attached child, not to a holder from row(), so the on-screen item
        // handles it.
        list.getChildAt(0).findViewById(R.id.collect_view).performClick();
        await(() -> collectIcon(list.getChildAt(0)) == R.mipmap.ic_foot_point_collect);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + CANCEL));
        assertEquals(R.mipmap.ic_foot_point_collect, collectIcon(list.getChildAt(0)));
        // Only the clicked row's mark changes, and row 1 stays collected.
        assertEquals(R.mipmap.ic_foot_point_collected, collectIcon(row(list, 1)));
    }

    @Test
    public void aFullPageOfCollectionsStaysWhenTheNextPageComesBackWithoutData() throws Exception {
        // This is the same data folder that setUp created and the backend serves, so writing here
        // replaces the answers the running backend gives.
        File data = new File(folder.getRoot(), "data");
        StringBuilder page = new StringBuilder("{\"code\":1,\"data\":{\"data\":[");
        // Twenty items make up the first page. With the load-more footer the adapter counts 21,
        // and the footer sits at position 20.
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append("{\"type\":1,\"productId\":\"n-").append(i)
                    .append("\",\"collectDetail\":{\"id\":\"n-").append(i).append("\",\"title\":\"文章").append(i)
                    .append("\",\"isCollect\":true,\"publishTime\":1700000000000}}");
        }
        write(data, "POST" + LIST + ".json", page + "]}}");
        RecyclerView list = collectedList();
        await(() -> list.getAdapter().getItemCount() == 21 && list.getChildCount() > 0);
        // From here on, list requests get a success answer with no data field.
        write(data, "POST" + LIST + ".json", "{\"code\":1,\"msg\":\"ok\"}");

        // The wait below expects that bringing the footer into view fetches the second page.
        list.scrollToPosition(20);
        await(() -> backend.requests().stream().filter(("POST " + LIST)::equals).count() >= 2
                && row(list, 20).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
        // Expects exactly two list requests, the first page and one empty next page, with nothing
        // after them.
        assertEquals(backend.requests().toString(), 2, backend.requests().stream().filter(("POST " + LIST)::equals).count());
        // The 20 items and the footer are all still there. The last item, "文章20", is at position
        // 19, and the footer shows its end view.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("文章20", text(row(list, 19), R.id.tv_content));
        assertEquals(View.VISIBLE, row(list, 20).findViewById(R.id.load_more_load_end_view).getVisibility());
    }
}
