/*
 * Holds five settings as private ints with getters only, so each reads 0 when never filled, and no
 * code here limits them to particular values.
 */
package com.sina.ggt.httpprovider.data;

public class MessageSettingInfo {
    private int isEvening;
    private int isFinancialReport;
    private int isNoon;
    private int isStockChange;
    private int isWeekly;

    public int getIsEvening() {
        return isEvening;
    }

    public int getIsFinancialReport() {
        return isFinancialReport;
    }

    public int getIsNoon() {
        return isNoon;
    }

    public int getIsStockChange() {
        return isStockChange;
    }

    public int getIsWeekly() {
        return isWeekly;
    }
}
