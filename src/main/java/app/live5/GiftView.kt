package app.live5

import mvp.BaseView
import com.sina.ggt.httpprovider.data.gift.Gift

/**
 * Title:GiftView
 * @Description: 礼物订阅者
 */
interface GiftView : BaseView {

    /**
     * 显示礼物信息
     */
    fun showGift(gift: Gift)
}
