/*
 * Robolectric tests that run the anchor activity end to end against a LocalBackend that serves
 * canned replies from the /h/anchor test resources. Each test calls openAnchor, which seeds a
 * three-stock watchlist, starts the app initializer, catches the intent the stock-detail navigator
 * fires and builds ZenbeMexMainActivity from it, then polls until the pager's current
 * VAVideoPlayFragment has its progress segments. Cards are looked up among that page's child
 * fragments with card, and waitFor drains the main looper and retries until a card holds server
 * data. The test then checks what the card shows and the request lines the backend logged, and
 * fakes video progress by calling the player's event callback through progress.
 */
package com.soltetec.vitrualanchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.zenbemex.ZenbeMexNavigatorKt;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.AppInitializer;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import chart.theme.ChartTheme;
import com.github.mikephil.vacharting.data.BarDataSet;
import com.soltetec.vitrualanchor.logic.component.CYQChartFragment;
import com.soltetec.vitrualanchor.logic.component.MainFundFiveDaysFragment;
import com.soltetec.vitrualanchor.logic.view.ChipDetailHorizontalBarChart;
import com.soltetec.vitrualanchor.logic.function.BaseExcelFragment;
import com.soltetec.vitrualanchor.logic.function.CapitalFragment;
import com.soltetec.vitrualanchor.logic.function.TechCYQFragment;
import com.soltetec.vitrualanchor.logic.function.ValueJudgementFragment;
import com.soltetec.vitrualanchor.recommend.RecommendPopup;
import com.soltetec.vitrualanchor.recommend.RecommendView;
import com.soltetec.vitrualanchor.video.VAVideoPlayFragment;
import com.soltetec.vitrualanchor.view.VaVideoPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerView;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import zenbemex.AppServices;

/**
 * The virtual anchor's page for a stock, opened from the stock's quote title bar: the cards its video script lists
 * (value assessment, main fund flow, company info, chip distribution) load their data from the server and show it; the page's
 * "为你推荐" button pops up the watchlist, and picking a stock there moves the anchor to that stock's page; once the video
 * has played through every part, the end panel recommends more on the stock and the watchlist.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorCardsTest {
    // one server for the class: the app keeps its signed-API clients (and their base address) for the process
    private static LocalBackend backend;
    /**
     * Kept so tearDown can take down the activity built by openAnchor; it stays null when a test
     * fails before the activity is built.
     */
    private ActivityController<ZenbeMexMainActivity> controller;
    private ZenbeMexMainActivity anchor;
    /**
     * The ViewPager2 holding the anchor pages; currentPage uses its current item to find the
     * fragment on screen, and the recommend test reads its position after a pick.
     */
    private ViewPager2 pager;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, and url() later gives the address setUp
        // publishes. If the /h/anchor folder is not on the test classpath, getResource returns
        // null and the whole class fails here, before any test.
        backend = new LocalBackend(new File(AnchorCardsTest.class.getResource("/h/anchor").toURI()), 0).start();
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
        // Clearing the property keeps later test classes in the same JVM from reading this
        // server's address once it is stopped.
        System.clearProperty("silver.server");
    }

    @Before
    public void setUp() {
        // The address is set again before every test, so it is in place before openAnchor starts
        // the initializer and builds the activity.
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        // The null check covers tests that failed before openAnchor built the activity.
        if (controller != null) {
            // Steps the activity back down in lifecycle order, matching the create, start and
            // resume that setup stepped it up through.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Fills only these four fields; every other field of Stock keeps its default value.
     */
    private static Stock stock(String name, String market, String symbol, String exchange) {
        Stock stock = new Stock();
        stock.name = name;
        stock.market = market;
        stock.symbol = symbol;
        stock.exchange = exchange;
        return stock;
    }

    /** Opens the anchor on 贵州茅台 the way the quote title bar does, with the anchor module started as at app start. */
    private VAVideoPlayFragment openAnchor() throws Exception {
        // The three stocks go in this order. The recommend test compares the popup rows with the
        // order AppServices holds them in, and the end-panel test expects all three names.
        OptionalManager.addStocks(Arrays.asList(stock("平安银行", "sz", "000001", "SZA"),
                stock("贵州茅台", "sh", "600519", "SHA"), stock("宁德时代", "sz", "300750", "SZA")));
        AppInitializer.getInstance().initSdkAsync(RuntimeEnvironment.getApplication());
        // Initialization runs in the background, so this polls up to 200 times at 50 ms, about 10
        // s, until the anchor callback exposes the selected stocks. On timeout the loop just ends,
        // and the later assertNotNull on the page reports the failure.
        for (int i = 0; i < 200 && AppServices.getInstance().getAnchorCallback().getSelectedStocks() == null; i++) {
            Thread.sleep(50);
        }
        // Robolectric records the intent the navigator starts from this activity instead of
        // launching it, so getNextStartedActivity can take it below.
        Activity quote = Robolectric.buildActivity(Activity.class).setup().get();
        ZenbeMexNavigatorKt.openStockDetailAndTrack(quote, stock("贵州茅台", "sh", "600519", "SHA"), "gegu_detail");
        Intent opened = shadowOf(quote).getNextStartedActivity();
        // Building the activity from the recorded intent keeps whatever extras the navigator put
        // in it; setup then runs create, start, post-create and resume.
        controller = Robolectric.buildActivity(ZenbeMexMainActivity.class, opened).setup();
        anchor = controller.get();
        pager = anchor.findViewById(R.id.vp2);
        // A page counts as ready only once its llProgress container has at least one child. A page
        // that exists but has not built them yet yields null, so waitFor keeps polling.
        VAVideoPlayFragment shown = waitFor(() -> {
            VAVideoPlayFragment page = currentPage();
            return page != null && ((ViewGroup) page.requireView().findViewById(R.id.llProgress)).getChildCount() > 0
                    ? page : null;
        });
        // The failure message lists the pager position, adapter size, fragments and request log,
        // so an open that times out shows how far it got.
        assertNotNull("anchor page for 600519: pager at " + pager.getCurrentItem() + " of "
                + (pager.getAdapter() == null ? "no adapter" : pager.getAdapter().getItemCount()) + ", fragments "
                + anchor.getSupportFragmentManager().getFragments() + ", requests " + backend.requests(), shown);
        return shown;
    }

    private VAVideoPlayFragment currentPage() {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so the
        // current item's id names the page on screen. A pager with no adapter yet throws a
        // NullPointerException here.
        Fragment page = anchor.getSupportFragmentManager()
                .findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        // Returns null both when no fragment has the tag and when its view is not created yet,
        // which lets waitFor treat both as not ready.
        return page instanceof VAVideoPlayFragment && page.getView() != null ? (VAVideoPlayFragment) page : null;
    }

    /**
     * Polls up to 300 times, sleeping 50 ms after each miss, about 15 s in all. It returns null on
     * timeout instead of throwing, so each caller asserts on the result with its own message.
     */
    private static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            // Robolectric's main looper is paused, so queued tasks, including results posted back
            // from background threads, run only when idle is called. Without it, no card would
            // ever fill.
            shadowOf(Looper.getMainLooper()).idle();
            found = what.get();
            if (found == null) {
                Thread.sleep(50);
            }
        }
        return found;
    }

    /**
     * Returns the first child fragment of the type that already has a view, searching one level
     * below the page only. Nested cards are found by a second search on the result.
     */
    private static <F extends Fragment> F card(VAVideoPlayFragment page, Class<F> type) {
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.getView() != null) {
                return type.cast(child);
            }
        }
        return null;
    }

    /**
     * Throws a ClassCastException if the id names a view that is not a TextView, and a
     * NullPointerException if the id is not under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theValueCardRatesTheStockWithTheServersScores() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        assertNotNull(page);
        ValueJudgementFragment value = waitFor(() -> card(page, ValueJudgementFragment.class));
        assertNotNull("value card", value);
        RecyclerView rows = value.requireView().findViewById(R.id.rv_score);
        // rows start with no rating (default scores); the server's scores replace them
        List<Float> ratings = waitFor(() -> {
            List<Float> found = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                RatingBar bar = rows.getChildAt(i).findViewById(R.id.rating_bar);
                if (bar.getVisibility() != View.VISIBLE) {
                    return null;
                }
                found.add(bar.getRating());
            }
            return found.size() == 6 ? found : null;
        });
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /rjhy-stock-diagnosis/api/1/value/assess?symbol=600519&market=sh"));
        assertNotNull("server's scores shown", ratings);
        assertEquals("盈利能力", text(rows.getChildAt(0), R.id.tv_profit_ability));
        assertEquals("估值水平", text(rows.getChildAt(5), R.id.tv_profit_ability));
        // profit 92, debt 75, operation 64, growth 38, cash flow 81, valuation 15 → half stars per ten points
        assertEquals(Arrays.asList(5.0f, 4.0f, 3.5f, 2.0f, 4.5f, 1.0f), ratings);
        assertEquals("贵州茅台", text(value.requireView(), R.id.tv_name));
        // the video plays in its value part (0-30 s): the card, having data, is up
        progress(page.requireView().findViewById(R.id.spvVideo), 15000, 120000);
        // isShown is true only if cvTop and every ancestor are visible, so a hidden parent fails
        // the check as well.
        assertTrue("the value card is not up at 15 s", page.requireView().findViewById(R.id.cvTop).isShown());
    }

    @Test
    public void theCapitalCardShowsTheMainFundFlowOfTheLastDays() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        assertNotNull(page);
        CapitalFragment capital = waitFor(() -> card(page, CapitalFragment.class));
        assertNotNull("capital card", capital);
        // The capital card's five-day child counts as filled once its first date label has text.
        // This assumes the container's first child is a TextView.
        MainFundFiveDaysFragment days = waitFor(() -> {
            for (Fragment child : capital.getChildFragmentManager().getFragments()) {
                if (child instanceof MainFundFiveDaysFragment && child.getView() != null) {
                    ViewGroup dates = child.requireView().findViewById(R.id.ll_date_container);
                    if (((TextView) dates.getChildAt(0)).getText().length() > 0) {
                        return (MainFundFiveDaysFragment) child;
                    }
                }
            }
            return null;
        });
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /rjhy-stock-diagnosis/api/1/fund/main/flow?symbol=600519&market=sh")));
        assertNotNull("fund flow days shown", days);
        ViewGroup dates = days.requireView().findViewById(R.id.ll_date_container);
        // The dates run newest first and need not be consecutive: 12-12 follows 12-15 directly.
        assertEquals("12-15", ((TextView) dates.getChildAt(0)).getText().toString());
        assertEquals("12-12", ((TextView) dates.getChildAt(1)).getText().toString());
        assertEquals("12-11", ((TextView) dates.getChildAt(2)).getText().toString());
    }

    @Test
    public void theInfoCardShowsTheCompanysBaseInfo() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        assertNotNull(page);
        BaseExcelFragment info = waitFor(() -> {
            BaseExcelFragment card = card(page, BaseExcelFragment.class);
            // Waits for tvIndustry to have text, not just for the card to exist, so the fields
            // below are read only after the server reply has filled them.
            return card != null && text(card.requireView(), R.id.tvIndustry).length() > 0 ? card : null;
        });
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /rjhy-stock-diagnosis/api/1/stock/base/info?symbol=600519&market=sh"));
        assertNotNull("info card filled", info);
        View root = info.requireView();
        assertEquals("白酒", text(root, R.id.tvIndustry));
        assertEquals("2025年12月11日", text(root, R.id.tvFoundTime));
        assertEquals("2025年12月12日", text(root, R.id.tvPublicTime));
        assertEquals("省国资委", text(root, R.id.tvController));
        assertEquals("54.07", text(root, R.id.tvPercent));
    }

    @Test
    public void theChipCardDrawsTheChipDistributionAroundTheLastPrice() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        assertNotNull(page);
        TechCYQFragment chip = waitFor(() -> card(page, TechCYQFragment.class));
        assertNotNull("chip card", chip);
        ChipDetailHorizontalBarChart chart = waitFor(() -> {
            for (Fragment child : chip.getChildFragmentManager().getFragments()) {
                if (child instanceof CYQChartFragment && child.getView() != null) {
                    ChipDetailHorizontalBarChart c = child.requireView().findViewById(R.id.chart);
                    // The chart counts as drawn once it has at least one data set; the checks
                    // below read only the first.
                    if (c.getData() != null && c.getData().getDataSetCount() > 0) {
                        return c;
                    }
                }
            }
            return null;
        });
        assertTrue(backend.requests().toString(), backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /rjhy-stock-diagnosis/api/1/chip/distribution?")
                        && r.contains("symbol=600519") && r.contains("market=sh") && r.contains("powerType=2")));
        assertNotNull("chip chart drawn", chart);
        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(4, bars.getEntryCount());
        // The axis limits are compared within 0.01 of 1500 and 1800.
        assertEquals(1500f, chart.getXAxis().getAxisMinimum(), 0.01f);
        assertEquals(1800f, chart.getXAxis().getAxisMaximum(), 0.01f);
        // chips bought at or under the last price (1650) are in profit, those above it at a loss
        int up = ChartTheme.defaultTheme.baseColors.upColor;
        int down = ChartTheme.defaultTheme.baseColors.downColor;
        // The colors follow entry order, so entries 0 and 1 are at or under 1650 and entries 2 and
        // 3 are above it.
        assertEquals(Arrays.asList(up, up, down, down),
                Arrays.asList(bars.getColor(0), bars.getColor(1), bars.getColor(2), bars.getColor(3)));
        assertEquals("贵州茅台", text(chip.requireView(), R.id.tv_name));
    }

    @Test
    public void whileTheVideoLoadsTheLoadingLabelCountsUpInPercent() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        assertNotNull(page);
        // The loading overlay is checked right after open, before any player event has been sent.
        assertTrue("loading overlay shown", page.requireView().findViewById(R.id.clLoading).isShown());
        // the video has not begun yet: half of the label's one-second count passes
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        String label = text(page.requireView(), R.id.tvLoadingProgress);
        assertTrue(label, label.endsWith("%"));
        // parseInt throws NumberFormatException if the text before the percent sign is not a whole
        // number, which fails the test with that error.
        int percent = Integer.parseInt(label.substring(0, label.length() - 1));
        // The range 1 to 99 rules out both a count that has not started and one that has finished
        // within the half second.
        assertTrue(label, percent >= 1 && percent <= 99);
    }

    /** The player's progress event (SDK code 2005) at positionMs of a video of durationMs. */
    private static void progress(SuperPlayerView player, int positionMs, int durationMs) {
        Bundle bundle = new Bundle();
        bundle.putInt("EVT_PLAY_PROGRESS_MS", positionMs);
        bundle.putInt("EVT_PLAY_DURATION_MS", durationMs);
        // Giving the playable duration the full length makes the whole video count as buffered in
        // the event.
        bundle.putInt("EVT_PLAYABLE_DURATION_MS", durationMs);
        player.onEvent(player.getPlayer(), 2005, bundle);
        // Runs the main looper so the page reacts to the event before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterTheVideoPlaysThroughTheEndPanelRecommendsMoreOnTheStock() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        assertNotNull(page);
        VaVideoPlayerView player = page.requireView().findViewById(R.id.spvVideo);
        // The player must exist because progress and the end event both pass it to onEvent.
        assertNotNull("the page plays its video", player.getPlayer());
        // the player reports progress through each part of the 120 s script, then the end (SDK code 2006)
        for (int positionMs : new int[] {15000, 45000, 75000, 105000}) {
            progress(player, positionMs, 120000);
        }
        assertTrue("the chip part's card is up at 105 s", page.requireView().findViewById(R.id.cvTop).isShown());
        // The end event carries no bundle.
        player.onEvent(player.getPlayer(), 2006, null);
        shadowOf(Looper.getMainLooper()).idle();

        RecommendView end = waitFor(() -> {
            // The whole page tree is walked again on each poll, since the end panel is found by
            // type and visibility rather than by id.
            for (View v : allViews(page.requireView())) {
                if (v instanceof RecommendView && v.getVisibility() == View.VISIBLE) {
                    return (RecommendView) v;
                }
            }
            return null;
        });
        assertNotNull("end panel shown", end);
        assertEquals("了解更多贵州茅台相关内容", end.getTitleView().getText().toString());
        // Exactly three rows means one per watchlist stock.
        RecyclerView stocks = waitFor(() -> end.getStockRecycler().getChildCount() == 3 ? end.getStockRecycler() : null);
        assertNotNull("watchlist in the end panel", stocks);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < stocks.getChildCount(); i++) {
            names.add(text(stocks.getChildAt(i), R.id.tvStockName));
        }
        // containsAll checks the names only, not their order.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("平安银行", "贵州茅台", "宁德时代")));
    }

    /**
     * Collects root and all its descendants depth first, each parent before its children.
     */
    private static List<View> allViews(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(allViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    @Test
    public void theRecommendButtonPopsUpTheWatchlistAndPickingAStockMovesToItsPage() throws Exception {
        VAVideoPlayFragment page = openAnchor();
        assertNotNull(page);
        page.requireView().findViewById(R.id.vHot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getRecommendPopup is not public, so reflection reads it. getDeclaredMethod finds only
        // methods declared on VAVideoPlayFragment itself and throws NoSuchMethodException
        // otherwise.
        Method getter = VAVideoPlayFragment.class.getDeclaredMethod("getRecommendPopup");
        getter.setAccessible(true);
        RecommendPopup popup = (RecommendPopup) getter.invoke(page);
        assertTrue("popup shown", popup.isShowing());
        // Waits until rv_list in the popup has laid out all three rows.
        RecyclerView list = waitFor(() -> {
            RecyclerView rv = popup.getContentView().findViewById(R.id.rv_list);
            return rv != null && rv.getChildCount() == 3 ? rv : null;
        });
        assertNotNull("watchlist rows", list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tvStockName));
        }
        // the watchlist, in the order the app holds it (the anchor pages through it in the same order)
        List<String> watchlist = new ArrayList<>();
        for (Stock held : AppServices.getInstance().getAnchorCallback().getSelectedStocks()) {
            watchlist.add(held.name);
        }
        assertEquals(3, watchlist.size());
        // Unlike the end-panel check, this compares order as well as names.
        assertEquals(watchlist, names);

        int picked = names.indexOf("宁德时代");
        list.getChildAt(picked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("popup closed", !popup.isShowing());
        // The expected position is 2000 times the watchlist size of three, plus the picked row:
        // for row 2 that is 6002.
        assertEquals(2000 * 3 + picked, pager.getCurrentItem());
    }
}
