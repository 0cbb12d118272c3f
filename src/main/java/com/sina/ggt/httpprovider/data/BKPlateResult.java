/*
 * Wraps the BKPlate rows of one plate rank response.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class BKPlateResult {
    private List<BKPlate> datas;

    public List<BKPlate> getDatas() {
        return datas;
    }
}
