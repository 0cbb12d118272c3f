/*
 * Checks the A-share index preview against canned quote data. setUp runs once for the class: it
 * starts an HTTP backend and a quote backend given that HTTP backend, feeds them text-format
 * protobuf replies for auth and for SH 000001's dynamic and statistics data, and points the app at
 * the quote backend. The test opens the index panel and waits for the pushed price. It then checks
 * the derived change figures, the index dots, and that tapping the preview starts the quote page
 * for 上证指数.
 */
package com.soltetec.newstar.module.quote.optional.marketIndex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.optional.marketIndex.base.market.BaseMarketFragment;
import com.soltetec.newstar.module.quote.optional.marketIndex.base.preview.PreviewIndexFragment;
import com.soltetec.newstar.module.quote.optional.marketIndex.base.preview.PreviewLanriVanFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import localbackend.QuoteBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The watch-list tab's index panel (rl_index → MarketIndexFragment) pages its markets with BaseMarketFragment: the
 * 沪深 page shows three index dots (the first, selected, labelled with the first index's first character) over a pager
 * of PreviewIndexFragment, whose 盘口 shows the first index's price, change and change percent as the quote server
 * pushes them; tapping the preview opens that index's quote page.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketIndexPreviewTest {
    /**
     * The folder and both backends are class-level, started once in setUp and stopped in tearDown.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;
    private static QuoteBackend quotes;

    @BeforeClass
    public static void setUp() throws Exception {
        backend = new LocalBackend(folder.newFolder("http"), 0).start();
        File quote = folder.newFolder("quote");
        // Each reply file starts with comment lines that name the reply's message id and proto
        // type, followed by its body in protobuf text format; this auth reply returns
        // ErrServiceOK.
        write(quote, "Msg_Quotation_ReqAuth.txtpb", "# msg-id: Msg_Quotation_RspAuth\n"
                + "# proto-message: quote.ResponseAuth\n"
                + "Result: ErrServiceOK\n"
                + "Tag: \"rhAuth\"\n");
        // Replies for one instrument sit under market/code folders, here SH/000001. LastPrice
        // 3056.78 is the price the preview must show.
        write(quote, "SH/000001/Msg_Quotation_ReqDyna.txtpb", "# msg-id: Msg_Quotation_RspDyna\n"
                + "# proto-message: quote.ResponseDyna\n"
                + "Sub: SubOn\n"
                + "DynaData { LastPrice: 3056.78 Volume: 120 }\n");
        // PreClosePrice 3000 is the base for the change figures: 3056.78 − 3000 = +56.780, and
        // 56.78 / 3000 ≈ 0.0189, shown as +1.89%.
        write(quote, "SH/000001/Msg_Quotation_ReqStatistics.txtpb", "# msg-id: Msg_Quotation_RspStatistics\n"
                + "# proto-message: quote.ResponseStatistics\n"
                + "Sub: SubOn\n"
                + "StatisticsData { PreClosePrice: 3000 }\n");
        quotes = new QuoteBackend(quote, backend, 0).start();
        // The app is pointed at the quote backend's url, not at the HTTP backend's.
        System.setProperty("silver.server", quotes.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("silver.server");
        quotes.stop();
        backend.stop();
    }

    private static void write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Matches only a fragment that has a view and is resumed, searching added fragments
     * depth-first; getChildFragmentManager is only called on added fragments, because it throws on
     * unattached ones.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.isResumed()) {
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

    /**
     * Polls up to 300 times, each with 100 ms of looper time and 20 ms of real time, and returns
     * silently when the budget runs out, so the assertions that follow report the failure.
     * InterruptedException becomes an AssertionError because neither this method nor the test
     * declares checked exceptions.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Returns null when the root or the view is missing, so waitFor conditions can run before the
     * panel exists.
     */
    private static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void theAShareIndexPreviewShowsThePushedPriceAndOpensTheIndex() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets the main screen settle for 500 ms of looper time before the optional tab is tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.tv_optional).performClick();
        // A one-element array lets the lambda store the view it found, so the view can be used
        // after waitFor.
        View[] indexButton = new View[1];
        waitFor(() -> (indexButton[0] = main.findViewById(R.id.rl_index)) != null && indexButton[0].isShown());
        assertNotNull("no index button on the watch-list tab", indexButton[0]);
        indexButton[0].performClick();

        PreviewLanriVanFragment[] panel = new PreviewLanriVanFragment[1];
        waitFor(() -> {
            panel[0] = find(main.getSupportFragmentManager(), PreviewLanriVanFragment.class);
            // The wait is for the pushed price, not just the panel: 3056.78 is rendered with three
            // decimals.
            return panel[0] != null && "3056.780".equals(text(panel[0].getView(), R.id.tv_current_price));
        });
        // The quote backend must have received a dynamic-data request for SH 000001; the request
        // list serves as the failure message.
        assertTrue(quotes.requests().toString(), quotes.requests().stream().anyMatch(line ->
                line.startsWith("Msg_Quotation_ReqDyna {Market: \"SH\" Instrument: \"000001\"")));
        assertNotNull("the index preview shows no 盘口", panel[0]);
        View shown = panel[0].getView();
        assertEquals("3056.780", text(shown, R.id.tv_current_price));
        assertEquals("+56.780", text(shown, R.id.tv_change));
        assertEquals("+1.89%", text(shown, R.id.tv_change_percent));

        BaseMarketFragment market = find(main.getSupportFragmentManager(), BaseMarketFragment.class);
        assertNotNull("no market page", market);
        ViewGroup dots = market.getView().findViewById(R.id.point_container);
        // Three dots: only the first, selected one carries a label, 上, and the second is empty.
        assertEquals(3, dots.getChildCount());
        assertEquals("上", ((TextView) dots.getChildAt(0)).getText().toString());
        assertEquals("", ((TextView) dots.getChildAt(1)).getText().toString());

        PreviewIndexFragment preview = find(market.getChildFragmentManager(), PreviewIndexFragment.class);
        assertNotNull("no index preview", preview);
        preview.getView().findViewById(R.id.ll_root_view).performClick();
        // Robolectric records started intents instead of launching them. The next intent must open
        // the quote page with the index as the stock_key extra.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("tapping the preview opened nothing", next);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        Stock index = next.getParcelableExtra("stock_key");
        assertEquals("上证指数", index.name);
    }
}
