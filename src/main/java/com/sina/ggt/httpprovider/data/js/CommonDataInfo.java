/*
 * Plain two-field holder for a name and a URL, with no behavior.
 */
package com.sina.ggt.httpprovider.data.js;

/**
 * messageData: {
 * name: '',
 * url: ''
 * }
 */
public class CommonDataInfo {


    public String url;
    public String name;
}
