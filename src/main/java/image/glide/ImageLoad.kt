/*
 * Provides ImageView extension functions that start Glide loads. Each one first returns early when
 * the view's context is gone or its Activity is destroyed. URL loads pass url.header() to Glide
 * rather than the raw string; loadResourceImage passes the resource id directly. The variants
 * differ only in the request options they set. These options cover dp-based rounded corners, a
 * width override, disabled animation, and placeholder or error drawables.
 */
package image.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import ext.dp2px
import app.referer.header
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.soltetec.newstar.base.R

/**
 * Only an Activity context is checked for destruction, and it is not unwrapped. Any other context,
 * including a wrapper around a destroyed Activity, counts as alive.
 */
internal fun ImageView.isViewDestroyed(): Boolean = context == null || context is Activity && (context as Activity).isDestroyed

fun ImageView.loadImage(url: String?, placeholder: Int = 0, cornerRadius: Int = 0, width: Int = 0) {
    if (isViewDestroyed()) {
        return
    }
    Glide.with(context).load(url.header()).apply {
        if (cornerRadius > 0) {
            // cornerRadius is given in dp and converted to pixels. A radius of zero or less leaves
            // the image unrounded.
            apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius.dp2px())))
        }
        // The width comes from the caller, while the height stays at the source size.
        override(width, Target.SIZE_ORIGINAL)
        placeholder(placeholder)
        error(placeholder)

    }.into(this)
}

fun ImageView.loadGrayPlaceholder(url: String?) {
    if (isViewDestroyed()) {
        return
    }
    // The gray background is both the placeholder and the error image, and the crossfade animation
    // stays enabled.
    loadImageWithOptions(url, dontAnimate = false, placeholder = com.soltetec.newstar.base.R.drawable.glide_gray_bg)
}

@SuppressLint("CheckResult")
fun ImageView.loadRoundedImage(url: String?, placeholder: Int = 0, cornerRadius: Int = 0) {
    if (isViewDestroyed()) {
        return
    }
    Glide.with(context).load(url.header()).apply {

        if (cornerRadius > 0) {
            apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius.dp2px())))
        }
        placeholder(placeholder)
        error(placeholder)

    }.into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadResourceImage(resId: Int?, dontAnimate: Boolean = false, @DrawableRes placeholder: Int = 0) {
    if (isViewDestroyed()) {
        return
    }
    Glide.with(this).load(resId).apply {
        if (dontAnimate) {
            dontAnimate()
        }
        // A placeholder of 0 sets neither a loading drawable nor an error drawable.
        if (placeholder > 0) {
            placeholder(placeholder)
            error(placeholder)
        }

    }.into(this)
}


@SuppressLint("CheckResult")
fun ImageView.loadImageWithOptions(
    url: String?,
    dontAnimate: Boolean = false,
    @DrawableRes placeholder: Int = 0,
    showPlaceholder: Boolean = true
) {
    if (isViewDestroyed()) {
        return
    }
    Glide.with(this).load(url.header()).apply {
        if (dontAnimate) {
            dontAnimate()
        }
        if (placeholder > 0) {
            // With showPlaceholder false, nothing shows while the image loads, but the drawable
            // still appears if the load fails.
            if (showPlaceholder) placeholder(placeholder)
            error(placeholder)
        }

    }.into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadImageWithFallback(url: String, dontAnimate: Boolean = false, fallback: Drawable? = null) {
    if (isViewDestroyed()) {
        return
    }
    Glide.with(this).load(url.header()).apply {
        if (dontAnimate) {
            dontAnimate()
        }
        // The fallback drawable is set as Glide's error image, so it shows only when the load
        // fails. Without it, a failed load leaves no replacement image.
        fallback?.run {
            error(this)
        }

    }.into(this)
}

fun ImageView.clearImage(){
    if (isViewDestroyed()) {
        return
    }
    // Cancels any pending Glide request for this view and releases the image it holds.
    Glide.with(this).clear(this)
}

//针对登录的图片，加载中或加载失败时显示默认图
fun ImageView.loadNoLoginLogo(url: String) {
    if (isViewDestroyed()) {
        return
    }
    // The same no-login logo covers both the loading state and a failed load.
    Glide.with(this)
        .load(url.header())
        .placeholder(R.mipmap.me_no_login_logo)
        .error(R.mipmap.me_no_login_logo)
        .into(this)
}
