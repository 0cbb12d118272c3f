package com.sina.ggt.httpprovider.data.quote;

public class HsFinancialResult {

    public static class HsFinancialInfo {
        public String report_date_descip;
        public String gjzb;
        public String lrb;
        public String fzb;
        public String llb;
    }
}
