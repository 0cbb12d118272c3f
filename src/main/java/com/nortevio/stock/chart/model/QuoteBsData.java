/*
 * Pairs a Joda DateTime with a bs string and has no behaviour.
 */
package com.nortevio.stock.chart.model;

import org.joda.time.DateTime;

public class QuoteBsData {
    public DateTime date;
    public String bs;
}
