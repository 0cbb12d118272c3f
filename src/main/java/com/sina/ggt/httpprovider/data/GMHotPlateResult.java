/*
 * Wraps a list of GMHotPlate entries; getList returns null when it was never set.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class GMHotPlateResult {
    private List<GMHotPlate> list;

    public List<GMHotPlate> getList() {
        return list;
    }
}
