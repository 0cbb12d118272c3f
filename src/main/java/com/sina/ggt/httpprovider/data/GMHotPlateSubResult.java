/*
 * Wraps a list of GMHotPlateSubStock rows; getList returns null when it was never set.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class GMHotPlateSubResult {
    private List<GMHotPlateSubStock> list;

    public List<GMHotPlateSubStock> getList() {
        return list;
    }
}
