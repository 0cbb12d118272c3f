/*
 * Builds a bubble chart view with an empty entry list, measures and lays it out at 300 by 200,
 * draws it into a bitmap, and checks that it still reports no data, so an empty quadrant neither
 * throws while drawing nor gains entries.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.widget;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.github.mikephil.charting.data.BubbleEntry;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The north-star bubble chart given no bubbles (a quadrant the server sent no entries for) takes the empty list and
 * draws nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleChartViewTest {

    @Test
    public void anEmptyListIsTakenAndDrawsNothing() {
        // A null attribute set builds the view the way code would, with no layout attributes.
        BubbleChartView chart = new BubbleChartView(RuntimeEnvironment.getApplication(), null);
        chart.setChartData(Collections.<BubbleEntry>emptyList());

        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 200);
        // The draw goes onto a real ARGB_8888 bitmap canvas so the chart's drawing path runs on
        // empty data; any exception there fails the test before the assert.
        chart.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(chart.getData().isEmpty());
    }
}
