package util;

import com.nortevio.stock.chart.model.FQType;

/** Codes (for analytics) and titles of the price adjustment types. */
public final class FqLabels {

    private FqLabels() {
    }

    /** "qfq", "hfq", "bfq"; "" for none. */
    public static String getFqCode(FQType type) {
        if (type == null) return "";
        switch (type) {
            case QFQ:
                return "qfq";
            case HFQ:
                return "hfq";
            case BFQ:
                return "bfq";
            default:
                return "";
        }
    }

    /** 前复权, 后复权, 不复权; "" for none. */
    public static String getFqTitle(FQType type) {
        if (type == null) return "";
        switch (type) {
            case QFQ:
                return "前复权";
            case HFQ:
                return "后复权";
            case BFQ:
                return "不复权";
            default:
                return "";
        }
    }
}
