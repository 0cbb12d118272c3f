package quoteutil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

import app.format.NumberFormatUtil;
import contract.DynaQuoteStore;
import contract.PriceSnapshot;

/**
 * Price figures of a contract worked out from the latest quote messages that DynaQuoteStore
 * holds (dyna rows and statistics). Every value is 0 (or an empty text) until the messages it
 * needs have arrived.
 */
public final class PriceStats {

    private PriceStats() {
    }

    /** The previous close of the contract's statistics, 0 before they arrive. */
    public static double getPreClose(String marketId, String instrumentId) {
        PriceSnapshot snapshot = DynaQuoteStore.getSnapshot(marketId, instrumentId);
        return snapshot == null ? 0 : snapshot.getPreClosePrice();
    }

    /**
     * The price ticks are compared against: the previous close, or the previous settlement when
     * the statistics carry no close.
     */
    public static double getReferencePrice(String marketId, String instrumentId) {
        PriceSnapshot snapshot = DynaQuoteStore.getSnapshot(marketId, instrumentId);
        if (snapshot == null) {
            return 0;
        }
        return snapshot.getPreClosePrice() != 0 ? snapshot.getPreClosePrice() : snapshot.getPreSettlementPrice();
    }

    /** The latest price of the contract's dyna row, 0 before it arrives. */
    public static double getLastPrice(String marketId, String instrumentId) {
        DynaOuterClass.Dyna dyna = DynaQuoteStore.getDyna(marketId, instrumentId);
        return dyna == null ? 0 : dyna.getLastPrice();
    }

    /** Last price minus previous close, rounded to digits; 0 while either is missing. */
    public static double getChange(String marketId, String instrumentId, int digits) {
        double last = getLastPrice(marketId, instrumentId);
        double preClose = getPreClose(marketId, instrumentId);
        if (last == 0 || preClose == 0) {
            return 0;
        }
        return BigDecimal.valueOf(last - preClose).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).doubleValue();
    }

    /** The change against the previous close as a signed percent text with digits decimals, "--" while unknown. */
    public static String getChangePercent(String marketId, String instrumentId, int digits) {
        return NumberFormatUtil.formatChangePercent(getLastPrice(marketId, instrumentId), getPreClose(marketId, instrumentId), digits);
    }
}
