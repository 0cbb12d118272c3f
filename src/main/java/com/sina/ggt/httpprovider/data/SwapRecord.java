/*
 * Holds three lists named in, list and out. Entries of in and out each hold a ccy and a name,
 * while list entries pair a from_ccy with a to_ccy. InBean and OutBean have the same shape but are
 * separate types, so a list of one can't be passed where the other is expected. All fields are
 * private and read through getters only.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class SwapRecord {
    private List<InBean> in;
    private List<ListBean> list;
    private List<OutBean> out;

    public List<InBean> getIn() {
        return in;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<OutBean> getOut() {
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
