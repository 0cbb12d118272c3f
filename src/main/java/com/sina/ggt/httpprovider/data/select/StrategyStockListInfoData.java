/*
 * Holds a list of StrategyStockListInfo rows with an int count that is stored apart from the
 * list's size.
 */
package com.sina.ggt.httpprovider.data.select;

import java.util.List;

public class StrategyStockListInfoData {
    private int count;
    private List<StrategyStockListInfo> list;

    public int getCount() {
        return count;
    }

    public List<StrategyStockListInfo> getList() {
        return list;
    }
}
