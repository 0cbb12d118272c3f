package com.lorneza.data.result;

import com.lorneza.data.Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * Contracts listed on the COMEX for one futures symbol, as returned by QuoteListApi.getComexList.
 */
public class ComexListResult {

    public List<Stock> comexList = new ArrayList<>();
}
