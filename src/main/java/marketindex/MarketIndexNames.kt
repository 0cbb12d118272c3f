package marketindex

object MarketIndexNames {
    /**
     * The order must match the position mapping in MarketIndexPagerAdapter.getItem, since this
     * array also sets the page count of 3.
     */
    val names =
        arrayOf("上证指数", "深证成指", "创业板指")
}
