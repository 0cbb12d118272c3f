/*
 * Extension functions that let an ImageView load into itself by passing this as the target to
 * ImageLoader2, so every load goes through its current LoadEngine.
 */
package app.imageloader

import android.widget.ImageView
import app.util.DensityUtils
import com.soltetec.newstar.base.R

fun ImageView.loadUrl(url: String?) =
    ImageLoader2.loadUrl(url, this)


fun ImageView.loadUrlWithPlaceholder(url: String?, placeholder: Int) =
    ImageLoader2.loadUrlWithPlaceholder(url, this, placeholder)


fun ImageView.loadUrlWithPlaceholderSize(url: String?, placeholder: Int = 0, size: Int = 0) =
    ImageLoader2.loadUrlWithOptions(url, this, placeholder, size, size)


/**
 * Placeholder, error and fallback ids that are not given default to 0.
 */
fun ImageView.loadUrlWithOptions(url: String?, placeholder: Int = 0, errorRes: Int = 0, fallbackRes: Int = 0) =
    ImageLoader2.loadUrlWithOptions(url, this, placeholder, errorRes, fallbackRes)


/**
 * Uses the default avatar icon both when loading fails and as the fallback.
 */
fun ImageView.loadAvatar(url: String?) =
    ImageLoader2.loadUrlWithOptions(
        url,
        this,
        placeholder = DensityUtils.dpToPx(100),
        errorRes = R.mipmap.icon_avatar_default,
        fallbackRes = R.mipmap.icon_avatar_default
    )


fun ImageView.loadUrlWithSize(
    url: String?,
    placeholder: Int = R.mipmap.me_no_login_logo,
    size: Int = 0
) =
    loadUrlWithPlaceholderSize(url, size, placeholder)


fun ImageView.loadResource(resId: Int) =
    ImageLoader2.loadResource(resId, this)
