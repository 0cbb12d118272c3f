package com.sina.ggt.httpprovider.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The Hong Kong stock rankings: one stock list per board, the main board (主板) at 0 and the
 * growth enterprise board (创业板) at 1, as RankRepository reads them for RankCategory.MAIN and GEM.
 */
public class GGRankResult {

    private List<List<GGRankStock>> list;

    /**
     * The rankings of one board, one list per tab of the board (the boards have one tab, the
     * gainers): empty when the response holds no list for that board.
     */
    public List<List<GGRankStock>> getStockList(int page) {
        List<List<GGRankStock>> rankings = new ArrayList<>();
        if (list == null || page < 0 || page >= list.size()) {
            return rankings;
        }
        List<GGRankStock> stocks = list.get(page);
        rankings.add(stocks == null ? new ArrayList<GGRankStock>() : new ArrayList<>(stocks));
        return rankings;
    }
}
