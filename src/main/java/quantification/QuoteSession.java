package quantification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.quantification.QuantificationUtils;
import app.quantification.QuantificationYieldEvent;

/**
 * Feeds quote monitors with the quantification picks' yield: after init() every
 * QuantificationYieldEvent is passed on as a QuantificationEvent, and init() posts the latest
 * known value at once.
 */
public class QuoteSession {

    private static QuoteSession instance;

    private QuoteSession() {
    }

    /** Idempotent; call after registering the monitor, which then receives the current value. */
    public static synchronized void init() {
        if (instance == null) {
            instance = new QuoteSession();
            EventBus.getDefault().register(instance);
        }
        EventBus.getDefault().post(new QuantificationEvent(QuantificationUtils.welmeVanYield));
    }

    @Subscribe
    public void onYieldEvent(QuantificationYieldEvent event) {
        EventBus.getDefault().post(new QuantificationEvent(event.yield));
    }
}
