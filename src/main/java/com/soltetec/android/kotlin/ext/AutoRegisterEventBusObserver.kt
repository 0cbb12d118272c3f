/*
 * Unregisters the subscriber from the default EventBus when the lifecycle reaches ON_DESTROY, then
 * removes itself from the owner's lifecycle.
 */
package com.soltetec.android.kotlin.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

/**
 *@className: AutoRegisterEventBusObserver
 */
class AutoRegisterEventBusObserver : LifecycleEventObserver {
    /**
     * Both fields must be set before the owner is destroyed, or reading the unset lateinit throws.
     */
    lateinit var subscriber: Any
    lateinit var lifecycleOwner: LifecycleOwner

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber)
            }
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
