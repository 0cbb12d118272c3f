package com.sina.ggt.httpprovider.data.select.fund;

public class ConditionItem {
    private IsSelect isSelect;
    private String key;
    private String value;

    public IsSelect getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(IsSelect isSelect) {
        this.isSelect = isSelect;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public static class IsSelect {

    }
}
