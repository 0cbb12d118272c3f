package event;

import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;

/**
 * EventBus event: a new order book (bid/ask levels) for this stock, posted by the quote push
 * listener beside the MmpEvent keyed by market code; subscribers compare the stock with their own.
 */
public class StockMmpEvent {
    public final Stock stock;
    public final Mmp mmp;

    public StockMmpEvent(Stock stock, Mmp mmp) {
        this.stock = stock;
        this.mmp = mmp;
    }
}
