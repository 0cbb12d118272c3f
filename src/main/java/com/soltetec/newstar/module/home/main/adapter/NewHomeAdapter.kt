/*
 * Feeds a multi-item quick adapter a fixed list of two rows, each carrying only a view type.
 * loadData replaces the adapter's data with one row of each type, in that order.
 */
package com.soltetec.newstar.module.home.main.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soltetec.newstar.base.adapter.quickadapter.BaseMultiItemQuickAdapterExt

class NewHomeAdapter : BaseMultiItemQuickAdapterExt<NewHomeAdapter.HomeItem, BaseViewHolder>() {

    companion object {
        const val TYPE_REPLACE_VIEW = 0x101
        /**
         * Derived from TYPE_REPLACE_VIEW, so the two types are 0x101 and 0x102 and never collide.
         */
        const val TYPE_REFRESHING = TYPE_REPLACE_VIEW + 1
    }

    // 初始化数据
    fun loadData() {
        setNewData(listOf(
            HomeItem(TYPE_REPLACE_VIEW),
            HomeItem(TYPE_REFRESHING)
        ))
    }

    override fun convert(helper: BaseViewHolder, item: HomeItem?) {
    }

    /**
     * The adapter reads getItemType to pick each row's view type.
     */
    class HomeItem(private val itemType: Int) : MultiItemEntity {
        override fun getItemType(): Int {
            return itemType;
        }
    }
}
