/*
 * Builds and launches activity intents. createIntent attaches key-value extras through putParams,
 * and the flag helpers add launch flags and return the same Intent for chaining. startBy adds the
 * new-task flag when the starting context is not an Activity.
 */
package com.syvonix.lib.applet.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun createIntent(ctx: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(ctx, clazz)
    if (params.isNotEmpty()) {
        intent.putParams(params)
    }
    return intent
}

/**
 * The predicate runs once per call, and the flags are added to this Intent rather than to a copy.
 */
fun Intent.addFlagsIf(flags: Int, predicate: () -> Boolean): Intent = apply {
    if (predicate()) {
        addFlags(flags)
    }
}

fun Intent.newTask(): Intent = apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

fun Intent.singleTop(): Intent = apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }

fun Intent.clearTop(): Intent = apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }

/**
 * Sets NEW_TASK, SINGLE_TOP and CLEAR_TOP together.
 */
fun Intent.singleTask(): Intent =
    newTask().singleTop().clearTop()

fun Intent.startBy(context: Context) =
    context.startActivity(addFlagsIf(Intent.FLAG_ACTIVITY_NEW_TASK) { context !is Activity })

private fun Intent.putParams(params: Array<out Pair<String, Any?>>) {
    params.forEach { parameter ->
        when (val value = parameter.second) {
            // Stored as a null Serializable so the key is still present in the extras.
            null -> putExtra(parameter.first, null as Serializable?)
            is Int -> putExtra(parameter.first, value)
            is Long -> putExtra(parameter.first, value)
            is CharSequence -> putExtra(parameter.first, value)
            is String -> putExtra(parameter.first, value)
            is Float -> putExtra(parameter.first, value)
            is Double -> putExtra(parameter.first, value)
            is Char -> putExtra(parameter.first, value)
            is Short -> putExtra(parameter.first, value)
            is Boolean -> putExtra(parameter.first, value)
            is Serializable -> putExtra(parameter.first, value)
            is Bundle -> putExtra(parameter.first, value)
            is Parcelable -> putExtra(parameter.first, value)
            is Array<*> -> when {
                value.isArrayOf<CharSequence>() -> putExtra(parameter.first, value as Serializable)
                value.isArrayOf<String>() -> putExtra(parameter.first, value as Serializable)
                value.isArrayOf<Parcelable>() -> putExtra(parameter.first, value as Serializable)
                else -> throw IllegalArgumentException("Intent extra ${parameter.first} has wrong type ${value.javaClass.name}")
            }
            is IntArray -> putExtra(parameter.first, value)
            is LongArray -> putExtra(parameter.first, value)
            is FloatArray -> putExtra(parameter.first, value)
            is DoubleArray -> putExtra(parameter.first, value)
            is CharArray -> putExtra(parameter.first, value)
            is ShortArray -> putExtra(parameter.first, value)
            is BooleanArray -> putExtra(parameter.first, value)
            else -> throw IllegalArgumentException("Intent extra ${parameter.first} has wrong type ${value.javaClass.name}")
        }
    }
}
