package app.ext

import ext.dp2px

/**
 * Top padding of the first row of a card list, in px: 16dp, where later rows use their own larger
 * spacing.
 */
fun firstItemPadding(): Int = 16.dp2px()
