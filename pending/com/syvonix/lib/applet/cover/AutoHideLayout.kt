/*
 * Keeps a frame layout shown only while it holds covers, driven purely by hierarchy changes.
 * Adding a child that implements CoverView2 makes it visible, while adding any other child leaves
 * visibility as it is. Removing a child hides it (GONE) only once no children remain.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

internal class AutoHideLayout constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                showIfCover(child)
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                hideIfEmpty()
            }
        })
    }

    private fun showIfCover(view: View?) {
        if (view is CoverView2<*>) {
            visibility = View.VISIBLE
        }
    }

    private fun hideIfEmpty() {
        if (childCount < 1) {
            visibility = View.GONE
        }
    }

}
