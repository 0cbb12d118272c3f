/*
 * Wraps an inflated layout that shows an applet's avatar and title, and exposes setters for both.
 * The layout is inflated into this FrameLayout itself, so its views become children of this view
 * and are found once during construction.
 */
package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.syvonix.lib.applet.R

class FinAppletLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView: ImageView
    private val titleView: TextView

    init {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.fin_applet_fin_applet_loading_layout, this)
        avatarView = view.findViewById(R.id.ivAvatar)
        titleView = view.findViewById(R.id.tvTitle)
    }

    fun setAvatar(avatar: Drawable) {
        // The white background shows through any transparent parts of the avatar drawable.
        avatarView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        avatarView.setImageDrawable(avatar)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
