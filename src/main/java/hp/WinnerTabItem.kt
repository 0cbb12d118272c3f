/*
 * Wraps a title and optional icon ids as a CustomTabEntity; DtRankingFragment passes only titles,
 * leaving both icons at 0.
 */
package hp

import com.flyco.tablayout.listener.CustomTabEntity

class WinnerTabItem(
    private val tabTitle: String,
    private val tabSelectedIcon: Int = 0,
    private val tabUnselectedIcon: Int = 0
) : CustomTabEntity {
    override fun getTabTitle(): String = tabTitle
    override fun getTabSelectedIcon(): Int = tabSelectedIcon
    override fun getTabUnselectedIcon(): Int = tabUnselectedIcon
}
