package fund.tinder

import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorStockBean

/**
 * What a swipeable stock card tells its stack: while dragged, when swiped away (and whether cards
 * are left), and when it snaps back.
 */
interface TinderCardListener {

    /** The top card was swiped away and cards are left: lay the rest out again. */
    fun restackCards()

    /** The card is dragged toward like (true) or dislike by [progress] (-1..1). */
    fun onSwipeProgress(like: Boolean, progress: Float, bean: TinderSelectorStockBean?)

    /** The card's stock was swiped away. */
    fun addPlate(stock: TinderSelectorStockBean?)

    /** No card is left; [hasNoData] is true when there never were any. */
    fun onFinished(hasNoData: Boolean)

    /** The card snapped back to its place without being swiped. */
    fun onCardRemoved(stock: TinderSelectorStockBean?)
}
