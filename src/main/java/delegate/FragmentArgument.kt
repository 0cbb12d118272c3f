package delegate

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/*
 * Fragment properties kept in the fragment's arguments, under the property's name, so that they
 * survive the fragment being re-created:
 *
 *     private var pos: Int by argument()
 *     companion object { fun newInstance(pos: Int) = MyFragment().apply { this.pos = pos } }
 *
 * argument(): reading a value that was never set throws, unless the property type is nullable.
 * argumentOrNull(): reading a value that was never set gives null.
 */

inline fun <reified T> argument(): ReadWriteProperty<Fragment, T> =
    FragmentArgument { key, value ->
        if (value == null && null !is T) {
            throw IllegalStateException("Fragment argument \"$key\" is not set")
        }
        value as T
    }

inline fun <reified T> argumentOrNull(): ReadWriteProperty<Fragment, T?> =
    FragmentArgument { _, value -> value as T? }

class FragmentArgument<T>(private val read: (String, Any?) -> T) : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        @Suppress("DEPRECATION")
        val value = thisRef.arguments?.get(property.name)
        return read(property.name, value)
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        put(args, property.name, value)
    }

    private fun put(args: Bundle, key: String, value: Any?) {
        when (value) {
            null -> args.remove(key)
            is String -> args.putString(key, value)
            is Int -> args.putInt(key, value)
            is Long -> args.putLong(key, value)
            is Boolean -> args.putBoolean(key, value)
            is Double -> args.putDouble(key, value)
            is Float -> args.putFloat(key, value)
            is Short -> args.putShort(key, value)
            is Byte -> args.putByte(key, value)
            is Char -> args.putChar(key, value)
            is CharSequence -> args.putCharSequence(key, value)
            is Bundle -> args.putBundle(key, value)
            is Parcelable -> args.putParcelable(key, value)
            is List<*> -> if (value.all { it is Parcelable }) {
                @Suppress("UNCHECKED_CAST")
                args.putParcelableArrayList(key, ArrayList(value as List<Parcelable>))
            } else {
                args.putSerializable(key, ArrayList(value))
            }
            is Serializable -> args.putSerializable(key, value)
            else -> throw IllegalArgumentException(
                "Fragment argument \"$key\": type ${value.javaClass.name} cannot be kept in a Bundle")
        }
    }
}
