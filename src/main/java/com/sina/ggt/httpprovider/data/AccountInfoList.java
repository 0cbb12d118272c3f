/*
 * Account holds an open market, an FdTokenBean and a trade account; the first two have setters,
 * while tradeAccount has only a getter.
 */
package com.sina.ggt.httpprovider.data;

public class AccountInfoList {

    public static class Account {
        public String openMarket;
        public FdTokenBean mFdTokenBean;
        private String tradeAccount;

        public void setOpenMarket(String openMarket) {
            this.openMarket = openMarket;
        }

        public void setMFdTokenBean(FdTokenBean mFdTokenBean) {
            this.mFdTokenBean = mFdTokenBean;
        }

        public String getTradeAccount() {
            return tradeAccount;
        }
    }
}
