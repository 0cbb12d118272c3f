/*
 * Tab entry that supplies only a title; both icon ids are 0.
 */
package home

import com.flyco.tablayout.listener.CustomTabEntity

class TabItem(private val title: String) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }
}
