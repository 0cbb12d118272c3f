package com.nortevio.silver.quote.optional.manager;

import com.lorneza.data.Stock;
import com.nortevio.ngt.quotation.data.Quotation;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;

import java.util.Collections;

import app.util2.StockUtils;

/**
 * Watchlist (自选) checks and edits for a single stock or quotation, kept in the watchlist store of
 * {@link OptionalManager}; a quotation is taken as the stock it quotes.
 */
public final class OptionalStockManager {

    private OptionalStockManager() {
    }

    public static boolean isOptional(Stock stock) {
        return OptionalManager.isOptional(stock);
    }

    public static boolean isOptional(Quotation quotation) {
        return quotation != null && OptionalManager.isOptional(StockUtils.fromQuotation(quotation));
    }

    /** Whether the watchlist still has room (it holds at most 300 stocks). */
    public static boolean canAdd() {
        return OptionalManager.canAddMoreStocks();
    }

    public static void add(Stock stock) {
        if (stock != null) {
            OptionalManager.addStocks(Collections.singletonList(stock));
        }
    }

    public static void add(Quotation quotation) {
        if (quotation != null) {
            add(StockUtils.fromQuotation(quotation));
        }
    }

    public static void remove(Stock stock) {
        if (stock != null) {
            OptionalManager.removeStock(stock);
        }
    }

    public static void remove(Quotation quotation) {
        if (quotation != null) {
            remove(StockUtils.fromQuotation(quotation));
        }
    }
}
