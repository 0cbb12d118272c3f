/*
 * Property delegate that binds a fragment's existing view by calling the binding class's static
 * bind method, found by reflection. It caches the binding through the base class.
 */
package app.viewbinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ext2.findBindMethod
import delegates.BaseFragmentViewBinding
import java.lang.reflect.Method
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    clazz: Class<T>,
    fragment: Fragment
) : BaseFragmentViewBinding<T>(fragment) {

    private val bindMethod: Method = clazz.findBindMethod()

    /**
     * Read only after the fragment's view exists, because thisRef.view is what gets passed to
     * bind.
     */
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        cachedBinding() ?: (bindMethod.invoke(null, thisRef.view) as T).also(::cacheBinding)
}
