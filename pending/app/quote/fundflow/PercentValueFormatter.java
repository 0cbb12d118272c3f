package app.quote.fundflow;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

import na.a_2;

import oa.e_2;
import oa.g_2;

import va.j_2;

/**
 * Appends " %" to a value with one decimal and grouping. For example, 1234.56 becomes "1,234.6 %".
 */
public class PercentValueFormatter implements g_2, e_2 {

    public DecimalFormat decimalFormat;

    public PercentValueFormatter() {
        // Always one decimal place, so 0.04 becomes "0.0".
        decimalFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String a(float value, Entry entry, int dataSetIndex, j_2 viewPortHandler) {
        return decimalFormat.format(value) + " %";
    }

    @Override
    public String b(float value, a_2 axis) {
        return decimalFormat.format(value) + " %";
    }
}
