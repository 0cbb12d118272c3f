package chart3;

import java.util.Collection;

import oa.h_2;

public class TruncatingLabelFormatter extends h_2 {
    public TruncatingLabelFormatter(Collection<String> collection) {
        super(collection);
    }

    @Override
    public String b(float value, com.github.mikephil.charting.components.AxisBase axis) {
        String result = super.b(value, axis);
        // Labels over five characters keep four plus "...", e.g. "ABCDEF" becomes "ABCD..."; five
        // characters stay unchanged.
        if (result.length() > 5) {
            return result.substring(0, 4) + "...";
        } else {
            return result;
        }
    }
}
