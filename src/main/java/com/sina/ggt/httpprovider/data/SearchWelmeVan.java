/*
 * Holds exchange, market, name and symbol as four public string fields.
 */
package com.sina.ggt.httpprovider.data;

public class SearchWelmeVan {
    public String Exchange;
    public String Market;
    public String Name;
    public String Symbol;
}
