package event;

import com.lorneza.data.Broker;

/**
 * EventBus event: new broker queues for the stock with this market code, posted by the quote push
 * listener; subscribers compare marketCode with their own stock's.
 */
public class BrokerEvent {
    public final String marketCode;
    public final Broker broker;

    public BrokerEvent(String marketCode, Broker broker) {
        this.marketCode = marketCode;
        this.broker = broker;
    }
}
