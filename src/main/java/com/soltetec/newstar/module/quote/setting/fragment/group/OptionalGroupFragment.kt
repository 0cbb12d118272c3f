/*
 * Runs the editing screen for watchlist groups. One RecyclerView shows every visible group, with
 * market rows and custom rows each drawn by their own delegate and both draggable through a shared
 * ItemTouchHelper. Drags and visibility toggles save the whole list order through the view model,
 * while the delete, rename and add dialogs patch the adapter data in place. After the custom-group
 * count changes, updateCountHint compares it with viewModel.pageSize and styles the add button to
 * match. The view model belongs to the host activity, and its editable flag triggers a full reload
 * from it.
 */
package com.soltetec.newstar.module.quote.setting.fragment.group

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.quote.adapter.CustomStockGroupAdapter
import app.quote.adapter.MarketGroupAdapter
import app.quote.adapter.SortableGroupAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentOptionalGroupLayoutBinding
import com.soltetec.newstar.module.quote.optional.group.NewStockGroupDialog
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import common.PositionHolder
import app.dialog5.MessageDialog
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import org.greenrobot.eventbus.EventBus
import app.touch.ReorderCallback
import app.user.UserHelper
import app.util.ToastUtil

/**
 * 自选分组编辑 Fragment
 * 支持拖拽排序、新增、编辑、删除自定义分组
 */
class OptionalGroupFragment : BaseMVVMFragment<OptionalGroupViewModel, FragmentOptionalGroupLayoutBinding>() {

    private val dragCallback = ReorderCallback(4)
    /**
     * The same helper is handed to both row adapters, so drags from either row type go through one
     * callback.
     */
    val itemTouchHelper = ItemTouchHelper(dragCallback)
    /**
     * The callback runs saveGroupOrder, which persists the list as it stands after a drag.
     */
    private val adapter = SortableGroupAdapter { saveGroupOrder() }

    /** 统计非市场分组（即自定义分组）数量 */
    fun getCustomGroupCount(): Int =
        (adapter.data as MutableList<GroupStockName>).count { it.groupName !in OptionalManager.groupNames }

    /** 分组总数上限 */
    val maxGroupCount: Int get() = viewModel.pageSize + 4

    override fun initViewModel() {}

    override fun usesActivityViewModel(): Boolean = true

    override fun initView() {
        super.initView()
        viewModel.bindLifecycle(requireActivity())
        viewModel.getGroupCount(
            block = { /* no-op */ },
            failBlock = { /* no-op */ }
        )
        initRecyclerView()
        // Adding groups is offered only to logged-in users. The check runs once per view creation,
        // so a later login shows nothing until the view is rebuilt.
        binding.newGroupLayout.setVisibleWhen(UserHelper.instance.isLogin())
        binding.newGroupLayout.setDebouncedClick { onAddGroupClick() }
        // The view model is shared with the host activity, but this observer is bound to the
        // fragment view's lifecycle. Resetting the flag to false means each true value refreshes the
        // list only once.
        viewModel.editableLiveData.observe(viewLifecycleOwner) { editable ->
            if (editable) {
                refreshList()
                viewModel.setEditable(false)
            }
        }
    }

    fun initRecyclerView() {
        // Both delegates are registered for the same item class, and ItemTypeSelector picks
        // between them for each row.
        adapter.register(GroupStockName::class.java)
            .to(
                MarketGroupAdapter(
                    itemTouchHelper = itemTouchHelper,
                    onGroupVisibleChange = { refreshAndSelect(it) }
                ),
                CustomStockGroupAdapter(
                    context = requireContext(),
                    itemTouchHelper = itemTouchHelper,
                    onDeletedBlock = { item, pos -> showDeleteDialog(item, pos) },
                    onModifyBlock = { item, pos -> showRenameDialog(requireContext(), item, pos) }
                )
            )
            .withKotlinClassLinker(ItemTypeSelector)

        // Attaching the helper here lets the drag handles in both row adapters start moves on this
        // list.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The list is filled before scrolling, so the scroll below targets the last loaded row.
        refreshList()
        // 滚动到底部
        binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    /** 删除分组 */
    fun deleteGroup(item: GroupStockName, position: Int, onSuccess: () -> Unit) {
        viewModel.deleteStockGroup(item, position, onSuccess)
    }

    /** 保存拖拽后的分组顺序 */
    fun saveGroupOrder() { viewModel.saveVisibleGroups(requireContext(), adapter.data as MutableList<GroupStockName>) }

    /** 刷新分组列表 */
    fun refreshList() {
        // Replaces the adapter data wholesale with the view model's visible groups, then restyles
        // the add button for the new list.
        adapter.setNewData(viewModel.getVisibleGroups(requireContext()) as MutableList<GroupStockName>)
        updateCountHint()
    }

    /** 根据剩余可创建数量更新添加按钮状态 */
    private fun updateCountHint() {
        val currentCount = getCustomGroupCount()
        // Only custom groups count against pageSize. For example, pageSize 10 with 10 custom
        // groups leaves 0 and greys the button, however many market rows there are.
        val maxCount = viewModel.pageSize - currentCount
        updateAddButton(maxCount)
    }

    /** 更新添加按钮样式状态 */
    fun updateAddButton(remaining: Int) {
        // Any remaining value above zero gives the brand colour and active icon, and zero or below
        // gives grey for both.
        binding.newGroupText.setTextColor(
            ColorUtils.getColor(
                requireContext(),
                if (remaining > 0) R.color.common_brand else R.color.color_BBBBBB
            )
        )
        binding.newGroupText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ColorUtils.getDrawable(
                requireContext(),
                if (remaining > 0) R.drawable.icon_op_choice_addstock else R.mipmap.ic_add_optional_grey
            ),
            null, null, null
        )
    }

    /** 显示删除确认弹窗 */
    private fun showDeleteDialog(item: GroupStockName, position: Int) {
        MessageDialog(requireContext()).apply {
            setTitleText("确定删除当前分组？")
            setContentText("删除之后不能恢复")
            setRightListener {
                // The row is removed only inside the success callback, so the list changes only
                // after the view model reports the delete.
                deleteGroup(item, position) {
                    (adapter.data as MutableList<GroupStockName>).removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // PositionHolder(-1) is posted on the default EventBus so that subscribers
                    // elsewhere can react to the removal.
                    EventBus.getDefault().post(PositionHolder(-1))
                    // The count is taken again after the removal, so the add button can turn
                    // active once a custom slot frees up.
                    updateCountHint()
                    dismiss()
                }
            }
        }.show()
    }

    /** 显示重命名弹窗 */
    private fun showRenameDialog(context: Context, item: GroupStockName, position: Int) {
        // Only the new name is copied back. The item is changed in place and just that row is
        // redrawn, with no order save.
        NewStockGroupDialog.Companion.show(context, item.groupName, item.id) { renamed ->
            item.groupName = renamed.groupName
            adapter.notifyItemChanged(position)
        }
    }

    /** 显示新增分组弹窗 */
    private fun showAddDialog() {
        // groupCount is maxGroupCount minus all rows, market rows included. For example, pageSize
        // 10 gives 14, and with 12 rows the dialog gets "2". A created group is appended and
        // scrolled to.
        NewStockGroupDialog.Companion.show(
            context = requireContext(),
            groupName = "",
            groupId = "",
            groupCount = (maxGroupCount - adapter.itemCount).toString(),
            listListener = {
                adapter.addData(it)
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                updateCountHint()
            }
        )
    }

    /** 添加分组按钮点击 */
    private fun onAddGroupClick() {
        val currentCount = getCustomGroupCount()
        // The local count is checked first, so a full list shows the limit toast without a
        // request.
        if (currentCount >= viewModel.pageSize) {
            ToastUtil.showToast(getString(R.string.stock_max_group_tip))
        } else {
            // On success the dialog opens only for a positive count, and zero shows nothing at
            // all. On failure the local count decides.
            viewModel.getGroupCount(
                block = { if (it > 0) showAddDialog() },
                failBlock = {
                    if (currentCount >= viewModel.pageSize) {
                        ToastUtil.showToast(getString(R.string.stock_max_group_tip))
                    } else {
                        showAddDialog()
                    }
                }
            )
        }
    }

    /** 保存分组顺序并更新该分组 */
    private fun refreshAndSelect(item: GroupStockName) {
        // The current row order is saved before the toggled group's visibility is updated.
        viewModel.saveVisibleGroups(requireContext(), adapter.data as MutableList<GroupStockName>)
        viewModel.updateVisible(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
