package com.sina.ggt.httpprovider.data;

import java.util.List;

/**
 * One receiving bank account of the cash-in page (TradeInfoApi.cashInfo): the account, the
 * currencies and transfer modes it takes (id and name each), the account holder's name, and
 * whether the page has it selected (client side only).
 */
public class CashIn {
    private String account;
    private List<Option> ccy_type;
    private List<Option> mode;
    private String username;
    private transient boolean selected;

    public String getAccount() {
        return account;
    }

    public List<Option> getCcy_type() {
        return ccy_type;
    }

    public List<Option> getMode() {
        return mode;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A currency or transfer mode: its id and display name. */
    public static class Option {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
