package com.sina.ggt.httpprovider.data.search

//热点模型
class HotSpotModel :
    ArrayList<HotSpotModelItem>()
