package app.dragon.detail

/**
 * 营业部详情tab的数据类型
 */
data class DtBusiDetailTabData(
    var s:String? = null,
    var select : Boolean? = false
)
