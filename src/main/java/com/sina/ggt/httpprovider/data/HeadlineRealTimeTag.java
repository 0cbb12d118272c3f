package com.sina.ggt.httpprovider.data;

public class HeadlineRealTimeTag {
    public String isSelected;
    public String name;

    public String getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }
}
