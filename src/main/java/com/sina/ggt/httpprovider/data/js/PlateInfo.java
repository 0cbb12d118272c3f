/*
 * Holds a plate's code and name, plus an int rankPage that reads 0 when unset.
 */
package com.sina.ggt.httpprovider.data.js;

public class PlateInfo {
    public String plateCode;
    public String plateName;
    public int rankPage;

    public String getPlateCode() {
        return plateCode;
    }

    public String getPlateName() {
        return plateName;
    }

    public int getRankPage() {
        return rankPage;
    }
}
