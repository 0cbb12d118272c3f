package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

public class ReportProfitInfo {
    public List<Object> eps;
    public String foreYear;
    public String pe;
    public String roe;

    public List<Object> getEps() {
        return eps;
    }

    public String getForeYear() {
        return foreYear;
    }

    public String getPe() {
        return pe;
    }

    public String getRoe() {
        return roe;
    }
}
