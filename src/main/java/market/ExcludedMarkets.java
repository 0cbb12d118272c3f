package market;

import java.util.ArrayList;
import java.util.List;

/**
 * Markets whose chart info views hide the volume (e.g. CME, LME, FOREX). Process-wide; a detail
 * screen sets the list when it opens and clears it when it closes.
 */
public class ExcludedMarkets {
    private static List<String> markets = new ArrayList<>();

    /**
     * Starts from an empty list.
     */
    public static void init() {
        markets = new ArrayList<>();
    }

    /**
     * Same as {@link #init()}.
     */
    public static void load() {
        init();
    }

    public static void setMarkets(List<String> list) {
        markets = list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    /**
     * Never null.
     */
    public static List<String> getMarkets() {
        return markets;
    }

    public static void release() {
        markets = new ArrayList<>();
    }

    /**
     * Same as {@link #release()}.
     */
    public static void clear() {
        release();
    }
}
