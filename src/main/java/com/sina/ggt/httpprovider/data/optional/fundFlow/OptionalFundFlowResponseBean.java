/*
 * Fund-flow figures for one security, keyed by its code and name: main inflow, main outflow, net
 * main inflow, netMaxOrd and a rate.
 */
package com.sina.ggt.httpprovider.data.optional.fundFlow;

public class OptionalFundFlowResponseBean {
    /**
     * Every amount is a primitive double, so a missing figure reads as 0.0, not null.
     */
    private double mainIn;
    private double mainOut;
    private double netMainIn;
    private double netMaxOrd;
    private double rate;
    private String securityCode;
    private String securityName;

    public double getMainIn() {
        return mainIn;
    }

    public double getMainOut() {
        return mainOut;
    }

    public double getNetMainIn() {
        return netMainIn;
    }

    public double getNetMaxOrd() {
        return netMaxOrd;
    }

    public double getRate() {
        return rate;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getSecurityName() {
        return securityName;
    }
}
