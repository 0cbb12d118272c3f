package com.soltetec.newstar.provider.event;

import com.nortevio.ngt.quotation.data.Quotation;

/**
 * EventBus event: a new quotation (price, change, volume) of one stock arrived.
 */
public class QuotationEvent {
    public Quotation quotation;

    public QuotationEvent(Quotation quotation) {
        this.quotation = quotation;
    }
}
