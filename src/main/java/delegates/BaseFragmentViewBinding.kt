package delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Base of the view-binding property delegates for fragments: holds the binding once made. The
 * cached binding is dropped when the fragment's view is destroyed, so a recreated view gets a new
 * binding.
 */
abstract class BaseFragmentViewBinding<T : ViewBinding>(
    fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        val viewOwnerObserver = object : Observer<LifecycleOwner?> {
            override fun onChanged(owner: LifecycleOwner?) {
                owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.lifecycle.removeObserver(this)
                            binding = null
                        }
                    }
                })
            }
        }
        fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
        // The fragment itself going away ends the observation of its view owners.
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
                    binding = null
                }
            }
        })
    }

    protected fun cachedBinding(): T? = binding

    protected fun cacheBinding(value: T) {
        binding = value
    }

    abstract override fun getValue(thisRef: Fragment, property: KProperty<*>): T
}
