/*
 * Builds an AvgChartView with an empty price data set, turns its flash on and draws its
 * description onto a bare Canvas. It then checks that no last entry is taken while the line has no
 * point.
 */
package com.nortevio.stock.chart.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import chart.core.AvgChartAdapter;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The time-share chart with its flash on, drawn before the price line has a point. */
@RunWith(RobolectricTestRunner.class)
public class AvgChartViewTest {
    @Test
    public void theFlashWaitsForThePriceLinesFirstPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AvgChartView<AvgChartAdapter> chart = new AvgChartView<>(activity, null);
        chart.setChartAdapter(new AvgChartAdapter(activity));
        CombinedData data = new CombinedData();
        // The price line holds no entries, which is the case under test.
        data.setData(new LineData(new LineDataSet(new ArrayList<Entry>(), "价格")));
        chart.setData(data);
        chart.setShowFlash(true);

        chart.drawDescription(new Canvas());

        // lastEntry stays null: the flash has no point to mark until the line gets one, and the
        // draw must complete without it.
        assertEquals(null, chart.lastEntry);
    }
}
