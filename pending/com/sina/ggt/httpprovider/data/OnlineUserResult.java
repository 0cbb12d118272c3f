package com.sina.ggt.httpprovider.data;

public class OnlineUserResult {
}
