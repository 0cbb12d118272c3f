package com.sina.ggt.httpprovider.data.select.fund;

public class FundSaveNameResult {
}
