/*
 * Receiver type runAsync builds from a weak reference for each task.
 */
package com.syvonix.lib.applet.extensions

import java.lang.ref.WeakReference

class WeakRefHolder<out T>(
    weakRef: WeakReference<T?>
)
