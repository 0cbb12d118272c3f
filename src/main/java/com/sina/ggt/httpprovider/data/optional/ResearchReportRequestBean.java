/*
 * Request body for a page of research reports: the stocks to ask about, a page size and a page
 * number.
 */
package com.sina.ggt.httpprovider.data.optional;

public class ResearchReportRequestBean {
    /**
     * stocks and pageNo are typed Object, so each keeps whatever form the caller sets; pageSize
     * alone is an int.
     */
    private Object stocks;
    private int pageSize;
    private Object pageNo;

    public Object getPageNo() {
        return pageNo;
    }

    public void setPageNo(Object pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Object getStocks() {
        return stocks;
    }

    public void setStocks(Object stocks) {
        this.stocks = stocks;
    }
}
