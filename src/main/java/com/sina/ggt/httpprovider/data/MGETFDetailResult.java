/*
 * Wraps a list of MGETFDetail rows; getList returns null when it was never set.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class MGETFDetailResult {
    private List<MGETFDetail> list;

    public List<MGETFDetail> getList() {
        return list;
    }
}
