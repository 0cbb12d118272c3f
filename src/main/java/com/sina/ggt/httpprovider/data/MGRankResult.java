package com.sina.ggt.httpprovider.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The US-stock rankings: one entry per board, 中概股 at 0 and 科技股 at 1 (as RankRepository reads them for
 * RankCategory.CHINA and TECH), each holding one ranking per tab of the board (涨幅, 跌幅, 成交量, 市值).
 */
public class MGRankResult {
    public static final int PAGE_SIZE = 20;

    private List<List<MGRankStockList>> list;

    /**
     * The rankings of board `page`, one stock list per tab of the board: empty when the response holds no entry for
     * that board.
     */
    public List<List<MGRankStock>> getStockList(int page) {
        List<List<MGRankStock>> rankings = new ArrayList<>();
        if (list == null || page < 0 || page >= list.size() || list.get(page) == null) {
            return rankings;
        }
        for (MGRankStockList ranking : list.get(page)) {
            rankings.add(ranking == null || ranking.getData() == null ? new ArrayList<MGRankStock>() : new ArrayList<>(ranking.getData()));
        }
        return rankings;
    }
}
