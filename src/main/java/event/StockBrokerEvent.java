package event;

import com.lorneza.data.Broker;
import com.lorneza.data.Stock;

/**
 * EventBus event: new broker queues for this stock, posted by the quote push listener beside the
 * BrokerEvent keyed by market code; subscribers compare the stock with their own.
 */
public class StockBrokerEvent {
    public final Stock stock;
    public final Broker broker;

    public StockBrokerEvent(Stock stock, Broker broker) {
        this.stock = stock;
        this.broker = broker;
    }
}
