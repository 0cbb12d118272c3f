package com.sina.ggt.httpprovider.data;

/**
 * One stock of a plate, as listed by BKPlateComponentResult: its code, exchange and name, plus
 * formatRate and lsPri as primitive doubles that default to 0.0.
 */
public class BKPlateComponent {
    private String code;
    private String exchange;
    private double formatRate;
    private double lsPri;
    private String securityName;

    public String getCode() {
        return code;
    }

    public String getExchange() {
        return exchange;
    }

    public double getFormatRate() {
        return formatRate;
    }

    public double getLsPri() {
        return lsPri;
    }

    public String getSecurityName() {
        return securityName;
    }
}
