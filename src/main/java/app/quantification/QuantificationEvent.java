package app.quantification;

/**
 * EventBus event: QuantificationUtils changed welmeVanYield or hsYield; subscribers read the new
 * values from QuantificationUtils.
 */
public class QuantificationEvent {

    public final double welmeVanYield;
    public final double hsYield;

    public QuantificationEvent(double welmeVanYield, double hsYield) {
        this.welmeVanYield = welmeVanYield;
        this.hsYield = hsYield;
    }
}
