package com.sina.ggt.httpprovider.data.quote;

public class NetStateBean {
}
