package com.sina.ggt.httpprovider.data;

import java.util.List;

/**
 * One group of the fund history response (trade/index/cashIo); its entries are in list.
 */
public class FundData {
    private List<FundHistory> list;

    public List<FundHistory> getList() {
        return list;
    }
}
