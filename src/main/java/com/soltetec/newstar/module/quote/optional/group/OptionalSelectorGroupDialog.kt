/*
 * Bottom-sheet dialog that puts stocks into saved groups: new mode adds the passed stocks, and
 * edit mode changes the groups of the first stock. onCreate reads the arguments and, when exactly
 * one stock is passed, loads its current groups. onViewCreated then builds the adapter from the
 * view model's groups and pre-checks those. The adapter's first row is not a group: its isChecked
 * flag says whether another group may be created, and it follows the view model's group count or
 * the local row count. Submitting writes through the view model and dismisses; new mode also posts
 * a display position on EventBus before the callback runs.
 */
package com.soltetec.newstar.module.quote.optional.group

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.util.DrawableFactory
import app.util.ToastUtil
import app.viewmodel.createViewModel
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.databinding.FragmentSeletcorGroupDialogLayoutBinding
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.setting.fragment.group.OptionalGroupViewModel
import common.PositionHolder
import org.greenrobot.eventbus.EventBus
import quote.group.GroupStockAdapter

class OptionalSelectorGroupDialog : BaseBottomDialogFragment() {

    companion object {
        /**
         * The context must be a FragmentActivity or the cast throws. Only the stocks and the mode
         * go into the bundle; the callback is set on the instance.
         */
        @JvmStatic
        fun show(context: Context, isNew: Boolean = false, stocks: List<Stock>? = null, callback: (() -> Unit)? = null) {
            val dialog = OptionalSelectorGroupDialog()
            dialog.arguments = bundleOf("stock" to stocks, "is_new" to isNew)
            dialog.callback = callback
            dialog.show((context as FragmentActivity).supportFragmentManager, "OptionalSelectorGroupDialog")
        }
    }

    private var callback: (() -> Unit)? = null

    private val binding by lazy {
        FragmentSeletcorGroupDialogLayoutBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel by lazy {
        createViewModel(requireActivity(), OptionalGroupViewModel::class.java)
    }

    private var isNew = false
    private var stocks: List<Stock>? = null
    private var groupAdapter: GroupStockAdapter? = null
    /**
     * Groups the single passed stock already belongs to, loaded in onCreate; they pre-check rows
     * and are handed to deleteStockFromGroups as the old membership in edit mode.
     */
    private var checkedGroupNames: List<String> = emptyList()

    /**
     * Index 0 is skipped because that row holds the may-add-group flag rather than a group choice.
     */
    private fun checkedGroups(): List<GroupStockName> = groupAdapter!!.data.filterIndexed { index, group ->
        index > 0 && group.isChecked
    }

    private fun initAdapter() {
        // Checks are cleared on every returned group before the stock's current memberships are
        // reapplied.
        var groups = viewModel!!.getGroupsWithDefaults().map { it.apply { isChecked = false } } as MutableList<GroupStockName>

        // 初始化已选中的组名
        if (stocks != null && viewModel != null) {
            val currentData = groupAdapter?.data
            // Pre-checking only happens while no adapter data exists yet.
            if (currentData == null || currentData.isEmpty()) {
                if (checkedGroupNames.isNotEmpty()) {
                    groups = groups.map { group ->
                        group.apply {
                            isChecked = checkedGroupNames.contains(group.groupName)
                        }
                    } as MutableList<GroupStockName>
                }
            }
         }

        // 如果是新建模式，添加全部选项
        if (isNew) {
            // New mode inserts an extra entry at position 1, right after the flag row.
            groups.add(1, GroupStockName("全部", 0, 1))
        }

        // The first lambda handles the add-group row; the second runs on check changes so the
        // submit alpha follows the selection.
        groupAdapter = GroupStockAdapter(requireContext(), groups, {
            showNewGroupDialog()
        }) {
            updateSubmitAlpha()
        }

    }

    private fun onGroupsSelected(selectedGroups: List<String>) {
        val viewModel = viewModel ?: return
        if (!isNew) {
            // 编辑模式
            dismiss()
            callback?.invoke()
        } else {
            // 新建模式
            var position = 0
            if (selectedGroups.isNotEmpty()) {
                // 找到选中分组在显示分组中的位置
                position = viewModel.getGroupNames().filter { it.isGroupDisplay }.indexOfFirst { it.groupName == selectedGroups.first() }
            }
            dismiss()
            EventBus.getDefault().post(PositionHolder(position))
            callback?.invoke()
        }
    }

    private fun submitSelection() {
        val checkedGroups = checkedGroups()
        // Example: new mode with no rows checked gives finalSize 1 and proceeds; edit mode with
        // none checked gives 0 and shows the toast.
        val finalSize = if (isNew) checkedGroups.size + 1 else checkedGroups.size

        if (finalSize <= 0) {
            ToastUtil.showToast("请至少选择一个选项")
            return
        }

        val selectedGroups = checkedGroups.map { it.groupName }

        // With no stocks nothing is saved and the dialog stays open.
        if (finalSize > 0 && !stocks.isNullOrEmpty() && viewModel != null) {
            val currentStocks = stocks!!
            if (isNew) {
                // Every stock is added, and the dialog only finishes inside the view model's
                // completion block.
                viewModel!!.addStocksToGroupNames(currentStocks, checkedGroups) {
                    onGroupsSelected(selectedGroups)
                }
            } else {
                // Edit mode works on the first stock only: it adds it to the selection, then
                // passes the old and new names to deleteStockFromGroups, and finishes at once.
                viewModel!!.addStockToGroups(currentStocks.first(), selectedGroups)
                viewModel!!.deleteStockFromGroups(checkedGroupNames, selectedGroups, currentStocks.first())
                onGroupsSelected(selectedGroups)
            }
        }
    }

    private fun updateFirstItemChecked() {
        val adapter = groupAdapter ?: return
        if (adapter.data.isEmpty()) return
        val maxGroupCount = maxGroupCount()
        val firstItem = adapter.data[0] // Get first item reference
        // Example: in edit mode the cap is 21, so 20 rows set the flag and 21 rows clear it.
        firstItem.isChecked = adapter.itemCount < maxGroupCount // Modify the reference
        adapter.notifyItemChanged(0)
    }

    override fun getDialogHeight(): Int {
        return DensityUtils.getScreenHeight(requireContext())
    }

    private fun updateSubmitAlpha() {
        val data = groupAdapter?.data
        if (data.isNullOrEmpty()) {
            binding.submitText.alpha = 0.3f
            return
        }
        val selectedCount = checkedGroups().size
        val finalCount = if (isNew) selectedCount + 1 else selectedCount
        binding.submitText.alpha = if (finalCount > 0) 1.0f else 0.3f
    }

    private fun showNewGroupDialog() {
        val adapter = groupAdapter ?: return
        // Creating a group is refused while the flag row is unchecked.
        if (!adapter.data[0].isChecked) {
            ToastUtil.showToast(getString(R.string.stock_max_group_tip))
            return
        }
        // 显示新建分组对话框
        NewStockGroupDialog.show(requireContext(), "", "", "${maxGroupCount() - groupAdapter!!.itemCount}") {
            groupAdapter!!.addGroup(it)
            binding.recyclerView.scrollToPosition(groupAdapter!!.itemCount - 1)
            updateSubmitAlpha()
            updateFirstItemChecked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match those written in show.
        stocks = arguments?.getParcelableArrayList("stock")
        isNew = arguments?.getBoolean("is_new") ?: false
        viewModel?.bindLifecycle(requireActivity())

        viewModel?.clearGroupCache()

        // 获取已选中的组名
        if (stocks != null && viewModel != null && stocks!!.size == 1) {
            checkedGroupNames = viewModel!!.getGroupsOfStock(stocks!!.first())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lazily inflated binding's root is returned instead of the base class's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter must exist before it is attached and before updateSubmitAlpha reads its
        // data.
        initAdapter()
        binding.recyclerView.adapter = groupAdapter
        
        binding.submitText.background = DrawableFactory.createBrandGradient(requireContext(), 22f)
        updateSubmitAlpha()

        binding.submitText.setDebouncedClick {
            submitSelection()
        }

        // observeGroupCount and updateFirstItemChecked below both write the flag row, so whichever
        // runs last decides it.
        observeGroupCount()
        // Tapping the outer layout dismisses the dialog.
        binding.dialogLayout.setDebouncedClick {
            dismiss()
        }
        // 消费内容区点击，不关闭弹窗
        binding.bodyLayout.setDebouncedClick { }
        updateFirstItemChecked()
    }

    private fun maxGroupCount(): Int {
        // Cap on adapter rows, one higher in new mode, where the extra entry is inserted.
        return if (isNew) 22 else 21
    }

    override fun shouldDim(): Boolean {
        return true
    }

    private fun observeGroupCount() {
        viewModel?.getGroupCount(
            block = { groupCount ->
                groupAdapter?.let { adapter ->
                    val firstItem = adapter.data[0] // Get first item reference
                    // The flag row is checked when the view model reports a count above zero; on
                    // failure the local row count decides instead.
                    firstItem.isChecked = groupCount > 0
                    adapter.notifyItemChanged(0)

                }
            },
            failBlock = {
                updateFirstItemChecked()
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
