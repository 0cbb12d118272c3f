package com.sina.ggt.httpprovider.data.quote;

public class DtSortFieldType {
    private String name;
    private String sortField;

    public String getName() {
        return name;
    }

    public String getSortField() {
        return sortField;
    }
}
