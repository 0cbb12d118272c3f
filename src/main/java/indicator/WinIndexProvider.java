/*
 * Builds the WIN indicator's label from the data's l8 and l1 values, shown in the neutral colour.
 * With no data, both values read --.
 */
package indicator;

import com.nortevio.stock.chart.model.IndexLabel;
import com.nortevio.stock.vachart.model.WinData;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.indicator.presets.WinConfig;

/** The value label of the 必胜 (WIN) indicator: its upper band (压力) and lower band (支撑). */
public final class WinIndexProvider {

    private WinIndexProvider() {
    }

    public static IndexLabel getLabel(WinData data) {
        if (data == null) {
            return new IndexLabel("压力:-- 支撑:--", WinConfig.neutralColor);
        }
        return new IndexLabel("压力:" + format(data.l8) + " 支撑:" + format(data.l1), WinConfig.neutralColor);
    }

    private static String format(Double value) {
        // BigDecimal cannot hold NaN or infinity, so such values must be caught here before
        // valueOf is called.
        if (value == null || value.isNaN() || value.isInfinite()) return "--";
        // Rounds to two decimals with halves rounded up, so 12.345 becomes 12.35. toPlainString
        // keeps the text free of exponent notation.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
