package com.sina.ggt.httpprovider.data.optional.lannoTro;

public class LannoTroReponseListBean {

        /**
         * stock : {"name":"奥瑞金","priceLimit":"1.19","symbol":"sz.2061816","market":"cn"}
         * media : 新浪财经
         * eventDate : 20180925
         * title : 12月23日浙江东日股份解除质押这些股票
         * ctime_str : 2018-12-22 23:30:40
         * pdf_link :
         * eventId : 120187028
         * wapurl :
         * ctime : 1545495040
         * news_id : 1004645
         * eventType : pe
         * url :
         */

        public StockBean stock;
        public String media;
        /**
         * eventDate is a compact digit string kept as text, not a timestamp.
         */
        public String eventDate;
        public String title;
        public String ctime_str;
        public String pdf_link;
        public String eventId;
        public String wapurl;
        /**
         * Seconds as a long, while ctime_str is a preformatted string; neither is derived from the
         * other here.
         */
        public long ctime;
        public String news_id;
        public String eventType;
        public String url;
        public String type;
        public boolean isRead;//预约财报日历详情 使用


        //新的自选快讯
        public String eventName;
        public String origin;
        public String waptitle;

        public static class StockBean {
            /**
             * name : 奥瑞金
             * priceLimit : 1.19
             * symbol : sz.2061816
             * market : cn
             */

            public String name;
            /**
             * priceLimit arrives as a String, e.g. "1.19"; parse it before comparing.
             */
            public String priceLimit;
            public String symbol;
            public String market;
        }
}
