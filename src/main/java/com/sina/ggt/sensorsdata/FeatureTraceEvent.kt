/*
 * Ties a page's visibility to a timed exposure event: becoming visible starts the timer and
 * becoming invisible ends it.
 */
package com.sina.ggt.sensorsdata

class FeatureTraceEvent(private val title: String) : IVisibility {

    /**
     * This starts empty, so an invisible call before any visible call is ignored by
     * featureExposureEnd.
     */
    private var sensorName = ""

    override fun onUserVisible() {//页面可见时开始计时
        sensorName = featureExposureStart(title)
    }

    override fun onUserInvisible() {//页面不可见时结束计时
        featureExposureEnd(sensorName, title)
    }

}
