package event;

import com.lorneza.data.Mmp;

/**
 * EventBus event: a new order book (bid/ask levels) for the stock with this market code, posted by
 * the quote push listener; subscribers compare marketCode with their own stock's.
 */
public class MmpEvent {
    public final String marketCode;
    public final Mmp mmp;

    public MmpEvent(String marketCode, Mmp mmp) {
        this.marketCode = marketCode;
        this.mmp = mmp;
    }
}
