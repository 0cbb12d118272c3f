package com.soltetec.newstar.liveroom.support.widget

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Shows or hides the cover's play button on every assignment of the flag.
class CanShowPlayBtnProperty(initialValue: Boolean, private val view: LivingCoverView) : ObservableProperty<Boolean>(initialValue) {

    /**
     * Runs after every assignment, even an unchanged value, so setting the same flag again
     * re-applies it.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (!newValue) {
            view.hidePlayBtn()
        } else if (newValue) {
            view.showPlayBtn()
        }
    }

}
