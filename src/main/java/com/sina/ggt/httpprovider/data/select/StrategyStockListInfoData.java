package com.sina.ggt.httpprovider.data.select;

import java.util.List;

public class StrategyStockListInfoData {
    private int count;
    private List<Object> list;

    public int getCount() {
        return count;
    }

    public List<Object> getList() {
        return list;
    }
}
