/*
 * Callback that receives one selected Gift through its single method.
 */
package app.speed

import com.sina.ggt.httpprovider.data.gift.Gift

interface GiftSelectListener {
    fun onGiftSelected2(gift: Gift)
}
