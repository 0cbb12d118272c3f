package com.sina.ggt.httpprovider.data.patternselect;

public class HistoryItem {
}
