package com.sina.ggt.httpprovider.data.select;

public class SubscribeRequest {
}
