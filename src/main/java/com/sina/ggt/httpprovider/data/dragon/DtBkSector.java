/*
 * Holds one sector row: name, symbol, typeCode and a count kept as a String. Its netSum is a boxed
 * Double that can be null, so callers must check it before doing arithmetic.
 */
package com.sina.ggt.httpprovider.data.dragon;

public class DtBkSector {
    private String name;
    private String symbol;
    private String typeCode;
    private String count;
    private Double netSum;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getCount() {
        return count;
    }

    public Double getNetSum() {
        return netSum;
    }
}
