/*
 * Reports a tab selection at positions 0 to 2 as clickTabBtnEvent with a fixed tag for each tab.
 * Any other position, and every reselection, reports nothing.
 */
package com.soltetec.newstar.module.me.eldavio

import com.sina.ggt.sensorsdata.clickTabBtnEvent
import com.flyco.tablayout.listener.OnTabSelectListener

class TabSelectListener : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> clickTabBtnEvent("shoucang")
            1 -> clickTabBtnEvent("dianzan")
            2 -> clickTabBtnEvent("yuedu")
        }
    }

    override fun onTabReselect(position: Int) {
    }

}
