/*
 * Shows fund filter labels in a two-column grid that is filled from the view model's label
 * LiveData. A tap on a label does one of three things: it shows an error toast when the label has
 * no conditions, opens the industry page for a result when the label needs its own page, or
 * otherwise opens a condition dialog. A label picked in the dialog or returned from the industry
 * page goes through applyLabel to the view model. The view model's LiveData then refreshes the
 * adapter, the reset button and the submit button, and submit passes the launch extras on to the
 * view model.
 */
package com.soltetec.newstar.module.select.fund.condition

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.velberia.FundConditionAdapter
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityFundConditionSelectorBinding
import com.soltetec.newstar.module.select.fund.condition.industry.IndustryNameActivity
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import app.ext.setDebouncedClick
import app.util.ToastUtil
import fund.select.trackImplementSelect

/**
 * 基金条件选择页：点击标签弹出条件选择框，行业类标签跳转到行业选择页
 */
class FundConditionSelectorActivity :
    BaseMVVMActivity<FundConditionViewModel, ActivityFundConditionSelectorBinding>() {

    /**
     * The first callback handles content taps and routes them through onLabelContentClick; the
     * trailing lambda applies the tapped label straight away.
     */
    private val adapter =
        FundConditionAdapter(::onLabelContentClick) {
            applyLabel(it)
        }

    companion object {
        fun start(context: Context, list: List<FundLabelItem>? = null, fundId: Long? = null, strategyName: String? = null) {
            val intent = Intent(context, FundConditionSelectorActivity::class.java)
            // The as? cast gives null when the caller's list is not an ArrayList, so the extra is
            // then stored as null.
            list?.let { intent.putParcelableArrayListExtra("condition_list", it as? ArrayList<FundLabelItem>) }
            intent.putExtra("fund_id", fundId)
            intent.putExtra("strategy_name", strategyName)
            context.startActivity(intent)
        }
    }

    private fun initClicks() {
        viewBinding.ivBack.setDebouncedClick { finish() }
        viewBinding.tvTitle.setDebouncedClick { showConditionInfo() }
        viewBinding.ivTip.setDebouncedClick { showConditionInfo() }
    }

    override fun initParams() {
        // This is null when start was called without a list, and that null is passed on as is.
        viewModel!!.updateLabelItems(intent.getParcelableArrayListExtra<FundLabelItem>("condition_list"))
    }

    private fun applyLabel(labelItem: FundLabelItem) {
        viewModel!!.selectLabel(labelItem)
    }

    private fun onLabelContentClick(labelItem: FundLabelItem) {
       
        //没数据
        if (labelItem.conditionList.isNullOrEmpty()) {
            ToastUtil.showToast(getString(R.string.request_error))
            return
        }
        
        //行业
        if (labelItem.isNewPage) {
           // The chosen label comes back through onActivityResult, which applies it like a dialog
           // choice.
           startActivityForResult(IndustryNameActivity.createIntent(this, labelItem), 200)
            return
        }

        // Before a label that others depend on is applied, every label whose preCondition contains
        // its dictionary is cleared. For example, picking a label with dictionary X resets each
        // label whose preCondition lists X.
        showLabelDialog(labelItem) { item ->
            if (item.isDependented) {
                //查询依赖该标签的标签(移除关联)
                val removeItems = adapter.getData()
                        .filter { label ->
                            !label.preCondition.isNullOrEmpty() && label.preCondition!!.contains(item.dictionary)
                        }
                removeItems.forEach { lab -> lab.resetClearSelected() }
            }
            applyLabel(item)
        }
    }

    private fun setResetEnabled(selected: Boolean) {
        viewBinding.resetText.isEnabled = selected
        viewBinding.resetText.alpha = if (selected) 1.0f else .3f
    }


    private fun submitConditions() {
        //统计提交
        trackImplementSelect()

        // This falls back to -1 when the caller passed no fund id.
        val fundId = intent.getLongExtra("fund_id", -1L)
        val strategyName = intent.getStringExtra("strategy_name")
        viewModel!!.openResultPage(this, fundId, strategyName)
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        viewBinding.submitBtn.isEnabled = enabled
        viewBinding.submitBtn.alpha = if (enabled) 1.0f else .3f
    }

    override fun initData5() {
    }

    override fun initView() {
        initClicks()
        viewBinding.recyclerView.layoutManager =
            GridLayoutManager(this, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The item view type doubles as the span size, so in this two-span grid a
                        // type of 2 fills a row and a type of 1 takes half.
                        return adapter.getItemViewType(position)
                    }
                }
            }
        viewBinding.recyclerView.adapter = adapter
        viewBinding.submitBtn.setOnClickListener { submitConditions() }
        // This is the dimmed starting look until selectedFlag first reports a selection.
        viewBinding.resetText.alpha = 0.29f
        viewBinding.resetText.setDebouncedClick { viewModel!!.clearSelections() }
        viewBinding.resetText.requestLayout()
    }

    private fun showLabelDialog(item: FundLabelItem, click: (FundLabelItem) -> Unit) {
        var peopleAgeItem: FundLabelItem? = null
        // For date-cycle labels, the first preCondition entry is matched by dictionary to find the
        // related label. That label goes to the dialog, or null if nothing matches.
        if (item.isDateCycle) {
            peopleAgeItem = adapter.getData().find { item.preCondition?.firstOrNull() == it.dictionary }
        }
        FundConditionDialogFragment.show(supportFragmentManager, item, peopleAgeItem, click)
    }

    private fun showConditionInfo() {
        viewModel!!.showConditionInfo(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this result code is handled, and the label is read from the "fundLabelItem" extra.
        if (resultCode == 200) {
            data?.getParcelableExtra<FundLabelItem>("fundLabelItem")
                ?.let { applyLabel(it) }
        }
    }

    override fun initViewModel() {
        // Enabling of the reset button follows selectedFlag: 1.0 alpha when something is selected,
        // 0.3 otherwise.
        viewModel!!.selectedFlag.observe(this, Observer(::setResetEnabled))
        viewModel!!.labelsLiveData.observe(this, Observer(adapter::setItems))
        // Each new count rewrites the summary text, and submit stays enabled only for a positive
        // count; for example, a count of 0 disables it and dims it to 0.3 alpha.
        viewModel!!.stockCountLiveData.observe(this, Observer { stockCount ->
            viewModel!!.updateSummaryText(this, viewBinding.selectDesc, stockCount)
            setSubmitEnabled(stockCount > 0)
        })
    }
}
