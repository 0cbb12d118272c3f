package pager

/**
 * Page events of a full-screen vertical pager (one page per item, e.g. the short video player).
 */
interface OnPageChangeListener {
    /** The page at [position] is settled; [isBottom] when it is the last one. */
    fun onPageState(position: Int, isBottom: Boolean)

    /** The page at [position] became current. */
    fun onPageSelected(position: Int, isBottom: Boolean, isLastPage: Boolean)

    /** The user drags the pager, towards the next page when [isDown]. */
    fun onPageDrag(isDown: Boolean, position: Int)

    /** The pager stopped moving. */
    fun onPageIdle()

    /** The page at [position] left the screen. */
    fun onPageReleased(position: Int)
}
