package com.sina.ggt.httpprovider.data.quote

/**
 * A column of the hot-money ranking: its title, whether it sorts, its sort field and direction,
 * and the paging of the rows fetched for it.
 */
class FloatingConfig(
    val name: String = "",
    val sortEnable: Boolean = true,
    var sortKey: ZmSortFieldType = ZmSortFieldType.NET_SUM,
    var sortType: StockRankSortType = StockRankSortType.DES,
    var pageNum: Int = 1,
    var pageSize: Int = 30,
    val defaultPageNo: Int = 1,
    var locationView: Boolean = false
) {

    /**
     * The page number and page size are part of the key, so every page of the same sort gets its
     * own key.
     */
    val rankSortConfigKey: String
        get() = "sortKey:" + sortKey.sortField + "sortType:" + sortType.sortType + "index:" + pageNum + "pageSize:" + pageSize

    /**
     * Flips the sort direction and returns to the first page.
     */
    fun nextSort() {
        resetPageNo()
        sortType = when (sortType) {
            StockRankSortType.ASC -> StockRankSortType.DES
            StockRankSortType.DES -> StockRankSortType.ASC
        }
    }

    fun resetPageNo() {
        pageNum = defaultPageNo
    }

    fun resetSort() {
        resetPageNo()
        sortType = StockRankSortType.DES
    }
}
