/*
 * Property delegate for a custom ViewGroup. It calls the binding class's static inflate(inflater,
 * parent, attach) method, found by reflection, and caches the result through the base class.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.ext2.findInflateMethodWithParent
import delegates.BaseViewGroupViewBinding
import kotlin.reflect.KProperty

class ViewGroupViewBindingDelegate<T : ViewBinding>(
    clazz: Class<T>,
    lifecycle: Lifecycle? = null
) : BaseViewGroupViewBinding<T>(lifecycle) {

    private val inflateMethod = clazz.findInflateMethodWithParent()

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        // Passing true attaches the inflated layout directly to thisRef. Because a cached binding
        // is returned first, inflating and attaching only happen when nothing is cached.
        return cachedBinding() ?: (inflateMethod.invoke(null, LayoutInflater.from(thisRef.context), thisRef, true) as T)
            .also(::cacheBinding)
    }
}
