/*
 * Keeps a most-recent-first list of searched stocks, at most 20 long, stored as Gson JSON in MMKV
 * under one fixed key. A weakly held in-memory copy saves re-parsing. Adding a stock also reports
 * it to the quote API's hot-search endpoint.
 */
package app.util2;

import android.content.Context;

import com.lorneza.data.Stock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util.MmkvUtils;
import subscriber.ApiSubscriber;

public class SearchHistory {

    /**
     * Weak, so the garbage collector may clear it at any time; getHistory then reloads from
     * storage. Holds the same list object that callers receive and mutate.
     */
    public static WeakReference<ArrayList<Stock>> cache = new WeakReference<>(null);

    /**
     * Trims before removing duplicates. With 20 entries, the last one is dropped first (19). If
     * the stock was already present, it is removed too (18), and adding it at the front gives 19.
     * The list is mutated in place, so the cached copy changes before it is saved.
     */
    public static void addHistory(Context context, Stock stock) {
        List<Stock> history = getHistory(context);
        if (history == null) {
            history = new ArrayList<>();
        }
        if (history.size() > 19) {
            history.remove(history.size() - 1);
        }
        int pos = AppUtils2.indexOfStock(history, stock);
        if (pos >= 0) {
            history.remove(pos);
        }
        history.add(0, stock);
        saveHistory(context, history);
        reportHotSearch(stock);
    }

    public static void clearHistory(Context context) {
        cache = new WeakReference<>(null);
        MmkvUtils.putString2("search_history", "key_history", "");
    }

    /**
     * The JSON parse can yield null, and that null is cached as well, so callers must check the
     * result, as addHistory does.
     */
    public static List<Stock> getHistory(Context context) {
        ArrayList<Stock> stocks = cache.get();
        if (stocks != null) {
            return stocks;
        }

        Gson gson = new Gson();
        String history = MmkvUtils.getStringOrDefault("search_history", "key_history", "");
        stocks = gson.fromJson(history, new TypeToken<ArrayList<Stock>>() {
        }.getType());
        cache = new WeakReference<>(stocks);
        return stocks;
    }

    /**
     * The cache is only replaced when it is empty, and the list must then be an ArrayList or the
     * cast fails.
     */
    public static void saveHistory(Context context, List<Stock> stocks) {
        if (cache.get() == null) {
            cache = new WeakReference<>((ArrayList<Stock>) stocks);
        }

        Gson gson = new Gson();
        String value = gson.toJson(stocks, new TypeToken<ArrayList<Stock>>() {
        }.getType());
        MmkvUtils.putString2("search_history", "key_history", value);
    }

    /**
     * The request is fire-and-forget and its result is ignored. The stock must be non-null.
     */
    public static void reportHotSearch(Stock stock) {
        HttpApiFactory.getQuoteListApi().addHotSearch(stock.market, stock.symbol)
                .subscribe(new ApiSubscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // empty
                    }
                });
    }
}
