/*
 * Holds one tag's tagName text, null until filled.
 */
package com.sina.ggt.httpprovider.data.dragon;

public class Tag {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
