/*
 * Turns a ValueMarkBean into six named ValueScoreItem entries, builds the same six entries with a
 * -1 score as a fallback list, and maps a 0–100 integer score to a rating from 0.5 to 5.0 in half
 * steps. Both list builders use the same names in the same order, so code reading the list by
 * position sees matching entries from either.
 */
package com.soltetec.vitrualanchor.data

/**
 * The order is profit, debt, operation, growth, cash flow, valuation, not the field order of
 * ValueMarkBean, and the valuation entry takes its score from appraisement.
 */
fun dealValueScoreData(bean: ValueMarkBean):List<ValueScoreItem> {
        val list = arrayListOf<ValueScoreItem>()
        val profitItem = ValueScoreItem()
        profitItem.name = "盈利能力"
        // A null field gives 0f, so a missing value and a real zero look the same in the result.
        profitItem.score = if (bean.profitAbility != null) bean.profitAbility.toFloat() else 0f
        val debtItem = ValueScoreItem()
        debtItem.name = "偿债能力"
        debtItem.score = if (bean.debtPayingAbility != null) bean.debtPayingAbility.toFloat() else 0f
        val operationItem = ValueScoreItem()
        operationItem.name = "营运能力"
        operationItem.score = if (bean.operationAbility != null) bean.operationAbility.toFloat() else 0f
        val growthItem = ValueScoreItem()
        growthItem.name = "成长能力"
        growthItem.score = if (bean.growthAbility != null) bean.growthAbility.toFloat() else 0f
        val cashFlowItem = ValueScoreItem()
        cashFlowItem.name = "现金流"
        cashFlowItem.score = if (bean.cashFlow != null) bean.cashFlow.toFloat() else 0f
        val valuationItem = ValueScoreItem()
        valuationItem.name = "估值水平"
        valuationItem.score = if (bean.appraisement != null) bean.appraisement.toFloat() else 0f

        list.add(profitItem)
        list.add(debtItem)
        list.add(operationItem)
        list.add(growthItem)
        list.add(cashFlowItem)
        list.add(valuationItem)
        return list
}
//兜底数据
fun dealValueScoreDefaultData():List<ValueScoreItem> {
    val list = arrayListOf<ValueScoreItem>()
    val profitItem = ValueScoreItem()
    profitItem.name = "盈利能力"
    // Every score here is -1f, a value dealValueScoreData never produces from a null field.
    profitItem.score = -1f
    val debtItem = ValueScoreItem()
    debtItem.name = "偿债能力"
    debtItem.score = -1f
    val operationItem = ValueScoreItem()
    operationItem.name = "营运能力"
    operationItem.score = -1f
    val growthItem = ValueScoreItem()
    growthItem.name = "成长能力"
    growthItem.score = -1f
    val cashFlowItem = ValueScoreItem()
    cashFlowItem.name = "现金流"
    cashFlowItem.score = -1f
    val valuationItem = ValueScoreItem()
    valuationItem.name = "估值水平"
    valuationItem.score = -1f
    list.add(profitItem)
    list.add(debtItem)
    list.add(operationItem)
    list.add(growthItem)
    list.add(cashFlowItem)
    list.add(valuationItem)
    return list
}

fun returnRatingNum(score:Int):Float {

    // Each band of ten adds 0.5, and the last band covers 90 to 100, so 45 gives 2.5 and 100 gives
    // 5.0.
    if(1 <= score && 9 >= score) {
        return 0.5f
    }
    if(10 <= score && 19 >= score) {
        return 1.0f
    }
    if(20 <= score && 29 >= score) {
        return 1.5f
    }
    if(30 <= score && 39 >= score) {
        return 2.0f
    }
    if(40 <= score && 49 >= score) {
        return 2.5f
    }
    if(50 <= score && 59 >= score) {
        return 3.0f
    }
    if(60 <= score && 69 >= score) {
        return 3.5f
    }
    if(70 <= score && 79 >= score) {
        return 4.0f
    }
    if(80 <= score && 89 >= score) {
        return 4.5f
    }
    if(90 <= score && 100 >= score) {
        return 5.0f
    }
    // Zero, negative scores and scores above 100 fall through to 0.0.
    return 0.0f
}
