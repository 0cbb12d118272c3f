/*
 * Base plate rank row inherited by BrivaRexPlateRankModel, with public plate code, Ei and name
 * fields, and label, proportion, rate and tuov read through getters.
 */
package com.sina.ggt.httpprovider.data;

public class BaseBrivaRexPlateRankModel {
    public String PlateCode;
    public String PlateEi;
    public String PlateName;
    private String label;
    private String proportion;
    private double rate;
    private double tuov;

    public String getLabel() {
        return label;
    }

    public String getProportion() {
        return proportion;
    }

    public double getRate() {
        return rate;
    }

    public double getTuov() {
        return tuov;
    }
}
