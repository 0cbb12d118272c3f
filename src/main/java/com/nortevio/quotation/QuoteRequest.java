/*
 * Holds a quote request's parameters in a mutable Params object, filled in through a fluent
 * Builder; QuoteRequest only wraps a Params.
 */
package com.nortevio.quotation;

import com.jincetrade.tradecommon.proto.RaltarelMsgIDProto;

import com.lorneza.app.stock.protobuf.quote.Service;

public class QuoteRequest {
    public Params params;

    public QuoteRequest(Params params) {
        this.params = params;
    }

    public static class Params {
        public String key;
        public Service.PeriodType period;
        public RaltarelMsgIDProto.EnumMsgID msgId;
        public String name;
        public QuoteDataType type;
        public Object payload;
    }

    public static class Builder {
        public Params params = new Params();

        public static Builder create() {
            return new Builder();
        }

        /**
         * Returns the same Params instance the builder keeps filling, not a copy. Setter calls
         * made on this builder after build therefore change Params already handed out, so each
         * request needs its own Builder.
         */
        public Params build() {
            return this.params;
        }

        public Builder setType(QuoteDataType type) {
            this.params.type = type;
            return this;
        }

        public Builder setPayload(Object payload) {
            this.params.payload = payload;
            return this;
        }

        public Builder setName(String name) {
            this.params.name = name;
            return this;
        }

        public Builder setKey(String key) {
            this.params.key = key;
            return this;
        }

        public Builder setMsgId(RaltarelMsgIDProto.EnumMsgID msgId) {
            this.params.msgId = msgId;
            return this;
        }

        public Builder setPeriod(Service.PeriodType period) {
            this.params.period = period;
            return this;
        }
    }
}
