package com.sina.ggt.httpprovider.data.optional.fundFlow;

public class OptionalFundFlowResponseBean {
    private MainIn mainIn;
    private MainOut mainOut;
    private NetMainIn netMainIn;
    private NetMaxOrd netMaxOrd;
    private String rate;
    private String securityCode;
    private String securityName;

    public MainIn getMainIn() {
        return mainIn;
    }

    public MainOut getMainOut() {
        return mainOut;
    }

    public NetMainIn getNetMainIn() {
        return netMainIn;
    }

    public NetMaxOrd getNetMaxOrd() {
        return netMaxOrd;
    }

    public String getRate() {
        return rate;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getSecurityName() {
        return securityName;
    }

    public static class MainIn {

    }

    public static class MainOut {

    }

    public static class NetMainIn {

    }

    public static class NetMaxOrd {

    }
}
