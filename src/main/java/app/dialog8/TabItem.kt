/*
 * Immutable tab entry for the tab layout library that returns a title and two icon values fixed at
 * construction.
 */
package app.dialog8

import com.flyco.tablayout.listener.CustomTabEntity

class TabItem(private val title: String, private val selectedIcon: Int, private val unselected: Int) : CustomTabEntity {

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
