/*
 * Lists the search screen variants. Each one carries its hint and right-button string resources
 * and a tab provider. An assigned provider overrides the default, which is chosen per constant.
 */
package com.soltetec.newstar.module.search

import androidx.annotation.StringRes
import app.search.AiSearchTabs
import app.search.ChatSearchTabs
import app.search.NordebexSearchTabs
import app.search.SearchTabProvider
import app.search.StockSearchTabs
import com.nortevio.silver.R

/**
 * hintRes and rightRes are string resource IDs for the search box hint and the right-hand button
 * text.
 */
enum class SearchUsage(@StringRes val hintRes: Int, @StringRes val rightRes: Int) {
    COMMON(R.string.text_search_hint, R.string.text_search_right_search),
    AI_EXAMINE(R.string.text_search_ai_hint, R.string.text_search_right),
    GOD_EYE(R.string.text_search_stock_hint, R.string.text_search_right),
    CHAT(R.string.text_search_hint_stock, R.string.text_search_right_complete);

    // Not cached: without an assigned handler a new provider is built on each access
    var handler: SearchTabProvider? = null
        get() {
            // Each enum constant is a single shared instance, so an assigned handler applies
            // everywhere that usage is read.
            if (field != null) {
                return field
            }
            // The when covers all four constants, so no else branch is needed and a new constant
            // must be added here.
            return when (this) {
                COMMON -> StockSearchTabs()
                GOD_EYE -> NordebexSearchTabs()
                AI_EXAMINE -> AiSearchTabs()
                CHAT -> ChatSearchTabs()
            }
        }
}
