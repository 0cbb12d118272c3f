package com.sina.ggt.httpprovider.data.select.fund;

import java.util.List;

/** One page of the fund result list: the funds and the total count, as FundResultListActivity reads them. */
public class FunResultListResult {
    private List<FunResultListBean> list;
    private Long total;

    public List<FunResultListBean> getList() {
        return list;
    }

    public Long getTotal() {
        return total;
    }
}
