/*
 * Wraps a single public content string, null until set, with a getter.
 */
package com.sina.ggt.httpprovider.data;

public class HomeMessageData {
    public String content;

    public String getContent() {
        return content;
    }
}
