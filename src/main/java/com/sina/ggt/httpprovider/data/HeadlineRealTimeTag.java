/*
 * A named tag with a public isSelected flag that starts false and is read through getIsSelected.
 */
package com.sina.ggt.httpprovider.data;

public class HeadlineRealTimeTag {
    public boolean isSelected;
    public String name;

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }
}
