package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

public class HsFinancialResult {

    public static class HsFinancialInfo {
        public String report_date_descip;
        public List<FinancialItemInfo> gjzb;
        public List<FinancialItemInfo> lrb;
        public List<FinancialItemInfo> fzb;
        public List<FinancialItemInfo> llb;

        /**
         * Where a financial item comes from: its source table, field and decimal precision.
         */
        public static class FinancialItemInfo {
            public String source;
            public String field;
            public String precision;
            public String title;
            public String value;
        }
    }
}
