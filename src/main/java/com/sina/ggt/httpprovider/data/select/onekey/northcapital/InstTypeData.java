package com.sina.ggt.httpprovider.data.select.onekey.northcapital;

public class InstTypeData {
}
