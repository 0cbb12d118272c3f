/*
 * Holds the hot stock list as a public field that has no getter.
 */
package com.sina.ggt.httpprovider.data.optional.hotstock;

import java.util.List;

public class HotStockData {
    public List<HotStockBean> stockList;
}
