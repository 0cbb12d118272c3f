package com.sina.ggt.httpprovider.data;

import com.lorneza.data.Stock;

/** One entry of the futures index list: the index as a Stock. */
public class FutureIndexData {
    private Stock stock;

    public Stock getStock() {
        return stock;
    }
}
