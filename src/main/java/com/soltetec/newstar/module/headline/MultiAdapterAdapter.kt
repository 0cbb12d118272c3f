/*
 * Base adapter that hands holder creation and binding to a per-view-type adapter from
 * adaptersByViewType. That map must be assigned before the first holder is created.
 */
package com.soltetec.newstar.module.headline

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.HashMap

abstract class MultiAdapterAdapter<T : MultiItemEntity, K: BaseViewHolder> protected constructor(): BaseMultiItemQuickAdapter<T, K>(null) {
    lateinit var adaptersByViewType: HashMap<Int, BaseMultiItemQuickAdapter<T, K>>

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): K {
        // A view type with no entry throws here through !!, while binding just skips it.
        return adaptersByViewType[viewType]!!.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        adaptersByViewType[getItemViewType(position)]?.onBindViewHolder(holder, position)
    }
}
