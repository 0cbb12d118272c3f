package cache;

import android.text.TextUtils;

import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Stock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest quote parts the quote socket pushed, per stock (keyed by market code, case ignored,
 * as NBApplication keys its shared stocks), kept in memory while the app runs: dyna, static and
 * statistics. Each save copies the stock's part, so the cache holds what was pushed last even when
 * the stock's own objects change later. A stock without a market code, or without the part, saves
 * nothing.
 */
public final class QuoteCache {

    private static final QuoteCache INSTANCE = new QuoteCache();

    private final Map<String, DynaQuotation> dynas = new ConcurrentHashMap<>();
    private final Map<String, Stock.Static> statics = new ConcurrentHashMap<>();
    private final Map<String, Stock.Statistics> statistics = new ConcurrentHashMap<>();

    private QuoteCache() {
    }

    public static QuoteCache getInstance() {
        return INSTANCE;
    }

    public void saveDyna(Stock stock) {
        String key = keyOf(stock);
        if (key == null || stock.dynaQuotation == null) {
            return;
        }
        DynaQuotation saved = dynas.computeIfAbsent(key, k -> new DynaQuotation());
        synchronized (saved) {
            saved.copy(stock.dynaQuotation);
        }
    }

    public void saveStatic(Stock stock) {
        String key = keyOf(stock);
        if (key == null || stock.astatic == null) {
            return;
        }
        Stock.Static saved = statics.computeIfAbsent(key, k -> new Stock.Static());
        synchronized (saved) {
            saved.copy(stock.astatic);
        }
    }

    public void saveStatistics(Stock stock) {
        String key = keyOf(stock);
        if (key == null || stock.statistics == null) {
            return;
        }
        Stock.Statistics saved = statistics.computeIfAbsent(key, k -> new Stock.Statistics());
        synchronized (saved) {
            saved.copy(stock.statistics);
        }
    }

    /**
     * Called after saveStatic: the saved static names the stock, so a stock that has no name of its
     * own (one made from market and code only) takes the static's name, the name the screens fall
     * back on (StockUtils, the stock-change tabs, the related-plate rows). A stock that has a name
     * keeps it.
     */
    public void onStaticChanged(Stock stock) {
        String key = keyOf(stock);
        Stock.Static saved = key == null ? null : statics.get(key);
        if (saved == null) {
            return;
        }
        if (TextUtils.isEmpty(stock.name) && !TextUtils.isEmpty(saved.name)) {
            stock.name = saved.name;
        }
    }

    private static String keyOf(Stock stock) {
        if (stock == null) {
            return null;
        }
        String code = stock.getMarketCode();
        return TextUtils.isEmpty(code) ? null : code.toLowerCase();
    }
}
