package app.dialog8

import ca.TabInfo

/**
 * Returns the constructor values unchanged.
 */
class TabItem(private val title: String, private val selectedIcon: Int, private val unselected: Int) : TabInfo {

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unselected
    }
}
