/*
 * Walks up a screen class's superclasses to find the first type argument that is a ViewModel
 * subclass, then has a ViewModelProvider on the owner return that class, so the instance lives in
 * the owner's store.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType

/**
 * Creates the view model that a base screen declares as its type argument
 * (e.g. `class VideoActivity : VaBaseVMActivity<VideoViewModel>()` gets a VideoViewModel),
 * scoped to the given owner.
 */
object ViewModelFactoryHelper {

    @JvmStatic
    fun <T : ViewModel> create(owner: ViewModelStoreOwner, screenClass: Class<*>): T {
        // The cast cannot be checked at run time; if the found class is not the caller's T, the
        // failure appears where the result is used.
        @Suppress("UNCHECKED_CAST")
        val type = findViewModelClass(screenClass) as Class<T>?
            ?: throw IllegalArgumentException("${screenClass.name} declares no ViewModel type argument")
        // For a class the owner already holds, the provider returns the existing instance instead
        // of a new one.
        return ViewModelProvider(owner).get(type)
    }

    private fun findViewModelClass(screenClass: Class<*>): Class<*>? {
        var current: Class<*>? = screenClass
        // For VideoActivity : VaBaseVMActivity<VideoViewModel>, the first pass reads
        // VaBaseVMActivity<VideoViewModel> and returns VideoViewModel.
        while (current != null && current != Any::class.java) {
            val superType = current.genericSuperclass
            if (superType is ParameterizedType) {
                for (arg in superType.actualTypeArguments) {
                    // A generic argument such as FooViewModel<Bar> yields its raw class; type
                    // variables and wildcards give null and are skipped.
                    val raw = when (arg) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as? Class<*>
                        else -> null
                    }
                    if (raw != null && ViewModel::class.java.isAssignableFrom(raw)) {
                        return raw
                    }
                }
            }
            current = current.superclass
        }
        return null
    }
}
