/*
 * Formats axis labels by index and shortens long ones. A label longer than five characters keeps
 * its first four plus "...", so "Shanghai" becomes "Shan...", while a label of exactly five
 * characters is left whole.
 */
package chart3;

import java.util.Collection;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class TruncatingLabelFormatter extends IndexAxisValueFormatter {
    public TruncatingLabelFormatter(Collection<String> collection) {
        super(collection);
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        String result = super.getFormattedValue(value, axis);
        if (result.length() > 5) {
            return result.substring(0, 4) + "...";
        } else {
            return result;
        }
    }
}
