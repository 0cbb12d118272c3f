/*
 * Holds a list of institution entries and the time they were updated, which is kept as text.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital;

import java.util.List;

public class InstitutionData {
    public String updateTime;
    public List<InstitutionInfo> stockShList;

    public String getUpdateTime() { return updateTime; }

    public List<InstitutionInfo> getStockShList() { return stockShList; }
}
