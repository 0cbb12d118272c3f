/*
 * Request body for a page of news: stocks, types, page size and page number. Every field is typed
 * Object, so the caller chooses each value's form, such as a list or a number, and the field holds
 * it exactly as set.
 */
package com.sina.ggt.httpprovider.data.optional.lannoTro;

public class LannoTroRequestBean {
    private Object stocks;
    private Object types;
    private Object pageSize;
    private Object pageNo;

    public Object getPageNo() {
        return pageNo;
    }

    public void setPageNo(Object pageNo) {
        this.pageNo = pageNo;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public Object getTypes() {
        return types;
    }

    public void setTypes(Object types) {
        this.types = types;
    }

    public Object getStocks() {
        return stocks;
    }

    public void setStocks(Object stocks) {
        this.stocks = stocks;
    }
}
