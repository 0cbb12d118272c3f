// Stand-in for Anko 0.10.8 (org.jetbrains.anko:anko-commons / anko-sdk, not served by any registry):
// view property shortcuts (text colour, background, padding).
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    @Deprecated("No getter", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException("textColorResource has no getter")
    @Suppress("DEPRECATION")
    set(v) = setTextColor(context.resources.getColor(v))

/**
 * This stub reads back a ColorDrawable background's colour, else 0; Anko has no usable getter here
 * and flags any read as an error.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    @Deprecated("No getter", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException("backgroundResource has no getter")
    set(v) = setBackgroundResource(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) { background = v }

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(v) = setPadding(paddingLeft, paddingTop, paddingRight, v)

var View.leftPadding: Int
    get() = paddingLeft
    set(v) = setPadding(v, paddingTop, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(v) = setPadding(paddingLeft, paddingTop, v, paddingBottom)
