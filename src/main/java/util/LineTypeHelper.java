package util;

import chart.model.KLinePeriod;

/** Kinds of chart periods. */
public final class LineTypeHelper {

    private LineTypeHelper() {
    }

    /** The intraday (分时) line; null is not. */
    public static boolean isAvg(KLinePeriod lineType) {
        return lineType == KLinePeriod.avg;
    }
}
