package com.lorneza.data;

/**
 * Rank of a stock's change inside its sector, carried by DynaQuotation.sectorSort.
 */
public class SectorSort {
    public String sectorId;   // 版块id
    public String sectorName; // 版块名称
    public int rank;          // 版块内涨跌排名，从 1 起
    public int total;         // 版块内股票数

    public SectorSort() {
    }
}
