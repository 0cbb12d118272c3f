package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

public class HsFinancialReportResult {

    public static class HsFinancialReports {
        public List<ReportDataBean> reports;

        /**
         * One row of a financial report: its title, value and year-on-year change.
         */
        public static class ReportDataBean {
            public String description;
            public String value;
            public String tongbi;
        }
    }
}
