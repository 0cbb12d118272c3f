/*
 * Checks the strategy stock pool screen against a LocalBackend serving one pool response with two
 * stocks, while UserHelper holds a logged-in user. The test starts the screen through
 * StockNavigator.openRenriNexDetail from a plain activity and builds RenriNexDetailActivity from
 * the captured Intent, then waits for the adapter to hold both stocks. Row contents are read
 * through row, which binds adapter positions into fresh views, so those checks do not depend on
 * which rows are laid out. The tap uses a child actually attached to the list.
 */
package com.soltetec.newstar.module.home.renrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.user.UserHelper;
import app.util2.StockNavigator;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.User;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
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
 * The strategy stock pool (opened through StockNavigator.openRenriNexDetail): it lists the server's pool stocks with
 * industry, tags and the selected and support prices; tapping a stock opens its quote page with the pool's stocks.
 */
@RunWith(RobolectricTestRunner.class)
public class RenriNexDetailActivityTest {
    /**
     * Holds only the path. setUp adds "GET" in front and ".json" after it to name the served file.
     */
    private static final String POOL = "/pool/api/1/strategy/stock/pool/list";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // The first stock has two tags, with pon 1 and -1, and the second has none. Prices such as
        // 1688.5 and 1650 are expected back with two decimals, as "1688.50" and "1650.00".
        write(data, "GET" + POOL + ".json", "{\"code\":1,\"data\":{\"tradingDay\":1700000000000,\"count\":2,\"list\":["
                + "{\"symbol\":\"600519\",\"name\":\"贵州茅台\",\"market\":\"sh\",\"selectedPrice\":1688.5,\"supportPrice\":1650,"
                + "\"industryName\":\"白酒\",\"triggerTime\":1700000000000,"
                + "\"stockTag\":[{\"labelOne\":\"龙头\",\"pon\":1},{\"labelOne\":\"破位\",\"pon\":-1}]},"
                + "{\"symbol\":\"000001\",\"name\":\"平安银行\",\"market\":\"sz\",\"selectedPrice\":10.2,\"supportPrice\":9.8,"
                + "\"industryName\":\"银行\",\"triggerTime\":1700000000000}]}}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
        // The user is logged in before any activity is built, so UserHelper already holds it when
        // the pool screen starts.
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

    /** The row the list's adapter binds at a position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The unchecked cast lets any list's adapter be bound here, including the nested tag list.
        // It creates a fresh holder for the position's view type and binds it, so the returned
        // view is not attached to the list but holds that position's content.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePoolListsTheServersStocksAndOpensOne() throws InterruptedException {
        // the home page's card calls it from its activity
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StockNavigator.openRenriNexDetail(home, "home");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        // Building with the captured Intent hands its extras to the pool screen.
        RenriNexDetailActivity pool = Robolectric.buildActivity(RenriNexDetailActivity.class, started).setup().visible().get();
        RecyclerView list = pool.findViewById(R.id.rv_list);
        RenriNexDetailAdapter adapter = (RenriNexDetailAdapter) list.getAdapter();
        // Waits until the adapter's data holds both served stocks.
        await(() -> adapter.getData().size() == 2);

        View first = row(list, 0);
        assertEquals("贵州茅台", text(first, R.id.stockNametText));
        assertEquals("600519", text(first, R.id.stockCodeText));
        assertEquals("白酒", text(first, R.id.tv_industry));
        assertEquals("1688.50", text(first, R.id.tv_selected_price));
        assertEquals("1650.00", text(first, R.id.tv_support_price));
        // its two tags, each in a row of the stock's tag list
        RecyclerView tags = first.findViewById(R.id.rv_list);
        // Each tag row's root view is itself the TextView holding the tag's label.
        assertEquals("龙头", ((TextView) row(tags, 0)).getText().toString());
        assertEquals("破位", ((TextView) row(tags, 1)).getText().toString());
        View second = row(list, 1);
        assertEquals("平安银行", text(second, R.id.stockNametText));
        assertEquals("银行", text(second, R.id.tv_industry));

        View shown = null;
        // Views from row are not attached to the list, so the tap target is the first attached
        // child that has rl_container.
        for (int i = 0; i < list.getChildCount() && shown == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.rl_container) != null) {
                shown = list.getChildAt(i);
            }
        }
        assertNotNull(shown);
        shown.findViewById(R.id.rl_container).performClick();
        // The Intent is read right after the click, with no looper idling, and must open
        // QuotationDetailActivity.
        Intent quote = shadowOf(pool).getNextStartedActivity();
        assertNotNull(quote);
        assertEquals(QuotationDetailActivity.class.getName(), quote.getComponent().getClassName());
    }
}
