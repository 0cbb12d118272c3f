package com.sina.ggt.httpprovider.data.optional.fundFlow;

public class OptionalFundFlowResponseBean {
    private String mainIn;
    private String mainOut;
    private String netMainIn;
    private String netMaxOrd;
    private String rate;
    private String securityCode;
    private String securityName;

    public String getMainIn() {
        return mainIn;
    }

    public String getMainOut() {
        return mainOut;
    }

    public String getNetMainIn() {
        return netMainIn;
    }

    public String getNetMaxOrd() {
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
}
