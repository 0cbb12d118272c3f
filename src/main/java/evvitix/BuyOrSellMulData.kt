package evvitix

/**
 *
 * @desp 买卖 rv 数据
 */
 data class BuyOrSellMulData(
     var name: String? = "",
     var code: String? = "",
     var buySum: Double? = 0.0,
    var netSum: Double? = 0.0,
    var saleSum: Double? = 0.0,
    val tags: MutableList<String> = arrayListOf()
)
