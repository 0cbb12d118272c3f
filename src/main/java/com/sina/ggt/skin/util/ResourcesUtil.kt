/*
 * Resources extensions that find a resource by name. Each resolves an id with getIdentifier in the
 * given package and type folder, then loads the value. A name that is not found makes the load
 * throw NotFoundException. That exception is caught and logged through LogUtil's e, so callers get
 * null, or 0 for colors, instead of an exception.
 */
@file:JvmName("ResourcesUtil")

package com.sina.ggt.skin.util

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build

fun Resources.getDrawable(resName: String, packageName: String, isMipmap: Boolean = false): Drawable? {
    // isMipmap switches the lookup folder from drawable to mipmap.
    val drawableId = getIdentifier(resName, if (isMipmap) "mipmap" else "drawable", packageName)

    var drawable: Drawable? = null
    try {
        // Below API 22 the one-argument getDrawable is used; from API 22 the overload with a null
        // Theme is called.
        drawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) this.getDrawable(drawableId)
        else this.getDrawable(drawableId, null)
    } catch (e: Resources.NotFoundException) {
        // The name is fully qualified because e here is the caught exception, which would
        // otherwise shadow the logging function.
        com.sina.ggt.skin.util.e("resName = $resName NotFoundException : " + e.message)
    }
    return drawable
}

fun Resources.getColor(resName: String, packageName: String): Int {
    // 0 is also the value of a fully transparent color, so callers cannot tell a miss from a real
    // transparent resource.
    var color = 0
    try {
        val colorId = this.getIdentifier(resName, "color", packageName)
        color = this.getColor(colorId)
    } catch (e: Resources.NotFoundException) {
        com.sina.ggt.skin.util.e("resName = $resName NotFoundException : " + e.message)
    }
    return color
}

fun Resources.getColorStateList(resName: String, packageName: String, isDrawable: Boolean = true): ColorStateList? {
    var colorStateList: ColorStateList? = null
    val type = if (isDrawable) "drawable" else "color"

    try {
        val colorId = this.getIdentifier(resName, type, packageName)
        colorStateList = this.getColorStateList(colorId)
    } catch (e: Resources.NotFoundException) {
        com.sina.ggt.skin.util.e("resName = $resName NotFoundException : " + e.message)
    }
    return colorStateList
}

fun Resources.getString(resName: String, packageName: String, vararg params: Any): String? {
    var text: String? = null
    try {
        val id = getIdentifier(resName, "string", packageName)
        // params are spread into the format arguments of getString.
        text = this.getString(id, *params)
    } catch (e: Resources.NotFoundException) {
        com.sina.ggt.skin.util.e("resName = $resName NotFoundException : " + e.message)
    }
    return text
}
