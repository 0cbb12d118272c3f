package com.sina.ggt.httpprovider.data.select;

import java.util.List;

public class StrategyStockListInfoData {
    private Count count;
    private List<Object> list;

    public Count getCount() {
        return count;
    }

    public List<Object> getList() {
        return list;
    }

    public static class Count {

    }
}
