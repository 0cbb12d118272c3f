package app.news2;

import com.lorneza.data.Stock;

/**
 * EventBus event: a stock's data changed (quote, state, or the stock itself). type tells the
 * kind of change, as its posters number it; subscribers match the stock by market code.
 */
public class StockEvent {

    public Stock stock;
    public int type;

    public StockEvent(Stock stock, int type) {
        this.stock = stock;
        this.type = type;
    }

    public StockEvent(Stock stock) {
        this(stock, 0);
    }
}
