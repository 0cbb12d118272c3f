/*
 * One column entry with its code and image URL, both read-only.
 */
package com.sina.ggt.httpprovider.data;

public class ColumnListInfo {
    private String imageUrl;
    private String code;

    public String getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
