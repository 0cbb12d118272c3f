package chart.detail;

import java.util.List;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;

import chart.model.KeyedValue;
import chart.model.KLinePeriod;
import chart.model.DataBundle;
import chart.model.OhlcSnapshot;

import mvp.BaseView;

import contract.PriceSnapshot;

/**
 * Screen contract for chart details. It receives the snapshot, trade status, trade dates, sessions
 * and order-book data to display.
 */
public interface ChartDetailView extends BaseView {

    void showSnapshot(PriceSnapshot snapshot);

    void showTab(int tabIdx);

    void showTradeStatus(OhlcSnapshot snapshot);

    void showTradeDate(String lastTradeDate, String tradeDate, KLinePeriod period, DataBundle dataBundle);

    /**
     * decimalBits is a double here.
     */
    void showSessions(final List<KeyedValue> sessions, final double decimalBits);

    void showLanrivan(DynaOuterClass.Dyna dyna);

    void hideLoading();

    /** Scrolls the detail back to its top; screens without a scrolling detail do nothing. */
    default void top() {
    }

    /** Shows the empty snapshot while the first snapshot is loading; optional for a screen. */
    default void showSnapshotPlaceholder() {
    }
}
