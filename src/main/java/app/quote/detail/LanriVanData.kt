/*
 * Models one detail row, either a title/value pair with a text color resource or a divider row
 * when isLine is true.
 */
package app.quote.detail

import com.hyphenate.im.R

data class LanriVanData(
        val title: String = "",
        val value: String = "",
        val colorRes: Int = R.color.common_text_deep_black,
        val isLine: Boolean) {

    constructor(title: String, value: String) : this(title, value, R.color.common_text_deep_black, false)

    constructor(title: String, value: String, colorRes: Int) : this(title, value, colorRes, false)

    /**
     * The no-argument form yields a divider: empty title and value, default color, isLine true.
     */
    constructor() : this(isLine = true)

    constructor(mTitle: String) : this(title = mTitle, isLine = false)
}
