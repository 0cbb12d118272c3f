package com.sina.ggt.httpprovider.data.select.onekey.northcapital;

public class InstTypeInfo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
