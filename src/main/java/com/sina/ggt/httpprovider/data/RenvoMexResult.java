/*
 * Holds three RenvoMex lists for industry, concept and region plates. Each is private, and its
 * getter returns it as is, which is null if it was never set.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class RenvoMexResult {
    private List<RenvoMex> industryPlate;
    private List<RenvoMex> conceptPlate;
    private List<RenvoMex> regionPlate;

    public List<RenvoMex> getIndustryPlate() {
        return industryPlate;
    }

    public List<RenvoMex> getConceptPlate() {
        return conceptPlate;
    }

    public List<RenvoMex> getRegionPlate() {
        return regionPlate;
    }
}
