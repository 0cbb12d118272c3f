/*
 * Carries a GiftInfo and whether its dialog should be shown.
 */
package app.gift

import com.sina.ggt.httpprovider.data.GiftInfo

data class ShowGiftDialogEvent(val giftInfo: GiftInfo, val showDialog: Boolean)
