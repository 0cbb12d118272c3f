package com.sina.ggt.httpprovider.data.select.fund;

public class FundSaveNameResult {
    /** Id of the saved fund selection. */
    private String id;

    public String getId() {
        return id;
    }
}
