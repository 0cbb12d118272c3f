package com.sina.ggt.httpprovider.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The Hong Kong stock rankings: one stock list per ranking.
 */
public class GGRankResult {
    public static final int PAGE_SIZE = 20;

    private List<List<GGRankStock>> list;

    /**
     * For each ranking, its stocks on the 1-based page of PAGE_SIZE rows; a page of 0 or less gives
     * every stock.
     */
    public List<List<GGRankStock>> getStockList(int page) {
        List<List<GGRankStock>> pages = new ArrayList<>();
        if (list == null) {
            return pages;
        }
        for (List<GGRankStock> stocks : list) {
            pages.add(RankPages.page(stocks == null ? new ArrayList<GGRankStock>() : stocks, page, PAGE_SIZE));
        }
        return pages;
    }
}
