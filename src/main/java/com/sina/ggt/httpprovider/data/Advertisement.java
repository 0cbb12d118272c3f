/*
 * Holds one advertisement link, readable only through getLink.
 */
package com.sina.ggt.httpprovider.data;

public class Advertisement {
    private String link;

    public String getLink() {
        return link;
    }
}
