/*
 * Holds catename, content, date and title as plain strings; nothing here parses date or checks any
 * field for null.
 */
package com.sina.ggt.httpprovider.data.quote;

public class NewsDeliver {
    private String catename;
    private String content;
    private String date;
    private String title;

    public String getCatename() {
        return catename;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
