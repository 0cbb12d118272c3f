/*
 * Generic list adapter that inflates layoutResId for each row but binds no data, since convert is
 * empty.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

open class BaseZenriMexAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: T) {
        return
    }

}
