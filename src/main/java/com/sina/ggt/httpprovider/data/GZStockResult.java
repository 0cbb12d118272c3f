/*
 * Wraps a list of GZStock rows; getList returns null when it was never set.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class GZStockResult {
    private List<GZStock> list;

    public List<GZStock> getList() {
        return list;
    }
}
