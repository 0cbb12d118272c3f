package com.sina.ggt.httpprovider.data.select.fund

/**
 * One row of the fund screening conditions: a group title (itemType 2) or a condition
 * (itemType 1) whose choices, read from the server under dictionary, are in conditionList.
 */
data class FundLabelItem(
        val itemType: Int,
        val id: Int,
        val label: String?,
        val dictionary: String? = null,
        var isIndustryName: Boolean = false
) {
    var isDependented: Boolean = false
    var isSingleSelect: Boolean = false
    var isSupportInput: Boolean = false
    var isDateCycle: Boolean = false
    var isNewPage: Boolean = false
    var isSelect: Boolean = false
    var description: String? = null
    var inputText: String? = null
    var sortType: Int = 0
    var conditionList: ArrayList<ConditionItem>? = null
    var preCondition: MutableList<String>? = null
    var selectedId: IntArray? = null

    /**
     * True for a group title row (itemType 2).
     */
    val isGroup: Boolean
        get() = itemType == 2

    /**
     * The row kind, used as the list's view type: the itemType.
     */
    val groupType: Int
        get() = itemType

    /**
     * The values of the selected choices joined by commas, or the input text when none is chosen.
     */
    val selectedDesc: String?
        get() {
            val selected = conditionList?.filter { it.isSelect }?.map { it.value }
            return if (selected.isNullOrEmpty()) inputText else selected.joinToString(",")
        }

    /**
     * Marks this row as the date cycle that other rows depend on.
     */
    fun setDateCyclePreCondition() {
        isDateCycle = true
    }

    /**
     * Makes this row depend on the date cycle row.
     */
    fun setDateCycleChildPreCondition() {
        preCondition = mutableListOf(DATE_CYCLE)
    }

    /**
     * Drops every choice and the input text.
     */
    fun resetClearSelected() {
        conditionList?.forEach { it.isSelect = false }
        inputText = null
        selectedId = null
        isSelect = false
    }

    companion object {
        const val DATE_CYCLE = "dateCycle"
    }
}
