package chart.util;

import static org.junit.Assert.assertEquals;

import chart.theme2.ChartTheme;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The five-order prices are coloured against the base price: above it rise, equal neutral, below it fall.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueFormatterTest {

    @Test
    public void aHigherPriceGetsTheRiseColourAndAnEqualOneTheNeutralColour() {
        assertEquals(ChartTheme.light.base.riseColor, ValueFormatter.compareColor(12.5f, 12.3f));
        assertEquals(ChartTheme.light.base.neutralColor, ValueFormatter.compareColor(12.3f, 12.3f));
        assertEquals(ChartTheme.light.base.fallColor, ValueFormatter.compareColor(12.1f, 12.3f));
    }
}
