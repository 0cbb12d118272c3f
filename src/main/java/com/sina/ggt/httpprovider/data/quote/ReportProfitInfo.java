/*
 * Holds eps, foreYear, pe and roe as strings, public and also readable through getters, so callers
 * parse them before any arithmetic.
 */
package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

public class ReportProfitInfo {
    public String eps;
    public String foreYear;
    public String pe;
    public String roe;

    public String getEps() {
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
