package quantification;

/**
 * EventBus event for QuoteMonitor: value is the latest yield (in percent) of the quantification
 * picks, posted by QuoteSession.
 */
public class QuantificationEvent {

    public final double value;

    public QuantificationEvent(double value) {
        this.value = value;
    }
}
