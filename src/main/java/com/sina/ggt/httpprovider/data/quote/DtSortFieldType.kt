package com.sina.ggt.httpprovider.data.quote

/**
 * Sort fields of the dragon-tiger rankings; sortField is the value sent to the server.
 */
enum class DtSortFieldType(val sortField: String) {
    UP_DOWN("upDown"),
    NET_SUM("netSum"),
    NET_FOR_AMOUNT("netForAmount"),
    NET_FOR_YESTERDAY("netForYesterday"),
    BUY_SUM("buySum"),
    SALE_SUM("saleSum"),
    DT_AMOUNT("dtAmount"),
    STOCK_NUM("stockNum")
}
