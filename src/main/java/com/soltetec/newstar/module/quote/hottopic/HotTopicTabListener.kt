/*
 * Sends analytics for tab interactions: a selection goes to the auto-tracker, a reselection logs a
 * click event, and an unselection does nothing.
 */
package com.soltetec.newstar.module.quote.hottopic

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.sensorsdata.SensorsDataHelper

class HotTopicTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        // Position 0 logs the news event name; any other position logs the stock event name.
        val elementContent = if (tab.position == 0) "click_zhuti_xiangguan_news" else "click_zhuti_xiangguan_stock"
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent(elementContent).track()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab) {
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab)
    }

}
