/*
 * Lets the user pick conditions for one fund label and hands the label back to the caller. The
 * caller builds the launch intent with createIntent. initParams then reads the label and keeps a
 * copy of its selected ids. initView colours the title bar's right text and fills the list, and
 * every adapter callback recolours that text. Confirming returns the label only if it is marked
 * selected or its ids differ from the copy.
 */
package com.soltetec.newstar.module.select.fund.condition.industry

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.ColorUtils
import app.quote.filter.IndustryNameAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityIndustryNameBinding
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem

/**
 * 行业名称
 */
class IndustryNameActivity :
    BaseMVVMActivity<LifecycleViewModel, ActivityIndustryNameBinding>() {
    companion object {
        fun createIntent(context: Context, fundLabelItem: FundLabelItem): Intent {
            return Intent(context, IndustryNameActivity::class.java).apply {
                putExtra("fundLabelItem", fundLabelItem)
            }
        }
    }
    private var fundLabelItem: FundLabelItem? = null
    private val adapter = IndustryNameAdapter { refreshSelectionState() }
    /**
     * Copy of the ids taken at launch. It stays empty until initParams runs.
     */
    private var selectedIds = Array<Int>(0) { 0 }.toIntArray()
    private fun updateRightTextColor() {
        // Highlighted when the label is flagged selected or its current ids no longer equal the
        // launch copy. A null selectedId never equals the array, so it also counts as changed.
        val selected = fundLabelItem?.isSelect == true || !selectedIds.contentEquals(fundLabelItem?.selectedId)
        binding.titleBar.setRightTextColor(
            ColorUtils.getColor(this, if (selected) R.color.common_brand else com.hyphenate.im.R.color.text_999)
        )
    }

    override fun initParams() {
        fundLabelItem = intent.getParcelableExtra("fundLabelItem")
        // Taken before initView, so the first call to updateRightTextColor compares against this
        // copy.
        selectedIds = fundLabelItem?.selectedId ?: Array<Int>(0) { 0 }.toIntArray()
    }

    override fun initView() {
        updateRightTextColor()
        initRecyclerView()
        binding.titleBar.setRightTextAction {
            confirmSelection()
        }
        binding.titleBar.setLeftIconAction {
            finish()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setItems(fundLabelItem?.conditionList ?: listOf())
    }

    override fun initViewModel() {

    }

    override fun initData5() {
    }

    private fun refreshSelectionState() {
        updateRightTextColor()
    }

    private fun confirmSelection() {
        // Repeats the test used for the colour. While the text is grey, tapping it does nothing.
        val currentSelected = fundLabelItem?.isSelect == true || !selectedIds.contentEquals(fundLabelItem?.selectedId)
        if (!currentSelected) {
           return
        }
        val intent = Intent()
        intent.putExtra("fundLabelItem", fundLabelItem)
        // Uses the literal code 200 rather than RESULT_OK, so the caller must check for 200.
        setResult(200,intent )
        finish()
    }
}
