/*
 * Holds a news item's title, source and two URL strings plus a long order value that reads 0 when
 * absent; all fields are public.
 */
package com.sina.ggt.httpprovider.data;

public class HkUsStockNews {
    public long order;
    public String p_url;
    public String source;
    public String title;
    public String url;

    public long getOrder() {
        return order;
    }

    public String getP_url() {
        return p_url;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
