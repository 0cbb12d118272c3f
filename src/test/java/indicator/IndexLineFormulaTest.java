package indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The K-line chart's sub chart and main lines show what the indicator classes compute from the bars (IndicatorFactory
 * builds MaIndexLine for MA, MacdIndexLine for MACD, KdjIndicator for KDJ). The expected values below are worked out
 * by hand from the textbook formulas on six bars; when a new bar comes in, the chart appends it (setSeries with the
 * same first bar goes through appendSeries) and the values must be those of a full computation.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexLineFormulaTest {
    private static final float[] HIGH = {10.6f, 12.4f, 11.8f, 13.5f, 14.2f, 13.0f};
    private static final float[] LOW = {9.8f, 10.9f, 10.7f, 11.9f, 13.1f, 8.8f};
    private static final float[] CLOSE = {10.0f, 12.0f, 11.0f, 13.0f, 14.0f, 9.0f};

    private static List<QuoteData> bars(int count) {
        List<QuoteData> bars = new ArrayList<>();
        DateTime first = new DateTime(2025, 11, 3, 15, 0);
        for (int i = 0; i < count; i++) {
            QuoteData bar = new QuoteData();
            bar.tradeDate = first.plusDays(i);
            bar.open = CLOSE[i];
            bar.high = HIGH[i];
            bar.low = LOW[i];
            bar.close = CLOSE[i];
            bars.add(bar);
        }
        return bars;
    }

    private static float[] line(List<IndexLineData> lines, String name) {
        for (IndexLineData line : lines) {
            if (name.equals(line.name)) return line.data;
        }
        throw new AssertionError("no line " + name);
    }

    @Test
    public void maIsTheMeanOfTheLastCloses() {
        List<IndexLineData> lines = new MaIndexLine().calculate("t", bars(6), 0, 6);
        float[] ma5 = lines.get(0).data;
        assertEquals(6, ma5.length);
        assertTrue("MA5 of the 4th bar has too few closes", Float.isNaN(ma5[3]));
        assertEquals((10 + 12 + 11 + 13 + 14) / 5f, ma5[4], 1e-4f);   // 12.0
        assertEquals((12 + 11 + 13 + 14 + 9) / 5f, ma5[5], 1e-4f);    // 11.8
        assertTrue("MA10 on six bars", Float.isNaN(lines.get(1).data[5]));
    }

    @Test
    public void macdIsTwiceDifMinusDea() {
        List<IndexLineData> lines = new MacdIndexLine().calculate("t", bars(6), 0, 6);
        float[] dif = line(lines, "DIFF");
        float[] dea = line(lines, "DEA");
        float[] macd = line(lines, "MACD");
        // Second bar: EMA12 = 10 + 2 * 2/13, EMA26 = 10 + 2 * 2/27, DIF = 4/13 - 4/27, DEA = 0 + DIF * 2/10.
        float dif1 = 4f / 13 - 4f / 27;
        assertEquals(0f, dif[0], 1e-6f);
        assertEquals(dif1, dif[1], 1e-5f);
        assertEquals(dif1 * 0.2f, dea[1], 1e-5f);
        assertEquals(2 * (dif1 - dif1 * 0.2f), macd[1], 1e-5f);
        // Sixth bar, from the same recursions carried over all six closes.
        assertEquals(0.389759f, dif[5], 1e-4f);
        assertEquals(0.261350f, dea[5], 1e-4f);
        assertEquals(0.256818f, macd[5], 1e-4f);
    }

    @Test
    public void kdjSmoothsTheRawStochastic() {
        List<IndexLineData> lines = new KdjIndicator().calculate("t", bars(6), 0, 6);
        float[] k = line(lines, "K");
        float[] d = line(lines, "D");
        float[] j = line(lines, "J");
        // First bar: RSV = (10.0 - 9.8) / (10.6 - 9.8) * 100 = 25; K = (2*50 + 25)/3; D = (2*50 + K)/3; J = 3K - 2D.
        assertEquals(125f / 3, k[0], 1e-3f);
        assertEquals((100f + 125f / 3) / 3, d[0], 1e-3f);
        assertEquals(3 * k[0] - 2 * d[0], j[0], 1e-3f);
        // Sixth bar: highest high 14.2, lowest low 8.8 over the six bars, RSV = 0.2/5.4*100 = 3.7037.
        assertEquals(50.8763f, k[5], 1e-3f);
        assertEquals(58.0928f, d[5], 1e-3f);
        assertEquals(36.4432f, j[5], 1e-3f);
    }

    @Test
    public void aNewBarIsAppendedWithTheValuesOfAFullComputation() {
        MacdIndexLine macd = new MacdIndexLine();
        MaIndexLine ma = new MaIndexLine();
        List<QuoteData> five = bars(6).subList(0, 5);
        macd.setSeries("sh600000", LineType.k1d, new ArrayList<>(five), FQType.QFQ);
        ma.setSeries("sh600000", LineType.k1d, new ArrayList<>(five), FQType.QFQ);
        macd.setSeries("sh600000", LineType.k1d, bars(6), FQType.QFQ);
        ma.setSeries("sh600000", LineType.k1d, bars(6), FQType.QFQ);

        List<IndexLineData> appended = macd.getIndexLines("sh600000", LineType.k1d, FQType.QFQ);
        List<IndexLineData> full = new MacdIndexLine().calculate("x", bars(6), 0, 6);
        for (String name : new String[]{"DIFF", "DEA", "MACD"}) {
            assertEquals(name, 6, line(appended, name).length);
            assertEquals(name, line(full, name)[5], line(appended, name)[5], 1e-5f);
        }
        float[] ma5 = ma.getIndexLines("sh600000", LineType.k1d, FQType.QFQ).get(0).data;
        assertEquals(6, ma5.length);
        assertEquals(11.8f, ma5[5], 1e-4f);
    }
}
