package delegate

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/**
 * A fragment property kept in its arguments (same as [argument]): reading one that was never set
 * throws unless the type is nullable.
 */
inline fun <reified T> fragmentProperty(): ReadWriteProperty<Fragment, T> = argument()

object Delegates {

    /** A fragment property kept in its arguments; for nullable types, unset reads give null. */
    inline fun <reified T> argument(): ReadWriteProperty<Fragment, T> =
        FragmentArgument { key, value ->
            if (value == null && null !is T) {
                throw IllegalStateException("Fragment argument \"$key\" is not set")
            }
            value as T
        }

    /** Same as kotlin.properties.Delegates.notNull. */
    fun <T : Any> notNull(): ReadWriteProperty<Any?, T> = kotlin.properties.Delegates.notNull()
}
