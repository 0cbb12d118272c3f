/*
 * Exposes a title string as a TabItem tab title, with both icon values 0.
 */
package com.soltetec.newstar.module.integral.data

import tab.TabItem

class CenterTitle(val title: String) : TabItem {

    override val tabTitle: String
        get() = title
    override val tabSelectedIcon: Int
        get() = 0
    override val tabUnselectedIcon: Int
        get() = 0
}
