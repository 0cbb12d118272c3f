/*
 * One research report entry: id, title, issuing organization, publish date, the stocks it covers
 * and a read flag.
 */
package com.sina.ggt.httpprovider.data.optional;

import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroStockBean;

import java.util.List;

public class ResearchReportListResult {
    public String id;
    /**
     * isRead is a primitive that starts false; setRead lets a caller flip it on an entry that has
     * already arrived.
     */
    private boolean isRead;
    private String orgName;
    private String publishDate;
    public List<LannoTroStockBean> stocks;
    public String title;

    public String getId() {
        return id;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public List<LannoTroStockBean> getStocks() {
        return stocks;
    }

    public String getTitle() {
        return title;
    }

    /**
     * setId and setTitle let an entry be built in code, not only filled from a response.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
