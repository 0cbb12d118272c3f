/*
 * Wraps this Lifecycle and the callback in a LifecycleObserver and registers that observer on this
 * Lifecycle with addObserver.
 */
package app.ext2

import androidx.lifecycle.Lifecycle
import com.soltetec.android.viewbinding.ext.LifecycleObserver

fun Lifecycle.addDestroyObserver(
    destroyed: () -> Unit
) {
    addObserver(LifecycleObserver(this, destroyed))
}
