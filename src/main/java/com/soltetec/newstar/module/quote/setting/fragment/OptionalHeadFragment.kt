/*
 * Lets the user reorder quote list column heads in a three-column grid and restore the default
 * layout. Heads flow from the view model's heads LiveData into the adapter. Each drag change or
 * reset refreshes the reset button, then commits the order back through the view model. loadHeads
 * runs before the observers are registered, so the first values they receive come from the store.
 */
package com.soltetec.newstar.module.quote.setting.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentOptionalHeadBinding
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.quote.optional.OptionalHeadAdapter
import app.touch.ReorderCallback
import app.util.ToastUtil

class OptionalHeadFragment : BaseMVVMFragment<OptionalHeadViewModel, FragmentOptionalHeadBinding>() {

    /**
     * Its minPosition is recomputed from the adapter each time a new list arrives, so the drag
     * limits follow the current data.
     */
    private val reorderCallback = ReorderCallback(4)

    val itemTouchHelper = ItemTouchHelper(reorderCallback)

    /**
     * Runs after the adapter reports a change. The reset button is refreshed from the new order
     * first, then the order is saved and broadcast.
     */
    private val adapter = OptionalHeadAdapter(itemTouchHelper) {

        updateResetState()
        viewModel.commitHeads()
    }

    override fun initView() {
        initRecyclerView()

        binding.descriptionText.setDebouncedClick {
            hideDescription()
            viewModel.dismissTip()
        }
        binding.resetText.setDebouncedClick {
            // isSelected mirrors isChangedFromDefault as set in updateResetState, so a reset only
            // happens when the heads differ from the defaults.
            if (binding.resetText.isSelected) {
                viewModel.resetHeads(requireContext())
                // Heads are already replaced at this point, so the comparison finds no change and
                // the button turns back to gray.
                updateResetState()
                viewModel.commitHeads()
                ToastUtil.showToast("已恢复默认状态")
            } else {
                ToastUtil.showToast("当前已是默认状态")
            }
        }
    }

    override fun initViewModel() {
        viewModel.loadHeads(requireContext())
        //显示自选列表
        viewModel.heads.observe(this) {
            adapter.setData(it)
            // Recomputed for every list: for example, a stableCount of 2 gives a minPosition of 3.
            reorderCallback.minPosition = adapter.stableCount + 1
        }
        //描述是否显示
        viewModel.isShowTip.observe(this) {
            // A true value hides the description, the same as tapping it.
            if (it) {
                hideDescription()
            }
        }
        //重置按钮状态
        viewModel.resetState.observe(this) {
            if (it) {
                updateResetState()
            }
        }

    }

    private fun hideDescription() {
        binding.descriptionText.setGone()
    }

    private fun initRecyclerView() {
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The item's view type is used directly as its span size out of the three columns,
                // so a view type of 3 fills a whole row.
                return adapter.getData()[position].getViewType()
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    /**
     * The selected flag and the brand or gray colour both come from one comparison, so the reset
     * button's clickable state and its look always agree.
     */
    private fun updateResetState() {
        val isChangedFromDefault = viewModel.isChangedFromDefault()
        binding.resetText.isSelected = isChangedFromDefault
        binding.resetText.setTextColor(
            ColorUtils.getColor(
                requireContext(),
                if (isChangedFromDefault) R.color.common_brand else R.color.color_BBBBBB
            )
        )
        binding.lineView.setBackgroundColor(ColorUtils.getColor(requireContext(), if (isChangedFromDefault) R.color.common_brand else R.color.color_BBBBBB))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
