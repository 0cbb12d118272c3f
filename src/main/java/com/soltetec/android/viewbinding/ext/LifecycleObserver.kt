/*
 * Runs the destroyed callback once the source lifecycle's state is DESTROYED, then removes itself
 * from the lifecycle given to the constructor and drops that reference.
 */
package com.soltetec.android.viewbinding.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 *@className: LifecycleObserver
 */
internal class LifecycleObserver(private var lifecycle: Lifecycle?, private val destroyed: () -> Unit) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            destroyed.invoke()
            lifecycle?.removeObserver(this)
            lifecycle = null
        }
    }
}
