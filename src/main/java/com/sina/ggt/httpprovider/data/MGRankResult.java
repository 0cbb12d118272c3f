package com.sina.ggt.httpprovider.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The US-stock rankings: one stock list per ranking.
 */
public class MGRankResult {
    public static final int PAGE_SIZE = 20;

    private List<MGRankStockList> list;

    /**
     * For each ranking, its stocks on the 1-based page of PAGE_SIZE rows; a page of 0 or less gives
     * every stock.
     */
    public List<List<MGRankStock>> getStockList(int page) {
        List<List<MGRankStock>> pages = new ArrayList<>();
        if (list == null) {
            return pages;
        }
        for (MGRankStockList ranking : list) {
            List<MGRankStock> stocks = ranking == null || ranking.getData() == null ? new ArrayList<MGRankStock>() : ranking.getData();
            pages.add(RankPages.page(stocks, page, PAGE_SIZE));
        }
        return pages;
    }
}
