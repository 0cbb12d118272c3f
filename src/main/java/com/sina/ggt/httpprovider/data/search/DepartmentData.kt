package com.sina.ggt.httpprovider.data.search

//每个数组元素的模型
data class DepartmentData(
    val type: Int? = null,
    val code: String? = null,//去掉前2位代码
    val referenceCode: String? = null,//带交易所的市场代码
    val securitiesCode: Int? = 0,//交易所代码
    val securitiesName: String? = null,//券商名
    val name: String? = null,//营业部名称
    val property: Int? = 0,//1 表示新营业部
    var currentKeyWord: String? = null//自定义添加
)
