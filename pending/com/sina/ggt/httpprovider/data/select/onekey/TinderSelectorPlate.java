package com.sina.ggt.httpprovider.data.select.onekey;

public class TinderSelectorPlate {
}
