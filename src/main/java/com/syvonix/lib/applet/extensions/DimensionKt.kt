/*
 * Converts between dp, sp and pixels using the display density. dp results are truncated to Int,
 * pixel-to-dp and pixel-to-sp results stay Float, and the View overloads delegate to the view's
 * context.
 */
package com.syvonix.lib.applet.extensions

import android.content.Context
import android.view.View

fun Context.dip(dip: Int): Int = (dip * resources.displayMetrics.density).toInt()

fun Context.dip(dip: Float): Int = (dip * resources.displayMetrics.density).toInt()

fun Context.px2dip(px: Int): Float = px / resources.displayMetrics.density

fun Context.px2sp(px: Int): Float = px / resources.displayMetrics.scaledDensity

fun View.dip(dip: Int): Int = context.dip(dip)

fun View.dip(dip: Float): Int = context.dip(dip)

fun View.px2sp(px: Int): Float = context.px2sp(px)
