/*
 * Eagerly created CommonConnectionManager singleton through which QuotationConnectionApi
 * subscribes and unsubscribes its listeners.
 */
package com.sina.ggt.mqttprovider.quotation;

import com.sina.ggt.mqttprovider.common.CommonConnectionManager;

public class QuotationConnectionManager extends CommonConnectionManager {

    private static final QuotationConnectionManager quotationConnectionManager = new QuotationConnectionManager();

    public static QuotationConnectionManager getInstance() {
        return quotationConnectionManager;
    }
}
