/*
 * A multi-item adapter that starts with an empty list and can show prebuilt views instead of
 * inflated ones. A view registered with addChildItemView is looked up by view type in
 * onCreateDefViewHolder, so its key must equal the item type meant to show it; all other types
 * fall back to the parent's normal inflation.
 */
package com.soltetec.newstar.base.adapter.quickadapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseMultiItemQuickAdapterExt<T : MultiItemEntity, K : BaseViewHolder> :
    BaseMultiItemQuickAdapter<T, K>(emptyList()) {

    private val childViews: SparseArray<View> = SparseArray()

    fun addChildItemView(position: Int, childItemView: View) {
        // The first view registered for a key wins; later ones for the same key are ignored.
        if (childViews[position] == null) {
            childItemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            childViews.put(position, childItemView)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): K {
        val childItemView: View? = childViews[viewType]
        if (childItemView != null) {
            // A view can have only one parent, so it is detached from any earlier one before the
            // holder adds it to the list again.
            val xParent = childItemView.parent
            if (xParent is ViewGroup) {
                xParent.removeView(childItemView)
            }
            return super.createBaseViewHolder(childItemView)
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }
}
