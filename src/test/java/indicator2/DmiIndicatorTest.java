package indicator2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import chart.model.DataPoint;
import chart.model.IndexLineData2;
import chart.model.KLinePeriod;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DMI(14, 6) kept per instrument and period: bars appended to the series get the same PDI, MDI, ADX and ADXR as a
 * full pass over the longer series.
 */
@RunWith(RobolectricTestRunner.class)
public class DmiIndicatorTest {

    private static List<DataPoint> bars(int count) {
        List<DataPoint> bars = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            DataPoint bar = new DataPoint();
            bar.high = 10 + (i % 7) + i * 0.1f;
            bar.low = bar.high - 1 - (i % 3);
            bar.close = (bar.high + bar.low) / 2;
            bars.add(bar);
        }
        return bars;
    }

    @Test
    public void appendedBarsGetTheValuesOfAFullPass() {
        List<DataPoint> all = bars(40);
        DmiIndicator dmi = new DmiIndicator();
        dmi.save("sh600000", KLinePeriod.k1d, new ArrayList<>(all.subList(0, 35)));
        // the same first bar, five more: an incremental update from index 35
        dmi.save("sh600000", KLinePeriod.k1d, all);

        List<IndexLineData2> kept = dmi.query("sh600000", KLinePeriod.k1d);
        float[][] full = DmiIndicator.computeDmi(all, 0, 40, 14, 6);
        assertEquals(4, kept.size());
        for (int line = 0; line < 4; line++) {
            assertFalse(Float.isNaN(kept.get(line).values[39]));
            assertArrayEquals(full[line], kept.get(line).values, 1e-4f);
        }
    }
}
