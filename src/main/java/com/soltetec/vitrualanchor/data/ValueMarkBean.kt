package com.soltetec.vitrualanchor.data

/**盈利能力，营运能力,估值,现金流,偿债能力,成长能力*/
data class ValueMarkBean(
    val profitAbility:Double ? = 0.0,
    val operationAbility:Double ? = 0.0,
    val appraisement:Double ? = 0.0,
    val cashFlow:Double ? = 0.0,
    val debtPayingAbility:Double ? = 0.0,
    val growthAbility:Double ? = 0.0
)
