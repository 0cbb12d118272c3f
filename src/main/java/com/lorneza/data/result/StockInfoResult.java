package com.lorneza.data.result;

import java.util.HashMap;
import java.util.Map;

/**
 * Names and markets of stocks, keyed by full code (e.g. "sh600000").
 */
public class StockInfoResult {

    public Map<String, StockInfo> stockMap = new HashMap<>();

    public static class StockInfo {
        public String name;
        public String market;
    }
}
