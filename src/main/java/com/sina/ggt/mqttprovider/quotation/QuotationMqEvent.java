/*
 * Source-only annotation grouping the event names for quotation subscriptions. Its stock-selector
 * entries repeat QuotationConnectionApi's topic strings exactly.
 */
package com.sina.ggt.mqttprovider.quotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuotationMqEvent {

    /**
     * MARKET and STATUS are the two events of the sector-abnormal subscription.
     */
    String MARKET = "aSectorAbnormal";

    String STATUS = "status";

    String MAIN_INFLOW = "stock-selector-index-szzs-min";

    String NORTH = "stock-selector-north";

    String NORTH_NET_FLOW_MIN = "stock-selector-north-net-flow-min";

    String NORTH_SH = "stock-selector-north-min";

    String NORTH_NET_FLOW_REAL = "stock-selector-north-net-flow-real";

    String QUANT_SHAPE_STATUS = "quantShapeStatus";
}
