/*
 * Callback that receives the gift a user taps in the gift pager.
 */
package gift

import com.sina.ggt.httpprovider.data.gift.Gift

interface GiftSelectionListener {
    fun onGiftSelected(gift: Gift)
}
