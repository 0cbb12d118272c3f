/*
 * Groups a list of DtBkSector rows and a list of DtBkStock rows from one answer; each list is null
 * until filled.
 */
package com.sina.ggt.httpprovider.data.dragon;

import java.util.List;

public class DtBklikeData {
    private List<DtBkSector> sectorList;
    private List<DtBkStock> stockList;

    public List<DtBkSector> getSectorList() {
        return sectorList;
    }

    public List<DtBkStock> getStockList() {
        return stockList;
    }
}
