package com.sina.ggt.httpprovider.data.js

/**
 * @描述 上帝之眼的股票实体类
 */
data class NordeBexStock(var name: String, var market: String, var code: String)
