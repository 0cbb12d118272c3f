/*
 * Holds one virtual-product redemption order and derives its card-type and audit state from the
 * nullable productType and auditStatus codes.
 */
package com.sina.ggt.httpprovider.data.integral

data class DataVirtual(
    var goldCoins: Int? = 0,
    var redeemPoints: Int? = 0,
    var productName: String? = "",
    var productType: Int?=null,
    var orderId: String? = "",
    var imageUrl: String? = "",//订单图片链接
    var instructions: String? = "",//说明
    var cardNumber: String? = "",//卡号
    var cardPassword: String? = "",//卡密
    var effectiveTime: String? = "",//有效期
    var createTime: Long? = 0L,//创建时间
    var updateTime: Long? = 0L,//修改时间
    var auditStatus: Int? = 0//0:待审核；1:审核通过；2:审核不通过；
) {
    //兑换类型 1：卡券
    fun isKmType(): Boolean {
        // A null productType yields false before the !! assertion is reached, so this never
        // throws.
        return productType != null && productType!! == 1
    }

    fun isComplete(): Boolean {
        return auditStatus != null && auditStatus!! == 1
    }
    fun isAudits(): Boolean {
        return auditStatus != null && auditStatus!! == 0

    }
    fun isAuditDenials(): Boolean {
        return auditStatus != null && auditStatus!! == 2
    }
    /**
     * auditStatus 0 gives 审核中 and 2 gives 已驳回, while approved status 1, null or any other code
     * gives an empty string.
     */
    fun status2text() = if (isAudits()) "审核中" else if (isAuditDenials()) "已驳回" else ""
}
