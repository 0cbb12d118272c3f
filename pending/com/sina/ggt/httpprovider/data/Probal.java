package com.sina.ggt.httpprovider.data;

public class Probal {

    public static class Data {
        public String enddate;
        public String naps;
        public String roediluted;
        public String totalnoncassets;
        public String totcurrasset;
        public String totasset;
        public String totalcurrliab;
        public String totalnoncliab;
        public String totliab;
        public String righaggr;

        /**
         * The column title of this report period: its year and report type from enddate ("yyyyMMdd"),
         * e.g. "20180630" gives "2018中报"; an ending other than 0331, 0630 or 0930 is the annual report.
         */
        public String getTransformTitle() {
            if (enddate == null || enddate.length() < 4) {
                return "--";
            }
            String type;
            if (enddate.endsWith("0331")) {
                type = "一季报";
            } else if (enddate.endsWith("0630")) {
                type = "中报";
            } else if (enddate.endsWith("0930")) {
                type = "三季报";
            } else {
                type = "年报";
            }
            return enddate.substring(0, 4) + type;
        }
    }
}
