/*
 * Wraps the BKPlateComponent rows of one plate component response.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class BKPlateComponentResult {
    private List<BKPlateComponent> datas;

    public List<BKPlateComponent> getDatas() {
        return datas;
    }
}
