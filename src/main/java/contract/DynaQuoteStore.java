package contract;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide latest quote per instrument: the last Dyna row and the last statistics snapshot,
 * keyed by "instrument.market" (the key format of CommQuoteHelper).
 */
public class DynaQuoteStore {
    public static final Map<String, DynaOuterClass.Dyna> dynaMap = new ConcurrentHashMap<>();
    public static final Map<String, PriceSnapshot> snapshotMap = new ConcurrentHashMap<>();

    public static String key(String market, String instrument) {
        return instrument + "." + market;
    }

    public static void updateDyna(String market, String instrument, DynaOuterClass.Dyna dyna) {
        if (dyna == null) return;
        dynaMap.put(key(market, instrument), dyna);
    }

    /**
     * Null until the first dyna row for the instrument has arrived.
     */
    public static DynaOuterClass.Dyna getDyna(String market, String instrument) {
        return dynaMap.get(key(market, instrument));
    }

    public static void updateStatistics(String market, String instrument, PriceSnapshot snapshot) {
        if (snapshot == null) return;
        snapshotMap.put(key(market, instrument), snapshot);
    }

    /**
     * Null until the first statistics message for the instrument has arrived.
     */
    public static PriceSnapshot getSnapshot(String market, String instrument) {
        return snapshotMap.get(key(market, instrument));
    }
}
