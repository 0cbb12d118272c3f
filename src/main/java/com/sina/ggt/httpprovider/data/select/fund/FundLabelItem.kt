package com.sina.ggt.httpprovider.data.select.fund

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * One row of the fund screening conditions: a group title (itemType 2) or a condition
 * (itemType 1) whose choices, read from the server under dictionary, are in conditionList.
 * Parcelable with its body state too (the selection screens pass it and read selectedId back).
 */
@Parcelize
data class FundLabelItem(
        val itemType: Int,
        val id: Int,
        val label: String?,
        val dictionary: String? = null,
        var isIndustryName: Boolean = false
) : Parcelable {
    var isDependented: Boolean = false
    var isSingleSelect: Boolean = false
    var isSupportInput: Boolean = false
    var isDateCycle: Boolean = false
    /** The industry row picks its choices on a page of its own. */
    var isNewPage: Boolean = isIndustryName

    /** Selected while any choice is selected or a value is typed in. */
    val isSelect: Boolean
        get() = conditionList?.any { it.isSelect } == true || !inputText.isNullOrEmpty()
    var description: String? = null
    var inputText: String? = null
    /** Rows are told apart by their id: the screen replaces the row of the same sortType. */
    var sortType: Int = id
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
    }

    companion object : Parceler<FundLabelItem> {
        const val DATE_CYCLE = "dateCycle"

        override fun FundLabelItem.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(itemType)
            parcel.writeInt(id)
            parcel.writeString(label)
            parcel.writeString(dictionary)
            parcel.writeBooleanArray(booleanArrayOf(isIndustryName, isDependented, isSingleSelect, isSupportInput,
                    isDateCycle, isNewPage, isSelect))
            parcel.writeString(description)
            parcel.writeString(inputText)
            parcel.writeInt(sortType)
            parcel.writeTypedList(conditionList)
            parcel.writeStringList(preCondition)
            parcel.writeIntArray(selectedId)
        }

        override fun create(parcel: Parcel): FundLabelItem {
            val item = FundLabelItem(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString())
            val flags = parcel.createBooleanArray() ?: BooleanArray(7)
            item.isIndustryName = flags[0]
            item.isDependented = flags[1]
            item.isSingleSelect = flags[2]
            item.isSupportInput = flags[3]
            item.isDateCycle = flags[4]
            item.isNewPage = flags[5]
            item.description = parcel.readString()
            item.inputText = parcel.readString()
            item.sortType = parcel.readInt()
            item.conditionList = parcel.createTypedArrayList(ConditionItem.CREATOR)
            item.preCondition = parcel.createStringArrayList()
            item.selectedId = parcel.createIntArray()
            return item
        }
    }
}
