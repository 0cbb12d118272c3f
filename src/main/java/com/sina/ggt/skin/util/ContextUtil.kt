/*
 * Context extensions that open private SharedPreferences and look up colors, drawables and color
 * state lists by resource name in the app's own package. The lookups pass through to the Resources
 * extensions, so a miss gives their 0 or null result.
 */
@file:JvmName("ContextUtil")

package com.sina.ggt.skin.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import java.io.IOException

const val SP_NAME = "skin_resource"

/**
 * JvmOverloads gives Java callers a no-argument overload that opens the SP_NAME file.
 */
@JvmOverloads
fun Context.getPrivateSP(name: String = SP_NAME): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

fun Context.getColor(resName: String): Int = resources.getColor(resName, packageName)

fun Context.getDrawable(resName: String, isMipmap: Boolean = false): Drawable? = resources.getDrawable(resName, packageName, isMipmap)

/**
 * isDrawable defaults to false here, so names resolve in the color folder, while the Resources
 * version defaults to the drawable folder.
 */
fun Context.getColorStateList(resName: String, isDrawable: Boolean = false): ColorStateList? =
        resources.getColorStateList(resName, packageName, isDrawable)

@Throws(IOException::class)
fun Context.isExitsAssertFile(assetFile: String): Boolean {
    return assets.isExits(assetFile)
}
