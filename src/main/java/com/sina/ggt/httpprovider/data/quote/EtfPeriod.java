/*
 * A period option stored as a pair of Strings: a name and a value.
 */
package com.sina.ggt.httpprovider.data.quote;

public class EtfPeriod {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
