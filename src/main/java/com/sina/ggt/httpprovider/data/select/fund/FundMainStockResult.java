package com.sina.ggt.httpprovider.data.select.fund;

import java.util.List;

public class FundMainStockResult {
    /** One page of fund-picked stock themes (FundMainViewModel.fetchFundList). */
    private List<FundMainStockItem> list;

    public List<FundMainStockItem> getList() {
        return list;
    }
}
