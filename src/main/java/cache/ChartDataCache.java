package cache;

import chart.model.KLinePeriod;

/**
 * The chart choices of the open detail screen (line type, main and sub indicator), kept while its
 * chart fragments are recreated (rotation, page switches). Process-wide; the screen clears it
 * when it closes.
 */
public class ChartDataCache {
    private static KLinePeriod lineType;
    private static String mainIndex;
    private static String subIndex;

    public static void saveLineType(KLinePeriod period) {
        lineType = period;
    }

    /**
     * Same as {@link #saveLineType}.
     */
    public static void save(KLinePeriod period) {
        saveLineType(period);
    }

    /**
     * Null until a line type is saved.
     */
    public static KLinePeriod getLineType() {
        return lineType;
    }

    public static KLinePeriod getCachedLineType() {
        return lineType;
    }

    public static KLinePeriod peek() {
        return lineType;
    }

    public static void saveMainIndex(String index) {
        mainIndex = index;
    }

    public static String getMainIndex() {
        return mainIndex;
    }

    public static void saveSubIndex(String index) {
        subIndex = index;
    }

    public static String getSubIndex() {
        return subIndex;
    }

    public static void clear() {
        lineType = null;
        mainIndex = null;
        subIndex = null;
    }
}
