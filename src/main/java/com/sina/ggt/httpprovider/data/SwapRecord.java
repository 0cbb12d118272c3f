package com.sina.ggt.httpprovider.data;

import java.util.List;

public class SwapRecord {
    private String in;
    private List<Object> list;
    private String out;

    public String getIn() {
        return in;
    }

    public List<Object> getList() {
        return list;
    }

    public String getOut() {
        return out;
    }

    public static class InBean {
        private String ccy;
        private String name;

        public String getCcy() {
            return ccy;
        }

        public String getName() {
            return name;
        }
    }

    public static class ListBean {
        private String to_ccy;
        private String from_ccy;

        public String getTo_ccy() {
            return to_ccy;
        }

        public String getFrom_ccy() {
            return from_ccy;
        }
    }

    public static class OutBean {
        private String ccy;
        private String name;

        public String getCcy() {
            return ccy;
        }

        public String getName() {
            return name;
        }
    }
}
