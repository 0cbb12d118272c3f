/*
 * Maps each redeemable goods category to its numeric type code, 1 through 7.
 */
package com.sina.ggt.httpprovider.data.integral

enum class GoodsType(val type: Int, label: String) {
    LIVING_GIFT(1, "直播室"),
    STOCK_PAGE(2, "股单"),
    TAG(3, "标签"),
    WIDGET(4, "挂件"),
    RIGHTS(5, "权益"),
    ENTITY(6, "实物"),
    VIRTUAL_CARD_COUPON(7, "虚拟卡券");
}
