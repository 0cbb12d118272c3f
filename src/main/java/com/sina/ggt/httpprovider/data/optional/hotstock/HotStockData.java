package com.sina.ggt.httpprovider.data.optional.hotstock;

public class HotStockData {
}
