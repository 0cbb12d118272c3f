/*
 * A popup that lets the user pick shape types from two grids of three columns, the long list in
 * duoAdapter and the short list in kongAdapter. setShapeData loads the items, applySelection marks
 * which codes are chosen, and tapping an item flips its selectable flag in place. Confirming
 * gathers the flagged codes and posts them on EventBus as FilterOptions, while resetting clears
 * every flag and posts an empty list. Opening and closing are announced with ToggleState true and
 * false.
 */
package com.soltetec.newstar.module.quote.quatalia.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.quatalia.adapter.ShapeTypeAdapter
import com.sina.ggt.httpprovider.data.aisignal.ShapeInfo
import com.sina.ggt.httpprovider.data.aisignal.ShapeListData
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.ext.setDebouncedClick
import app.options.FilterOptions
import app.options.ToggleState
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import app.util.MmkvUtils

/**
 * Function: AI雷达-selectShapePopupWindow
 */
class ShapeTypePopupWindow(context: Context) : BasePopupWindow(context) {

    /**
     * Codes and names collected when the user confirms; the reset handler empties both.
     */
    private val selectedCodes = ArrayList<String>()
    private val selectedNames = ArrayList<String>()
    private var selectionChanged: Boolean = false
    /**
     * True only after the complete button is tapped during the current showing; the show listener
     * and the background tap set it back to false.
     */
    private var confirmed = false
    /**
     * Copies of the lists passed to setShapeData, which applySelection marks and hands back to the
     * adapters.
     */
    private var longShapeList = mutableListOf<ShapeInfo>()
    private var shortShapeList = mutableListOf<ShapeInfo>()

    private val duoAdapter by lazy {
        ShapeTypeAdapter().apply {
            setOnItemChildClickListener { adapter, _, position ->
                toggleItem(adapter as ShapeTypeAdapter, position, true)
            }
        }
    }

    private val kongAdapter by lazy {
        ShapeTypeAdapter().apply {
            setOnItemChildClickListener { adapter, _, position ->
                toggleItem(adapter as ShapeTypeAdapter, position, false)
            }
        }
    }

    init {
        setContentView(R.layout.popupwindow_shape_type)
        initView(getContentView())
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        setPopupFadeEnable(false)
        setBackgroundColor(Color.TRANSPARENT)
        // Paired with DismissListener so subscribers see ToggleState(true) on show and
        // ToggleState(false) when the dismiss animation starts.
        setOnPopupWindowShowListener {
            confirmed = false
            EventBus.getDefault().post(ToggleState(true))
        }
        onDismissListener = DismissListener()
    }

    private fun initView(contentView: View) {
        // Writes false to the stored completion flag, unflags every item and posts FilterOptions
        // with an empty code list, without closing the popup.
        contentView.findViewById<View>(R.id.tv_reset).setDebouncedClick {
            MmkvUtils.putBoolean2("com.nortevio.silve", "mmkv_key_is_complete", false)
            SensorsBaseEvent.onEvent("cancel_shape_check_box")
            clearSelection()
            selectedCodes.clear()
            selectedNames.clear()
            EventBus.getDefault().post(FilterOptions(true, selectedCodes))
        }
        // Rebuilds the selection from the flags, long list first and then short, so with A flagged
        // in the long grid and B in the short one the codes are [A.code, B.code]; a null name or
        // code becomes an empty string.
        contentView.findViewById<View>(R.id.tv_complete).setDebouncedClick {
            MmkvUtils.putBoolean2("com.nortevio.silve", "mmkv_key_is_complete", true)
            selectionChanged = true
            confirmed = true
            selectedNames.clear()
            selectedCodes.clear()
            if (duoAdapter.data.isNotEmpty()) {
                duoAdapter.data.forEach {
                    if (it.selectable) {
                        selectedNames.add(it.name ?: "")
                        selectedCodes.add(it.code ?: "")
                    }
                }
            }
            if (kongAdapter.data.isNotEmpty()) {
                kongAdapter.data.forEach {
                    if (it.selectable) {
                        selectedNames.add(it.name ?: "")
                        selectedCodes.add(it.code ?: "")
                    }
                }
            }
            SensorsBaseEvent.onEvent("confirm_shape", "name", selectedNames.toString())
            EventBus.getDefault().post(FilterOptions(false, selectedCodes, confirmed))
            dismiss()
        }
        // Closing by the background posts no FilterOptions, and any items toggled since opening
        // keep their flipped flags until applySelection or clearSelection runs.
        contentView.findViewById<View>(R.id.v_bg).setDebouncedClick {
            confirmed = false
            SensorsBaseEvent.onEvent("cancel_shape_check_box")
            dismiss()
        }
        val rvDuo = contentView.findViewById<RecyclerView>(R.id.rv_duo_list)
        val rvKong = contentView.findViewById<RecyclerView>(R.id.rv_kong_list)
        rvDuo.adapter = this@ShapeTypePopupWindow.duoAdapter
        rvKong.adapter = this@ShapeTypePopupWindow.kongAdapter
        rvDuo.layoutManager = GridLayoutManager(context, 3)
        rvKong.layoutManager = GridLayoutManager(context, 3)
    }

    /**
     * 设置已选的选项
     */
    fun applySelection(selectedCodes: List<String>?) {
        // A null argument leaves every flag as it was, yet both adapters are still rebound; with
        // ["x"] only items whose code is "x" stay flagged.
        longShapeList.forEach {
            if (selectedCodes != null) {
                it.selectable = selectedCodes.contains(it.code)
            }
        }
        shortShapeList.forEach {
            if (selectedCodes != null) {
                it.selectable = selectedCodes.contains(it.code)
            }
        }
        duoAdapter.setNewData(longShapeList)
        kongAdapter.setNewData(shortShapeList)
    }

    /**
     * 恢复默认
     */
    fun clearSelection() {
         // Clears selectedCodes but not selectedNames, then redraws both grids in full.
         duoAdapter.data.forEach {
             it.selectable = false
         }
        kongAdapter.data.forEach {
            it.selectable = false
        }
        selectedCodes.clear()
        duoAdapter.notifyDataSetChanged()
        kongAdapter.notifyDataSetChanged()
    }

    /**
     * A null category keeps its previous stored list but still passes null to its adapter, until
     * applySelection rebinds the stored lists.
     */
    fun setShapeData(shapeData: ShapeListData) {
        shapeData.longShape?.let {
            longShapeList = it.toMutableList()
        }
        shapeData.shortShape?.let {
            shortShapeList = it.toMutableList()
        }
        duoAdapter.setNewData(shapeData.longShape)
        kongAdapter.setNewData(shapeData.shortShape)
    }

    class DismissListener : OnDismissListener() {
        override fun onDismiss() {
        }

        override fun onDismissAnimationStart() {
            super.onDismissAnimationStart()
            EventBus.getDefault().post(ToggleState(false))
        }
    }

    /**
     * Flips the flag of the item whose index matches the tapped position, so position 2 flips the
     * third item, then redraws the whole grid.
     */
    private fun toggleItem(adapter: ShapeTypeAdapter, position: Int, isDuo: Boolean) {
        val data = adapter.data
        data.forEach { mutableLockPeriod ->
            if (data.indexOf(mutableLockPeriod) == position) {
                mutableLockPeriod.selectable = !mutableLockPeriod.selectable
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    /**
     * Slides the popup back up out of view, the reverse of the show animation that drops it in
     * from the top.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toShow()
    }
}
