/*
 * Checks the HS quote page's dragon-tiger block against a LocalBackend that serves a three-stock
 * list from a canned file. find walks the fragment tree to reach HSQuoteListFragment. findList
 * picks the block's shown RecyclerView, and column reads its laid-out rows. The first test polls
 * until three rows show, then checks the request, the row texts, the title's day and the activity
 * the title opens. The second test waits until the HS page is user-visible and checks, through
 * reflection, that its dragonDelegate is registered on the default EventBus.
 */
package hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.dragonnew.DtRankingNewActivity;
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListFragment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.greenrobot.eventbus.EventBus;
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
 * The HS quote page's dragon-tiger block: its "all" tab shows the top three stocks of the server's dragon-tiger list
 * (name, signed change, net buy in 万/亿), the block's title shows the list's trading day, and tapping the title opens
 * the dragon-tiger ranking screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DtRankingFragmentTest {
    private static final String LIST = "/capital/api/1/dragons/tiger/stock/flow/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Served for a GET on LIST, from data/GET<path>.json.
        File list = new File(data, "GET" + LIST + ".json");
        list.getParentFile().mkdirs();
        // trading day 2024-06-13 00:00 in Beijing
        Files.write(list.toPath(), ("{\"code\":1,\"msg\":\"ok\",\"data\":{\"tradingDay\":1718208000000,\"list\":["
                + "{\"name\":\"浦发银行\",\"market\":\"sh\",\"symbol\":\"600000\",\"pxChangeRate\":10.02,\"netSum\":123456789},"
                + "{\"name\":\"平安银行\",\"market\":\"sz\",\"symbol\":\"000001\",\"pxChangeRate\":-3.5,\"netSum\":-2345000},"
                + "{\"name\":\"万科A\",\"market\":\"sz\",\"symbol\":\"000002\",\"pxChangeRate\":0.8,\"netSum\":5678}]}}")
                .getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        HttpApiFactory.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    /**
     * Depth-first search over a manager's fragments, descending into child managers. A match
     * counts only once its view exists, so a fragment found too early is skipped and the polling
     * loop tries again. Only added fragments are descended into.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The rows of the first (shown) page of the block's pager. */
    private static RecyclerView firstPage(View block) {
        return block == null ? null : findList(block);
    }

    /**
     * Depth-first search for the first RecyclerView that is shown and has laid-out children.
     * isShown is false when the view or any ancestor is not visible, so the pager's hidden pages
     * are passed over.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> column(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only the rows currently laid out as children, not the adapter's count, so the
        // result reflects what is on screen. A null list gives an empty result.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theBlockShowsTheServedTopThreeAndItsTradingDayAndTheTitleOpensTheRanking() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();
        View block = null;
        RecyclerView rows = null;
        // Each round looks up the HS fragment, its block and the visible list again, since any of
        // them may not exist yet. The loop ends once three titles are laid out, or after about 100
        // rounds.
        for (int i = 0; i < 100 && column(rows, R.id.tvTitle).size() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            HSQuoteListFragment hs = find(main.getSupportFragmentManager(), HSQuoteListFragment.class);
            block = hs == null ? null : hs.getView().findViewById(R.id.dragonContainer);
            rows = firstPage(block);
        }
        // The query must carry pageNum=1 and pageSize=3 in any order; only the path prefix is
        // fixed.
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith(
                "GET " + LIST + "?") && r.contains("pageNum=1") && r.contains("pageSize=3")));
        assertNotNull("no dragon-tiger rows shown", rows);
        assertEquals(List.of("浦发银行", "平安银行", "万科A"), column(rows, R.id.tvTitle));
        // pxChangeRate is already a percent: 10.02 gives "+10.02%" and -3.5 gives "-3.50%", always
        // with two decimals and an explicit sign.
        assertEquals(List.of("+10.02%", "-3.50%", "+0.80%"), column(rows, R.id.tvPercent));
        // netSum is scaled by size. 123456789 / 1e8 = 1.2345… gives "1.23亿". -2345000 / 1e4 =
        // -234.5 gives "-234.50万". 5678 stays unscaled as "5678.00", with a minus sign but no plus
        // sign.
        assertEquals(List.of("1.23亿", "-234.50万", "5678.00"), column(rows, R.id.tvNumber));

        View title = block.findViewById(R.id.ctvDragonTitle);
        // The day text is the title view's tv_time child; it is expected visible and formatted as
        // month-day.
        TextView day = title.findViewById(com.hyphenate.im.R.id.tv_time);
        assertEquals("06-13", day.getText().toString());
        assertEquals(View.VISIBLE, day.getVisibility());

        // Drops activities started earlier, so the next one read comes from the title click.
        shadowOf(main).clearNextStartedActivities();
        title.performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the title opened nothing", opened);
        assertEquals(DtRankingNewActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theShownHsPageKeepsItsDragonBlockOnTheBus() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_quote).performClick();
        HSQuoteListFragment hs = null;
        // userVisible is read straight from the fragment. The loop waits until the fragment exists
        // and reports itself shown, for at most about 100 rounds.
        for (int i = 0; i < 100 && (hs == null || !hs.userVisible); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            hs = find(main.getSupportFragmentManager(), HSQuoteListFragment.class);
        }
        assertNotNull("the HS page did not open", hs);
        assertTrue("the HS page is not user-visible", hs.userVisible);

        // dragonDelegate is private, so reflection reads it, and the delegate object itself must
        // be the subscriber on the default EventBus while the page is shown.
        Field dragon = HSQuoteListFragment.class.getDeclaredField("dragonDelegate");
        dragon.setAccessible(true);
        // registered while the page is shown (the unmended page unregistered it here and registered it when hidden)
        assertTrue(EventBus.getDefault().isRegistered(dragon.get(hs)));
    }
}
