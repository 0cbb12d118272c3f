/*
 * Registers a single item type, 20, to an empty holder layout, and convert binds nothing. Its real
 * work is exposure tracking: whenever a holder attaches or detaches, its view type is checked
 * against ExposureTracker's page names. Only matching types are tracked on attach and untracked on
 * detach.
 */
package com.soltetec.newstar.module.headline.specialnew

import androidx.fragment.app.Fragment
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.adapter.quickadapter.BaseMultiItemQuickAdapterExt
import com.sina.ggt.httpprovider.data.home.RecommendMultiItem
import home.ExposureTracker

class YtkdAdapter(fragment: Fragment) : BaseMultiItemQuickAdapterExt<RecommendMultiItem, BaseViewHolder>() {

    init {
        addItemType(20, R.layout.layout_empty_holder)
    }

    override fun convert(helper: BaseViewHolder, item: RecommendMultiItem) {
        // Nothing to bind here.
    }


    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Untracking takes only the view type, so tracking is per type rather than per holder.
        if (ExposureTracker.getPageNames().containsKey(holder.itemViewType)) {
            ExposureTracker.untrackView(holder.itemViewType)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (ExposureTracker.getPageNames().containsKey(holder.itemViewType)) {
            ExposureTracker.trackView(holder.itemViewType, holder.itemView)
        }
    }

}
