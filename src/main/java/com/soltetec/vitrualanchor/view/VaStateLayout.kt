/*
 * Frame layout that shows the current theme's empty or error layout, or clears and hides itself
 * for content. Each call removes earlier children first, so at most one state view is present.
 */
package com.soltetec.vitrualanchor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import zenbemex.ZenbeMexThemeHolder
import app.ext.setGone
import app.ext.setVisible

class VaStateLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {


    fun showEmpty() {
        removeAllViews()
        setVisible()
        LayoutInflater.from(context).inflate(ZenbeMexThemeHolder.theme.emptyLayout, this)
    }

    fun showError() {
        removeAllViews()
        setVisible()
        LayoutInflater.from(context).inflate(ZenbeMexThemeHolder.theme.errorLayout, this)
    }

    /** Content is shown again: the state view is cleared and hidden. */
    fun showContent() {
        removeAllViews()
        setGone()
    }

}
