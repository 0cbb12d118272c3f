package com.sina.ggt.httpprovider.data.quote;

public class HsFinancialReportResult {

    public static class HsFinancialReports {
    }
}
