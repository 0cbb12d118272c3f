package com.sina.ggt.httpprovider.data.dragon;

public class DtBkSector {
    private String name;
    private String symbol;
    private String typeCode;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
