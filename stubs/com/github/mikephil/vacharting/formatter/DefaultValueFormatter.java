// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): values with a
// fixed number of decimals.
package com.github.mikephil.vacharting.formatter;

import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DefaultValueFormatter implements IValueFormatter {
    protected DecimalFormat mFormat;
    protected int mDecimalDigits;

    public DefaultValueFormatter(int digits) {
        setup(digits);
    }

    public void setup(int digits) {
        mDecimalDigits = digits;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }
        mFormat = new DecimalFormat("###,###,###,##0" + b);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }

    /** The fork's formatter: the price adjustment (the app's FQType) of the values it formats, as the chart's builder has it. */
    protected com.nortevio.stock.chart.model.FQType mFqType;

    public void setFqType(com.nortevio.stock.chart.model.FQType fqType) {
        mFqType = fqType;
    }

    public com.nortevio.stock.chart.model.FQType getFqType() {
        return mFqType;
    }

    public int getDecimalDigits() {
        return mDecimalDigits;
    }
}
