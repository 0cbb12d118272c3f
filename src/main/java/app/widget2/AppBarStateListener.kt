/*
 * Turns an AppBarLayout's raw vertical offsets into three states and notifies a subclass only when
 * the state changes. An offset of 0 means expanded, an absolute offset of at least
 * totalScrollRange means collapsed, and anything in between is idle.
 */
package app.widget2

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first offset between the two limits produces no callback.
     */
    @JvmField
    var state: AppBarState = AppBarState.IDLE

    /**
     * onStateChanged runs before state is reassigned, so inside the callback state still holds the
     * previous value. With totalScrollRange 300, offset -300 reports COLLAPSED and -150 reports
     * IDLE. With a zero range, offset 0 is EXPANDED because that case is checked first.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        state = when {
            offset == 0 -> {
                if (state != AppBarState.EXPANDED) {
                    onStateChanged(appBarLayout, AppBarState.EXPANDED)
                }
                AppBarState.EXPANDED
            }
            Math.abs(offset) >= appBarLayout.totalScrollRange -> {
                if (state != AppBarState.COLLAPSED) {
                    onStateChanged(appBarLayout, AppBarState.COLLAPSED)
                }
                AppBarState.COLLAPSED
            }
            else -> {
                if (state != AppBarState.IDLE) {
                    onStateChanged(appBarLayout, AppBarState.IDLE)
                }
                AppBarState.IDLE
            }
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, newState: AppBarState)

    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }
}
