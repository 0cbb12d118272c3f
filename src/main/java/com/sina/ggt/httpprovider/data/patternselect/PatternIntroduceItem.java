/*
 * Holds a pattern's introduction text as a single content string.
 */
package com.sina.ggt.httpprovider.data.patternselect;

public class PatternIntroduceItem {
    private String content;

    public String getContent() {
        return content;
    }
}
