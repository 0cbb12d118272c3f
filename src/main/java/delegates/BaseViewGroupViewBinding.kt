package delegates

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Base of the view-binding property delegates for custom ViewGroups: holds the binding once made.
 * When a lifecycle is given, the cached binding is dropped when it is destroyed.
 */
abstract class BaseViewGroupViewBinding<T : ViewBinding>(
    lifecycle: Lifecycle? = null
) : ReadOnlyProperty<ViewGroup, T> {

    private var binding: T? = null

    init {
        lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    binding = null
                }
            }
        })
    }

    protected fun cachedBinding(): T? = binding

    protected fun cacheBinding(value: T) {
        binding = value
    }

    abstract override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T
}
