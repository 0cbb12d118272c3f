@file:JvmName("ImagePlaceholder")

package image

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads [url] into this view, showing [placeholder] (a drawable resource) while it loads and when
 * it fails; nothing happens once the view's activity is destroyed.
 */
fun ImageView.loadImageWithPlaceholder(url: String?, placeholder: Int) {
    val activity = context as? Activity
    if (activity != null && activity.isDestroyed) return
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}
