package com.sina.ggt.httpprovider.data.js;

/**
 * messageData: {
 * title: 'PDF查看',
 * url: 'https:'
 * }
 */
public class PdfInfo {

    /**
     * No defaults; an omitted title or url leaves the field null.
     */
    public String title;
    public String url;

}
