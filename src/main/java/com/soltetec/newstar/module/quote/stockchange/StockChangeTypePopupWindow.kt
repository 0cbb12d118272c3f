/*
 * Drop-down popup for picking stock change categories from three groups (up, down, trade), each
 * shown in its own RecyclerView and headed by a "全选" item at index 0. bindData loads the groups,
 * and toggle then re-marks the items that match the caller's current type list and shows the popup
 * below the anchor view. Item clicks, the ck_original checkbox and its row all change the
 * selectable flags on the shared CategoryInfo objects. originalTypeCodes and selectedNonOriginal
 * follow those flags to decide whether the checkbox is checked. tv_complete posts the chosen items
 * as a CategoryListHolder, and showing posts ToggleState(true).
 */
package com.soltetec.newstar.module.quote.stockchange

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.stockchange.adapter.WarnTypeAdapter
import com.sina.ggt.httpprovider.data.stockchange.AbnormalType
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.data.CategoryListHolder
import app.data.ToggleState
import app.ext.setDebouncedClick
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class StockChangeTypePopupWindow(context: Context) : BasePopupWindow(context) {
    /**
     * Output of tv_complete, rebuilt by collectSelectable from all three groups and posted inside
     * a CategoryListHolder.
     */
    private var selectedResult = ArrayList<CategoryInfo>()
    /**
     * Every item with isOriginal set, gathered across the groups by the latest bindData; its size
     * is the count that originalTypeCodes must reach for the checkbox to show checked.
     */
    private var originalSelected = ArrayList<CategoryInfo>()
    /**
     * Type codes of the isOriginal items that are currently selected; because it is a set, adding
     * the same code twice counts once.
     */
    private var originalTypeCodes = HashSet<String>()
    /**
     * Non-original items turned on through item clicks; any entry here keeps ck_original
     * unchecked.
     */
    private var selectedNonOriginal = ArrayList<CategoryInfo>()

    /**
     * Mirrors ck_original so that a tap on the ll_original row can flip it.
     */
    private var isOriginalChecked: Boolean = false
    // 代码内部更新勾选框时为 true，此时不触发全选逻辑
    private var isBinding: Boolean = false

    /**
     * All three adapters pass child clicks to onItemSelected with themselves, so a click only
     * edits that adapter's group.
     */
    private val upAdapter by lazy {
        WarnTypeAdapter().apply {
            setOnItemChildClickListener { adapterInner, _, position ->
                onItemSelected(adapterInner as WarnTypeAdapter, position)
            }
        }
    }

    private val downAdapter by lazy {
        WarnTypeAdapter().apply {
            setOnItemChildClickListener { adapterInner, _, position ->
                onItemSelected(adapterInner as WarnTypeAdapter, position)
            }
        }
    }

    private val tradeAdapter by lazy {
        WarnTypeAdapter().apply {
            setOnItemChildClickListener { adapterInner, _, position ->
                onItemSelected(adapterInner as WarnTypeAdapter, position)
            }
        }
    }

    private var llOriginal: LinearLayout? = null
    private var ckOriginal: CheckBox? = null
    private var upList: MutableList<CategoryInfo> = mutableListOf()
    private var downList: MutableList<CategoryInfo> = mutableListOf()
    private var tradeList: MutableList<CategoryInfo> = mutableListOf()

    private var typeList: List<CategoryInfo> = emptyList()

    init {
        setContentView(R.layout.popupwindow_transaction_type)
        initView(contentView)
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        setPopupFadeEnable(false)
        setBackgroundColor(Color.TRANSPARENT)
        setOnPopupWindowShowListener {
            EventBus.getDefault().post(ToggleState(true))
        }
        onDismissListener = DismissEventListener()
    }

    private fun initView(view: View) {
        llOriginal = view.findViewById(R.id.ll_original)
        ckOriginal = view.findViewById(R.id.ck_original)
        // A row tap flips the state, applies it to all groups, then sets the checkbox; isBinding
        // is false here, so the checkbox listener also runs when the state changes and logs the
        // analytics event.
        llOriginal?.setOnClickListener {
            isOriginalChecked = !isOriginalChecked
            applySelectAll(isOriginalChecked)
            ckOriginal?.isChecked = isOriginalChecked
        }
        // Logs status "0" when checked and "1" when unchecked; applySelectAll runs only when
        // isBinding is false, so code that sets the box under isBinding skips it.
        ckOriginal?.setOnCheckedChangeListener { _, isChecked ->
            SensorsBaseEvent.onEvent("click_yidong_dujia", "status", if (isChecked) "0" else "1")
            isOriginalChecked = isChecked
            if (!isBinding) {
                applySelectAll(isChecked)
            }

        }
        // Unchecking the box first runs applySelectAll(false) if it was checked. resetSelection
        // then leaves each group with only its "全选" item selected.
        view.findViewById<View>(R.id.tv_reset).setDebouncedClick {
            ckOriginal?.isChecked = false
            SensorsBaseEvent.onEvent("click_yidong_chongzhi")
            resetSelection()
            selectedResult.clear()

        }

        // Gathers selections in up, down, trade order, posts them, logs one event per chosen
        // typeName plus a completion event, then dismisses.
        view.findViewById<View>(R.id.tv_complete).setDebouncedClick {
            selectedResult.clear()
            val upDatas = upAdapter.data
            collectSelectable(upDatas)
            val downDatas = downAdapter.data
            collectSelectable(downDatas)
            val tradeDatas = tradeAdapter.data
            collectSelectable(tradeDatas)
            EventBus.getDefault().post(CategoryListHolder(selectedResult))
            selectedResult.forEach { category ->
                SensorsBaseEvent.onEvent("click_yidong_project", "type", category.typeName)
            }
            SensorsBaseEvent.onEvent("click_yidong_wancheng")
            dismiss()
        }

        // Tapping the backdrop turns off every selection, headers included, before closing, so the
        // next toggle sets flags only from the type list it is given.
        view.findViewById<View>(R.id.bg_view).setDebouncedClick {
            clearAll()
            dismiss()
        }

        val upRv = view.findViewById<RecyclerView>(R.id.up_rv)
        val downRv = view.findViewById<RecyclerView>(R.id.down_rv)
        val tradeRv = view.findViewById<RecyclerView>(R.id.trade_rv)
        upRv.adapter = upAdapter
        downRv.adapter = downAdapter
        tradeRv.adapter = tradeAdapter
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    /**
     * Slides the content out toward the top; the listener set in init posts ToggleState(false)
     * when the dismiss animation starts.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toShow()
    }


    /**
     *显示或关闭popupWindow
     */
    fun toggle(dropView: View, typeListCurrent: List<CategoryInfo>) {
        // Dismissing skips applyTypeList, so any edits made while the popup was open stay on the
        // items until the next show.
        if (isShowing) {
            dismiss()
        } else {
            applyTypeList(typeListCurrent)
            showPopupWindow(dropView)
        }
    }

    /**
     * Marks the items whose typeCode appears in the given list, collapses each fully selected
     * group to its header, and sets the checkbox without running applySelectAll. An empty list
     * skips all of this and only rebinds the adapters with their current flags.
     */
    private fun applyTypeList(list: List<CategoryInfo>) {
        typeList = list
        val localSelected = ArrayList<CategoryInfo>()
        val localOthers = ArrayList<CategoryInfo>()
        if (typeList.isNotEmpty()) {
            typeList.forEach {
                // A null typeCode is matched as "".
                selectByCode(upList, it.typeCode ?: "")
                selectByCode(downList, it.typeCode ?: "")
                selectByCode(tradeList, it.typeCode ?: "")
            }
            collectSelected(upList, localSelected, localOthers)
            collectSelected(downList, localSelected, localOthers)
            collectSelected(tradeList, localSelected, localOthers)
            isBinding = true
            // The box is checked only when the selected original codes cover every original item
            // and no non-original item is selected. For example, two original items both selected
            // and nothing else gives 2 == 2 with 0 others, so the box is checked.
            ckOriginal?.isChecked = originalTypeCodes.size == originalSelected.size && localOthers.size == 0
            isBinding = false
        }
        upAdapter.setNewData(upList)
        downAdapter.setNewData(downList)
        tradeAdapter.setNewData(tradeList)
    }

    /**
     * Only ever turns items on: a match sets its flag, items that don't match keep their flag, and
     * the header is turned off whenever the group has at least one item after it. A group holding
     * only the header is left unchanged.
     */
    private fun selectByCode(list: MutableList<CategoryInfo>, code: String?) {
        for (i in 1 until list.size) {
            if (list[i].typeCode == code) {
                list[i].selectable = true
                list[0].selectable = false
            } else {
                list[0].selectable = false
            }
        }
    }

    /**
     * Walks the items after the header, adding selected original codes to originalTypeCodes and
     * selected non-original items to localOthers.
     */
    private fun collectSelected(list: MutableList<CategoryInfo>, localSelected: ArrayList<CategoryInfo>, localOthers: ArrayList<CategoryInfo>) {
        val selected = ArrayList<CategoryInfo>()
        var i = 1
        while (i < list.size) {
            if (list[i].selectable) {
                selected.add(list[i])
                if (list[i].isOriginal) {
                    originalTypeCodes.add(list[i].typeCode ?: "")
                } else {
                    localOthers.add(list[i])
                }
            }
            i++
        }
        // 除“全选”外全部选中时，改为只选中“全选”
        if (selected.size == list.size - 1) {
            i = 1
            while (i < list.size) {
                list[i].selectable = false
                list[0].selectable = true
                if (list[i].isOriginal) {
                    originalTypeCodes.remove(list[i].typeCode ?: "")
                }
                i++
            }
        }
    }


    /**
     * Replaces the three groups with new lists made from the fetched ones, puts a new "全选" item at
     * index 0 of each, rebinds the adapters and rebuilds originalSelected. A null group keeps its
     * old list object, now emptied, so it ends up holding only the header.
     */
    fun bindData(data: AbnormalType) {
        upList.clear()
        downList.clear()
        tradeList.clear()

        data.up?.let {
            upList = it.toMutableList()
        }
        data.down?.let {
            downList = it.toMutableList()
        }
        data.trade?.let {
            tradeList = it.toMutableList()
        }
        // 每组首项为“全选”
        val upSelectAllItem = CategoryInfo("", "", "全选", true)
        val downSelectAllItem = CategoryInfo("", "", "全选", true)
        val tradeSelectAllItem = CategoryInfo("", "", "全选", true)
        upList.add(0, upSelectAllItem)
        downList.add(0, downSelectAllItem)
        tradeList.add(0, tradeSelectAllItem)
        upAdapter.setNewData(upList)
        downAdapter.setNewData(downList)
        tradeAdapter.setNewData(tradeList)
        originalSelected.clear()
        collectOriginal(upList)
        collectOriginal(downList)
        collectOriginal(tradeList)
    }

    private fun collectOriginal(list: List<CategoryInfo>) {
        list.forEach {
            if (it.isOriginal) {
                originalSelected.add(it)
            }
        }
    }

    /**
     * Applies the original-only selection to every group and redraws all three lists.
     */
    private fun applySelectAll(select: Boolean) {
        setAdapterSelectable(upAdapter, select)
        setAdapterSelectable(downAdapter, select)
        setAdapterSelectable(tradeAdapter, select)
        upAdapter.notifyDataSetChanged()
        downAdapter.notifyDataSetChanged()
        tradeAdapter.notifyDataSetChanged()
    }

    /**
     * With select true, original items are turned on and non-original ones turned off. With select
     * false, original items go off and only non-original items named "全选" come on, which returns
     * each group to its header. originalTypeCodes and selectedNonOriginal follow the new flags.
     */
    private fun setAdapterSelectable(adapter: WarnTypeAdapter, select: Boolean) {
        val list = adapter.data
        list.forEach {
            if (it.isOriginal) {
                it.selectable = select
                if (it.selectable) originalTypeCodes.add(it.typeCode ?: "") else originalTypeCodes.remove(it.typeCode)
            } else {
                it.selectable = if (select) false else (it.typeName == "全选")
                if (!it.selectable) selectedNonOriginal.remove(it)
            }
        }
    }

    /**
     * isBinding stays true for the whole call, so the checkbox update at the end does not run
     * applySelectAll.
     */
    private fun onItemSelected(adapter: WarnTypeAdapter, position: Int) {
        isBinding = true
        val list = adapter.data
        list.forEach {
            val pos = list.indexOf(it)
            if (pos == position) {
                it.selectable = !it.selectable
                if (it.isOriginal) {
                    if (it.selectable) originalTypeCodes.add(it.typeCode ?: "") else originalTypeCodes.remove(it.typeCode ?: "")
                } else {
                    toggleInList(selectedNonOriginal, it)
                }
            }
            if (it.isOriginal) {
                if (it.selectable) originalTypeCodes.add(it.typeCode ?: "") else originalTypeCodes.remove(it.typeCode ?: "")
            }

            // Any selected entry seen while a non-header item was clicked turns the header off.
            // For example, with the header on and item 2 clicked, the header is cleared at index 0
            // and item 2 turns on at index 2, leaving only item 2 selected.
            if (position != 0 && it.selectable) {
                list[0].selectable = false
                selectedNonOriginal.remove(list[0])
            }
        }
        // Choosing the header clears every other item in the group, along with its entries in
        // originalTypeCodes and selectedNonOriginal.
        if (position == 0 && list[0].selectable) {
            for (i in 1 until list.size) {
                list[i].selectable = false
                if (list[i].isOriginal) {
                    originalTypeCodes.remove(list[i].typeCode)
                }
                selectedNonOriginal.remove(list[i])
            }
        }
        adapter.notifyDataSetChanged()
        // Scans all three groups, not just the clicked one, for a selected non-original item.
        val hasNonOriginal = hasNonOriginalSelected(upList) || hasNonOriginalSelected(downList) || hasNonOriginalSelected(tradeList)
        // The box shows checked only when the number of selected original codes equals the number
        // of original items and no non-original item is selected anywhere.
        ckOriginal?.isChecked = originalSelected.size == originalTypeCodes.size && selectedNonOriginal.size == 0 && !hasNonOriginal
        isBinding = false
    }

    private fun toggleInList(list: MutableList<CategoryInfo>, info: CategoryInfo) {
        if (info.selectable) {
            list.add(info)
        } else {
            list.remove(info)
        }
    }

    private fun hasNonOriginalSelected(list: List<CategoryInfo>): Boolean {
        var hasNonOriginal = false
        list.forEach {
            if (!it.isOriginal && it.selectable) {
                hasNonOriginal = true
            }
        }
        return hasNonOriginal
    }

    /**
     * Puts each group back to only its header selected, and empties the result and both tracking
     * collections.
     */
    private fun resetSelection() {
        upAdapter.data.forEach {
            it.selectable = it.typeName == "全选"
        }
        downAdapter.data.forEach {
            it.selectable = it.typeName == "全选"
        }
        tradeAdapter.data.forEach {
            it.selectable = it.typeName == "全选"
        }
        selectedResult.clear()
        selectedNonOriginal.clear()
        originalTypeCodes.clear()
        upAdapter.notifyDataSetChanged()
        downAdapter.notifyDataSetChanged()
        tradeAdapter.notifyDataSetChanged()
    }

    /**
     * Turns off every item, headers included; the checkbox is cleared under isBinding so that
     * applySelectAll selects nothing again.
     */
    private fun clearAll() {
        selectedNonOriginal.clear()
        originalTypeCodes.clear()
        isBinding = true
        ckOriginal?.isChecked = false
        isBinding = false
        clearSelectable(upList)
        clearSelectable(downList)
        clearSelectable(tradeList)
        upAdapter.setNewData(upList)
        downAdapter.setNewData(downList)
        tradeAdapter.setNewData(tradeList)
    }

    private fun clearSelectable(list: List<CategoryInfo>) {
        list.forEach {
            it.selectable = false
        }
    }

    /**
     * When the header is selected, every item after it is turned on and added; otherwise only
     * items already on are added. The header itself is never added, so a selected header over
     * three items adds exactly those three.
     */
    private fun collectSelectable(list: List<CategoryInfo>) {
        if (list.isNotEmpty()) {
            for (i in 1 until list.size) {
                val categoryInfo = list[i]
                if (list[0].selectable && list[0].typeName == "全选") {
                    list[i].selectable = true
                    selectedResult.add(list[i])
                } else if (categoryInfo.selectable) {
                    selectedResult.add(categoryInfo)
                }
            }
        }
    }
}
