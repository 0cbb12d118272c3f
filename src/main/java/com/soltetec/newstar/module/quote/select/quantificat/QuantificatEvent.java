package com.soltetec.newstar.module.quote.select.quantificat;

/**
 * EventBus event for the stock-picking page: rate is the latest yield (in percent) of the
 * quantification picks, passed on by QuantificationUtils from each QuantificationYieldEvent.
 */
public class QuantificatEvent {

    public final double rate;

    public QuantificatEvent(double rate) {
        this.rate = rate;
    }
}
