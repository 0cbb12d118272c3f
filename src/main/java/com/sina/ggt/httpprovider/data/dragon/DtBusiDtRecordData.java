package com.sina.ggt.httpprovider.data.dragon;

/**
 * Whether the sales department has any dragon-tiger record; null when the answer carried none.
 */
public class DtBusiDtRecordData {
    private Boolean hasRecord;

    public Boolean getHasRecord() {
        return hasRecord;
    }
}
