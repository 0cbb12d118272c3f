/*
 * A Handler bound to the creating thread's Looper that holds its referent only weakly.
 */
package app.widget4

import android.os.Handler
import java.lang.ref.WeakReference

class WeakHandler<T> : Handler {
    val reference: WeakReference<T>

    constructor(referent: T) : super() {
        reference = WeakReference(referent)
    }
}
