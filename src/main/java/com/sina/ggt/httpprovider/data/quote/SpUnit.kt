package com.sina.ggt.httpprovider.data.quote

/**
 * One seat group of a dragon-tiger list (natural persons, institutions, Shenzhen/Shanghai
 * connect): its amounts bought, sold and net, and whether its name is shown indented.
 */
data class SpUnit(
        var buySum: Double? = null,
        var name: String? = null,
        var netSum: Double? = null,
        var saleSum: Double? = null,
        var isNameInner: Boolean = false
) {
    val nameInner: Boolean
        get() = isNameInner
}
