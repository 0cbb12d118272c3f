package contract;

/**
 * One instrument to subscribe on the quote socket: display name, instrument code and market
 * (exchange) id.
 */
public class ContractInfo {
    public String name;
    public String instrument;
    public String market;

    public ContractInfo(String name, String instrument, String market) {
        this.name = name;
        this.instrument = instrument;
        this.market = market;
    }

    public String getName() {
        return name;
    }

    public String getInstrument() {
        return instrument;
    }

    /**
     * Same as {@link #getInstrument()}.
     */
    public String getCode() {
        return instrument;
    }

    public String getMarket() {
        return market;
    }

    @Override
    public String toString() {
        return instrument + "." + market;
    }
}
