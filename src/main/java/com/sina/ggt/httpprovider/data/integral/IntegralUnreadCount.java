package com.sina.ggt.httpprovider.data.integral;

public class IntegralUnreadCount {
}
