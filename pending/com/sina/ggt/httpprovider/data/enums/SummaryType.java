package com.sina.ggt.httpprovider.data.enums;

public class SummaryType {
}
