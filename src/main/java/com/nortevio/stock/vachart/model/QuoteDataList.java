package com.nortevio.stock.vachart.model;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of quote bars together with the category they belong to.
 */
public class QuoteDataList {
    public CategoryInfo info;
    public List<QuoteData> data;

    /**
     * Copies the holder and the list, so adding to or removing from the copy's list leaves this
     * one unchanged. The bars themselves are shared.
     */
    public QuoteDataList copy() {
        QuoteDataList copy = new QuoteDataList();
        copy.info = info;
        copy.data = data == null ? null : new ArrayList<>(data);
        return copy;
    }
}
