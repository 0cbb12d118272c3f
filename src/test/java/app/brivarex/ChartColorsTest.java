package app.brivarex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A tile's colour deepens with its distance from zero on both sides: with limits 9 and -9, a change of 8 gets the
 * full red and a change of -8 the full green, while 1 and -1 get the palest ones.
 */
public class ChartColorsTest {

    @Test
    public void aFallNearTheLimitGetsTheFullGreenAsARiseGetsTheFullRed() {
        assertEquals("#F23737", ChartColors.valueColor(8, 9, -9));
        assertEquals("#00B365", ChartColors.valueColor(-8, 9, -9));
        assertEquals("#CC00B365", ChartColors.valueColor(-4, 9, -9));
        assertEquals("#9900B365", ChartColors.valueColor(-1, 9, -9));
    }
}
