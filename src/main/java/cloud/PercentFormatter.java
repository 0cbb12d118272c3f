package cloud;

import android.content.res.Resources;
import android.util.TypedValue;

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;

/** Texts and sizes of the plate cloud: amounts with 万/亿 and sp/dp conversions. */
public final class PercentFormatter {

    private PercentFormatter() {
    }

    /** Amount with unit and two decimals, e.g. 123456789 -> "1.23亿". */
    public static String format(double value) {
        return QuotationFormatUtils.formatWithUnit(value, 2);
    }

    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
