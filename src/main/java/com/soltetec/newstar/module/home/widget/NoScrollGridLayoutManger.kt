/*
 * Grid layout manager that reports it cannot scroll vertically or horizontally, so the grid never
 * scrolls itself.
 */
package com.soltetec.newstar.module.home.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NoScrollGridLayoutManger(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean {
        return false
    }
    override fun canScrollHorizontally(): Boolean {
        return false
    }

}
