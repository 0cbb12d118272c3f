package app.quantification;

/**
 * EventBus event: the live yield (in percent) of the quantification picks, posted by the
 * quantification page after each quote change. QuantificationUtils keeps it as welmeVanYield.
 */
public class QuantificationYieldEvent {

    public final double yield;

    public QuantificationYieldEvent(double yield) {
        this.yield = yield;
    }
}
