package com.sina.ggt.httpprovider.data.northstar;

public class NorthStarMap {
}
