package app.data

import com.sina.ggt.httpprovider.data.integral.IntegralGood

/**
 * 积分商品事件
 * @property goodsType 商品类型
 * @property integralData 积分商品详细数据
 */
data class ForSuccessfulEvent(
    var goodsType: String,
    var integralData: IntegralGood
)
