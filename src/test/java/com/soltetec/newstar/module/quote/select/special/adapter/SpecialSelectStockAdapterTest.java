/*
 * Binds one strategy card of SpecialSelectStockAdapter in a RecyclerView hosted by a visible
 * FragmentActivity. It then drags the card's table sideways by calling the table's scroll listener
 * directly. It checks that the shared ChartSelection index keeps the offset of 120 through
 * notifyDataSetChanged and a fresh layout.
 */
package com.soltetec.newstar.module.quote.select.special.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import chart3.ChartSelection;
import com.google.gson.Gson;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A strategy card of the strategy list (SpecialSelectStockAdapter) whose latest-selection table the reader has dragged
 * sideways keeps that offset when the list is bound again in full (as after tapping add-optional).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialSelectStockAdapterTest {

    /**
     * Measures and lays out at a fixed 1080 by 1920 pixels, because a RecyclerView creates and
     * binds its rows only during layout; the idle afterwards runs work posted by that layout.
     */
    private static void layOut(RecyclerView list) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aFullRebindKeepsTheLatestTablesSidewaysOffset() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        SpecialSelectStockAdapter adapter = new SpecialSelectStockAdapter();
        list.setAdapter(adapter);
        host.setContentView(list);
        List<SpecialStockInfo> strategies = new ArrayList<>();
        // Parsed from JSON so only the fields given are set; the single latestList entry gives the
        // table one row.
        strategies.add(new Gson().fromJson("{\"code\":\"lzxf_cnnxg\",\"name\":\"Limit-up pioneer\",\"latestList\":"
                + "[{\"market\":\"sh\",\"symbol\":\"600000\",\"name\":\"PF Bank\",\"tradeDay\":1700000000000}]}",
                SpecialStockInfo.class));
        // An empty stock map, so the card is bound without quote data.
        adapter.replaceStockData(strategies, new LinkedHashMap<String, Stock>());
        layOut(list);

        assertNotNull("the card was not shown", list.getChildAt(0));
        NewHorizontalScrollView table = list.getChildAt(0).findViewById(R.id.scroll_view);
        // A direct listener call equal to a drag to x = 120; the selection index takes that x as
        // it is.
        table.getScrollListener().onScrollChanged(120, 0, 0, 0);
        assertEquals(120, ChartSelection.getInstance().getIndex());

        // A full rebind rebinds the card's views, the step where the offset could fall back to 0.
        adapter.notifyDataSetChanged();
        layOut(list);
        assertEquals("the rebind moved the table back to its start", 120, ChartSelection.getInstance().getIndex());
    }
}
