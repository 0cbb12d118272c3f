package app.util2

import android.content.Context

/**
 * Remote switch of the headline page's finance tab; off while the config is not loaded.
 */
fun Context.isHeadlineFinanceToggle(): Boolean = RemoteConfig.isHeadlineFinanceToggle(this)
