package com.sina.ggt.httpprovider.data.quote;

public class HsFinancialResult {

    public static class HsFinancialInfo {
        public String report_date_descip;
        public String gjzb;
        public String lrb;
        public String fzb;
        public String llb;

        /**
         * Where a financial item comes from: its source table, field and decimal precision.
         */
        public static class FinancialItemInfo {
            public String source;
            public String field;
            public int precision;
            public String title;
            public String value;
        }
    }
}
