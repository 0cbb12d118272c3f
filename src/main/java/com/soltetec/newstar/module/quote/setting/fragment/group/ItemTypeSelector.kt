/*
 * Chooses the row adapter class for each group by name alone. Names listed in
 * OptionalManager.groupNames get the market-row adapter, and every other name gets the custom-row
 * adapter.
 */
package com.soltetec.newstar.module.quote.setting.fragment.group

import app.quote.adapter.CustomStockGroupAdapter
import app.quote.adapter.MarketGroupAdapter
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import app.base.binding.BaseBindingAdapter as SimpleDelegateAdapter
import kotlin.reflect.KClass

/**
 * 根据分组名称选择对应的 Adapter 类型
 */
object ItemTypeSelector : (Int, GroupStockName) -> KClass<out SimpleDelegateAdapter<GroupStockName, *>> {
    override fun invoke(
        position: Int,
        item: GroupStockName
    ): KClass<out SimpleDelegateAdapter<GroupStockName, *>> {
        // The position argument is never read, so equal names always map to the same row type.
        return if (item.groupName in OptionalManager.groupNames) {
            MarketGroupAdapter::class
        } else {
            CustomStockGroupAdapter::class
        }
    }
}
