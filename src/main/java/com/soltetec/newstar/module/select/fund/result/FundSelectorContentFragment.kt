/*
 * Shows the fund labels the user has selected as a row of condition views and lets the user expand
 * the row or go back to edit. Each emission of the view model's label list rebuilds the row, as
 * either the full list or a collapsed one, chosen by the isExpand argument. The arrow and the
 * surrounding layout report the toggle through onMoreClick. The modify button hands control to
 * onModifyBtnClick or closes the activity, depending on the view model's checked state.
 */
package com.soltetec.newstar.module.select.fund.result

import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FundSelectorContentLayoutBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import app.ext.setDebouncedClick
import app.ext.setVisible
import app.ext.setVisibleWhen
import fund.select.trackEditConditions
import org.jetbrains.anko.sdk27.coroutines.onClick

class FundSelectorContentFragment : BaseMVVMFragment<FundSelectorResultViewModel, FundSelectorContentLayoutBinding>() {

    companion object {
        /**
         * Only isExpand goes into the arguments bundle, while both callbacks are set directly on
         * the new instance.
         */
        fun newInstance(isExpand: Boolean, onMoreClick: (Boolean) -> Unit, onModifyBtnClick: () -> Unit): FundSelectorContentFragment {
            val fragment = FundSelectorContentFragment()
            val bundle = Bundle()
            bundle.putBoolean("isExpand", isExpand)
            fragment.arguments = bundle
            fragment.onMoreClick = onMoreClick
            fragment.onModifyBtnClick = onModifyBtnClick
            return fragment
        }
    }

    private var isExpand = false
    /**
     * Set on each label emission before the row is built, and passed by addConditionView to every
     * condition view.
     */
    private var expanded = false
    private var onMoreClick: ((Boolean) -> Unit)? = null
    private var onModifyBtnClick: (() -> Unit)? = null
    /**
     * Becomes true once a condition view's callback reports true and is never reset here, so later
     * collapsed rows keep the arrow visible even with three or fewer selections.
     */
    private var moreClicked = false
    // Number of selected conditions shown while collapsed
    private val firstShowSize = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives false, which means the collapsed row.
        isExpand = arguments?.getBoolean("isExpand", false) ?: false
    }
    override fun usesActivityViewModel(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindMoreClick()
    }

    override fun initViewModel() {
        viewModel.labelsLiveData.observe(this) {
            if (isExpand) {
                expanded = true
                showExpandedList(it)
            } else {
                expanded = false
                showCollapsedList(it)
            }
        }
    }

    private fun bindMoreClick() {
        // Tracks the edit first, then handleBack either opens editing or finishes the activity; in
        // expanded mode onMoreClick(true) also fires afterwards.
        binding.modifyBtn.setOnClickListener {
            trackEditConditions()
            handleBack()
            if (isExpand) {
                onMoreClick?.invoke(true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun handleBack() {
        // With a checked state in the view model the caller handles editing, otherwise the host
        // activity closes.
        if (viewModel.getChecked()) {
            onModifyBtnClick?.invoke()
        } else {
            requireActivity().finish()
        }
    }

    private fun showExpandedList(list: List<FundLabelItem>) {
        // Every emission rebuilds the row, so the old views must be dropped or they would pile up.
        binding.contentLayout.removeAllViews()
        val selectList: ArrayList<FundLabelItem> = arrayListOf()
        list.forEach {
            if (it.isSelect) {
                selectList.add(it)
            }
        }
        binding.moreImage.setVisible()
        binding.moreImage.setImageResource(R.mipmap.ic_fund_row_up)
        selectList.forEach {
            addConditionView(it)
        }

        // Passes true because this row is the expanded one; the layout tap below forwards to this
        // listener.
        binding.moreImage.onClick {
            onMoreClick?.invoke(true)
        }
        binding.conditionLayout.setDebouncedClick {
            binding.moreImage.performClick()
        }
    }

    private fun showCollapsedList(list: List<FundLabelItem>) {
        binding.contentLayout.removeAllViews()
        val selectList: ArrayList<FundLabelItem> = arrayListOf()
        list.forEach {
            if (it.isSelect) {
                selectList.add(it)
            }
        }
        // expanded was just set to false, so at most firstShowSize items show: 5 selected labels
        // give the first 3.
        val showList = selectList.take(if (expanded) selectList.size else firstShowSize)
        showList.forEach {
            addConditionView(it)
        }
        // With 5 selected the arrow shows; with 2 it stays hidden unless moreClicked is set.
        binding.moreImage.setVisibleWhen(selectList.size > firstShowSize || moreClicked)
        binding.moreImage.setImageResource(if (expanded) R.mipmap.ic_fund_row_up else R.mipmap.ic_fund_row_down)

        binding.moreImage.onClick {
            onMoreClick?.invoke(false)
        }
        binding.conditionLayout.setDebouncedClick {
            // Uses the same test as the arrow's visibility, so a tap on the layout toggles only
            // when the arrow is shown.
            if (selectList.size > firstShowSize || moreClicked) {
                binding.moreImage.performClick()
            }
        }

    }

    private fun addConditionView(item: FundLabelItem) {
        val conditionView = FundSelectorConditionView(requireContext())
        // A true result from the view is latched into moreClicked, which showCollapsedList reads
        // on the next rebuild.
        conditionView.bindLabel(item, expanded) {
            if (it) {
                moreClicked = true
            }
        }
        binding.contentLayout.addView(conditionView)
    }

}
