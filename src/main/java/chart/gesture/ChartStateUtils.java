/*
 * Static queries on a ChartActionCallback that ignore their argument: both state checks return
 * false and the parameter lookup returns null.
 */
package chart.gesture;

import java.util.Map;

public final class ChartStateUtils {
    public static boolean isRefreshing(ChartActionCallback callback) {
        return false;
    }

    public static boolean isLoading(ChartActionCallback callback) {
        return false;
    }

    public static Map getCustomParams(ChartActionCallback callback) {
        return null;
    }
}
