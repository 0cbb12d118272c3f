package hp

import ca.TabEntity

/**
 * A tab entry with only a title; both icons default to 0.
 */
class WinnerTabItem(
    override val tabTitle: String,
    override val tabSelectedIcon: Int = 0,
    override val tabUnselectedIcon: Int = 0
) : TabEntity {
}
