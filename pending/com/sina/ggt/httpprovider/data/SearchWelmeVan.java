package com.sina.ggt.httpprovider.data;

public class SearchWelmeVan {
    public double Exchange;
    public String Market;
    public String Name;
    public String Symbol;
}
