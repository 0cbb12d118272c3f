package com.sina.ggt.httpprovider.data.select.fund;

public class ConditionItem {
    private boolean isSelect;
    private int key;
    private String value;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
