/*
 * Two helpers for pattern lists: one drops classical patterns with no selected stocks, the other
 * flags history results held in OptionalManager groups.
 */
package app.pattern

import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.patternselect.ClassicalPatternItem
import com.sina.ggt.httpprovider.data.patternselect.NewSelectInfoItem
import java.util.Locale

/**
 * 经典形态
 * 移除掉无选股结果的形态
 */
fun filterWithStocks(classicalList: List<ClassicalPatternItem>): MutableList<ClassicalPatternItem> {
    return classicalList.filter {
        !it.selectStack.isNullOrEmpty()
    }.toMutableList()
}

/**
 * 历史选股
 * 填充自选股票的状态
 */
fun fillOptionalStatus(newSelectInfo: NewSelectInfoItem): NewSelectInfoItem {
    // Mutates the items in place, keyed by lowercased market plus symbol, and returns the same
    // object.
    newSelectInfo.results.map {
        val isOptional = OptionalManager.isCodeInGroups(it.market.lowercase(Locale.ROOT) + it.symbol)
        it.isOptional = isOptional
    }.toMutableList()
    return newSelectInfo
}
