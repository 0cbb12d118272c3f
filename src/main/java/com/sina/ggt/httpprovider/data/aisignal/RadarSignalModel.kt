/*
 * Splits BulletinInfo signals into long and short lists, each defaulting to empty.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class RadarSignalModel(
        var longSignals: List<BulletinInfo>? = emptyList(),
        var shortSignals: List<BulletinInfo>? = emptyList()
)
