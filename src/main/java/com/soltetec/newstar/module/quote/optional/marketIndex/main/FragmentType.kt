package com.soltetec.newstar.module.quote.optional.marketIndex.main

/**
 * Child fragments that the optional-stock page shows over its content. The key is the fragment's
 * tag in the child fragment manager, so an added instance is found again instead of being added twice.
 */
enum class FragmentType(val key: String) {
    FRAGMENT_MARKET_INDEX("fragment_market_index")
}
