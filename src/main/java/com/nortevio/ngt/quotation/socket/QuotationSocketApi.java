package com.nortevio.ngt.quotation.socket;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscriptions of the quotation (symbol) socket, which pushes quotes of the markets that the
 * stock socket does not serve. Each subscribe call registers its symbols and returns a
 * {@link QuotationSubscription}; unsubscribing it releases them again. A symbol stays subscribed
 * while at least one subscription holds it. Pushed quotes reach the screens as QuotationEvents.
 */
public class QuotationSocketApi {

    /** Subscribed symbol (lower case) -> how many subscriptions hold it. */
    private static final Map<String, Integer> SUBSCRIBED = new HashMap<>();

    private QuotationSocketApi() {
    }

    /**
     * Subscribes the given symbols. Null and empty symbols are skipped.
     */
    public static QuotationSubscription subscribeSymbols(String... symbols) {
        final String[] held = normalize(symbols);
        synchronized (SUBSCRIBED) {
            for (String symbol : held) {
                Integer count = SUBSCRIBED.get(symbol);
                SUBSCRIBED.put(symbol, count == null ? 1 : count + 1);
            }
        }
        return new QuotationSubscription(new Runnable() {
            @Override
            public void run() {
                release(held);
            }
        });
    }

    /**
     * Subscribes quotations by market code (market + code, e.g. "hk00700").
     */
    public static QuotationSubscription subscribeQuotations(String[] marketCodes) {
        return subscribeSymbols(marketCodes);
    }

    private static void release(String[] symbols) {
        synchronized (SUBSCRIBED) {
            for (String symbol : symbols) {
                Integer count = SUBSCRIBED.get(symbol);
                if (count == null) {
                    continue;
                }
                if (count <= 1) {
                    SUBSCRIBED.remove(symbol);
                } else {
                    SUBSCRIBED.put(symbol, count - 1);
                }
            }
        }
    }

    private static String[] normalize(String[] symbols) {
        if (symbols == null) {
            return new String[0];
        }
        java.util.List<String> list = new java.util.ArrayList<>(symbols.length);
        for (String symbol : symbols) {
            if (symbol != null && !symbol.trim().isEmpty()) {
                list.add(symbol.trim().toLowerCase());
            }
        }
        return list.toArray(new String[0]);
    }
}
