/*
 * Glide target that shows a loaded drawable as the ImageView's background and sets the view's
 * width to the drawable's own width, with default side margins.
 */
package com.soltetec.newstar.module.quote.detail.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util.DensityUtils

class QuotationPermissionImageTarget(private val imageView: ImageView) : CustomTarget<Drawable>() {

    override fun onLoadFailed(placeholder: Drawable?) {
        super.onLoadFailed(placeholder)

    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.background = resource
        // The cast assumes the ImageView sits in a LinearLayout, and the params of any other
        // parent would throw ClassCastException.
        imageView.layoutParams = (imageView.layoutParams as LinearLayout.LayoutParams).apply {
            width = resource.intrinsicWidth
            leftMargin = DensityUtils.defaultMargin()
            rightMargin = DensityUtils.defaultMargin()
        }
    }
}
