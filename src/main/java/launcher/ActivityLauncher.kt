/*
 * Turns name-value pairs into an intent's extras and starts screens from any context. buildIntent
 * and createIntent build an explicit intent for a class and pass the pairs through createBundle.
 * createBundle picks the Bundle put method from the runtime type of each value. start then
 * launches the intent.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds intents and argument bundles from name-value pairs and starts screens.
 */
object ActivityLauncher {

    /**
     * Starts the intent; a context that is no activity starts it in a new task. A null intent
     * starts nothing.
     */
    @JvmStatic
    fun start(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>> = emptyArray()): Intent {
        val intent = Intent(context, clazz)
        // An empty pair list leaves the intent with no extras at all rather than an empty bundle.
        if (params.isNotEmpty()) {
            intent.putExtras(createBundle(*params))
        }
        return intent
    }

    @JvmStatic
    fun buildIntent(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>): Intent =
        createIntent(context, clazz, params)

    /**
     * A bundle holding each value under its name. Null values are left out; a value of another
     * type than those a bundle holds throws IllegalArgumentException.
     */
    @JvmStatic
    fun createBundle(vararg params: Pair<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in params) {
            // The order of the cases matters. The primitive and String cases come before
            // CharSequence, Parcelable and Serializable, which also match many of those types. For
            // example, a String is stored with putString, not as a Serializable.
            when (value) {
                null -> Unit
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Short -> bundle.putShort(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is Array<*> -> when {
                    // isArrayOf checks the array's element type, so a String array can be read
                    // back with getStringArray. Other object arrays fall through and are stored as
                    // a Serializable.
                    value.isArrayOf<String>() -> @Suppress("UNCHECKED_CAST") bundle.putStringArray(key, value as Array<String>)
                    value.isArrayOf<Parcelable>() -> @Suppress("UNCHECKED_CAST") bundle.putParcelableArray(key, value as Array<Parcelable>)
                    else -> bundle.putSerializable(key, value)
                }
                is ArrayList<*> -> when {
                    // An empty list passes the all check and is stored as a Parcelable list.
                    value.all { it is Parcelable } -> @Suppress("UNCHECKED_CAST") bundle.putParcelableArrayList(key, value as ArrayList<Parcelable>)
                    else -> bundle.putSerializable(key, value)
                }
                is Serializable -> bundle.putSerializable(key, value)
                else -> throw IllegalArgumentException("Extra \"$key\" has an unsupported type ${value.javaClass.name}")
            }
        }
        return bundle
    }
}
