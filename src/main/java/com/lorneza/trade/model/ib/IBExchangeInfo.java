package com.lorneza.trade.model.ib;

import java.util.ArrayList;
import java.util.List;

/**
 * What the IB exchange page shows, as the IB exchange API returns it: the cash per currency, the
 * base currency, whether summer time applies (1) and, per source currency, the currencies it can
 * be exchanged into.
 */
public class IBExchangeInfo {
    private int is_summer_time;
    private String base_ccy;
    private List<CashBean> cash = new ArrayList<>();
    private List<SectionsBean> sections = new ArrayList<>();

    public int getIs_summer_time() {
        return is_summer_time;
    }

    public String getBase_ccy() {
        return base_ccy;
    }

    public List<CashBean> getCash() {
        return cash;
    }

    public List<SectionsBean> getSections() {
        return sections;
    }

    /**
     * The cash held in one currency.
     */
    public static class CashBean {
        private String ccy;
        private String ccy_name;
        private String cash;

        public String getCcy() {
            return ccy;
        }

        public String getCcy_name() {
            return ccy_name;
        }

        public String getCash() {
            return cash;
        }
    }

    /**
     * A source currency and the currencies it can be exchanged into.
     */
    public static class SectionsBean {
        private String currency;
        private String name;
        private List<OptionsBean> options = new ArrayList<>();

        public String getCurrency() {
            return currency;
        }

        public String getName() {
            return name;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean {
            private String ccy;
            private String ccy_name;

            public String getCcy() {
                return ccy;
            }

            public String getCcy_name() {
                return ccy_name;
            }
        }
    }
}
