package stockutil

import android.content.Context

/** Receiver form of app.util2.stockChangeColor: colour of a price change. */
fun Context.stockChangeColor(change: Double): Int = app.util2.stockChangeColor(this, change)

/** Receiver form of app.util2.roundedChangeColor: colour of a change after rounding. */
fun Context.roundedChangeColor(change: Double): Int = app.util2.roundedChangeColor(this, change)
