/*
 * Keeps a lazily cached copy of the user's stock groups from OptionalGroupRepository. Every local
 * edit copies that list, changes it and hands it to saveGroups, which writes it back, rereads the
 * cache and posts a PositionHolder(-1) event. Server calls run inside launchInScope, and
 * handleResource either updates local state and calls the caller's block or shows a toast.
 * getVisibleGroups drops overseas groups when RemoteConfig.isHideHkUsStock is true, and
 * saveVisibleGroups puts those groups back before saving.
 */
package com.soltetec.newstar.module.quote.setting.fragment.group

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.optional2.OptionalStockGroupManager
import app.optional2.OptionalManager as OptionalStockHelper
import app.quote.adapter.OptionalGroupRepository
import app.util.ToastUtil
import app.util2.RemoteConfig
import app.base.arch.handleResource
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import common.PositionHolder
import org.greenrobot.eventbus.EventBus

class OptionalGroupViewModel(): LifecycleViewModel() {

    private val repository by lazy {
        OptionalGroupRepository()
    }
    val pageSize: Int = 20
    val editableLiveData = MutableLiveData(false)
    val groupCountLiveData = MutableLiveData<Int>()
    /**
     * Null means not loaded yet: getGroupNames fills it on first read, and clearGroupCache resets
     * it so the next read goes back to the repository.
     */
    private var cachedGroups: List<GroupStockName>? = null
    fun setEditable(editable: Boolean) {
        this.editableLiveData.value = editable
    }

    private val defaultGroups by lazy {
        OptionalStockGroupManager.getVirtualGroupStockNames()
    }

    fun getGroupNames(): List<GroupStockName> {
        if (cachedGroups == null) {
            cachedGroups = repository.getStockGroups()
        }
        return cachedGroups!!
    }

    fun saveGroups(groups: List<GroupStockName>) {
        repository.saveGroups(groups)
        refreshGroups()
    }

    fun refreshGroups() {
        cachedGroups = repository.getStockGroups()
        // The cache is reread instead of keeping the passed list, so later reads show exactly what
        // the repository stored.
        EventBus.getDefault().post(PositionHolder(-1))
    }

    fun clearGroupCache() {
        cachedGroups = null
    }

    fun getVisibleGroups(context: Context): List<GroupStockName> {
        // When nothing is hidden, the cached list object itself is returned, so callers share it
        // with the cache.
        val groups = getGroupNames() as MutableList<GroupStockName>
        return if (RemoteConfig.isHideHkUsStock(context)) {
            groups.filterNot {
                OptionalStockGroupManager.getOverseasGroupNames().contains(it.groupName)
            } as MutableList<GroupStockName>
        } else {
            groups
        }
    }

    /**
     * Saves the rows getVisibleGroups gave, in their new order. Each group it hid goes back at its
     * old index, so hidden groups are kept rather than dropped from the saved list.
     */
    fun saveVisibleGroups(context: Context, visibleGroups: List<GroupStockName>) {
        val visible = getVisibleGroups(context)
        val groups = visibleGroups.toMutableList()
        // Example: stored [A, H, B] with H hidden and visible rows reordered to [B, A]. H had
        // index 1 and goes in at minOf(1, 2) = 1, giving [B, H, A]. minOf keeps the index in
        // bounds when the edited list is shorter.
        getGroupNames().forEachIndexed { index, group ->
            if (group !in visible) groups.add(minOf(index, groups.size), group)
        }
        saveGroups(groups)
    }

    fun getGroupsWithDefaults(): List<GroupStockName> {
        return ArrayList<GroupStockName>().apply {
            // A blank default entry comes first, followed by the cached groups whose names are not
            // in OptionalManager.groupNames.
            this.add(GroupStockName())
            this.addAll(getGroupNames().filterNot { groupName -> OptionalManager.groupNames.contains(groupName.groupName) })
        }
    }

    fun createGroupStock(name: String?, groupId: String): GroupStockName {
        // A null name becomes an empty string, and the result is marked as checked and as a custom
        // group.
        return GroupStockName(name ?: "", 0, 0).apply {
            isChecked = true
            isCustomGroup = true
            id = groupId
        }
    }

    fun addGroupLocally(groupName: String, id: String) {
        val groups = getGroupNames().toMutableList().apply {
            add(GroupStockName(id, groupName, 0, 1))
        }
        saveGroups(groups)
    }

    fun requestNewGroup(groupName: String, successBlock: (GroupStockName) -> Unit) {
        launchInScope {
            val newGroup = repository.newGroup(groupName)
            newGroup.handleResource {
                onSuccess {
                    // The group is saved locally before successBlock runs, so the callback sees
                    // the updated cache.
                    addGroupLocally(newGroup.data.groupName ?: "", newGroup.data.id)
                    successBlock(createGroupStock(newGroup.data.groupName, newGroup.data.id))
                }
                onFailure {
                    ToastUtil.showToast(newGroup.message)
                }
            }
        }
    }

    fun removeGroupAt(position: Int) {
        val groupNames = getGroupNames().toMutableList()
        // position indexes the full cached list, not the visible one. An out-of-range value throws
        // IndexOutOfBoundsException.
        groupNames.removeAt(position)
        saveGroups(groupNames)
    }

    fun renameGroup(newName: String, id: String) {
        val groups = getGroupNames().toMutableList()
        val group = groups.find { it.id == id }
        group?.let {
            // Stock membership is looked up by group name, so the stocks under the old name are
            // deleted there and saved again under the new name.
            val oldName = it.groupName
            it.groupName = newName
            val stocks = OptionalManager.getStocksByGroup(oldName)
            OptionalStockGroupManager.deleteGroup(oldName, stocks)
            OptionalStockGroupManager.saveStocksInGroup(newName, stocks)
        }
        // This runs even when no group has the id, and then it rewrites the unchanged list.
        saveGroups(groups)
    }

    fun deleteStockFromGroups(originGroups: List<String>, selectedGroups: List<String>, stock: Stock?) {
        launchInScope {
            // Groups that were ticked before but are not ticked now. Example: origin [A, B, C] and
            // selected [B] give [A, C].
            val deleteGroups = originGroups.filterNot { selectedGroups.contains(it) }
            if (deleteGroups.isNotEmpty()) {
                OptionalStockGroupManager.removeStockFromGroups(stock, deleteGroups)
                // first throws NoSuchElementException if a name is not in the cached groups.
                val groupOids = deleteGroups.map { groupName ->
                    getGroupNames().first { it.groupName == groupName }.id
                }
                repository.deleteStockFromGroups(groupOids, stock)
            }
        }
    }

    fun addStocksToGroupNames(
        stocks: List<Stock>,
        groupNames: List<GroupStockName>,
        block: () -> Unit
    ) {
        // The id of the last cached group is added to the server request, but the local update on
        // success gets only groupNames. last() throws on an empty cache.
        val groupIds = (groupNames.map { it.id } as MutableList<String>).apply {
            add(getGroupNames().last().id)
        }
        launchInScope {
            repository.importStocksToGroups(stocks, groupIds).handleResource {
                onSuccess {
                    OptionalManager.addStocksToGroups(stocks, groupNames)
                    ToastUtil.showToast("成功导入股票")
                    block()
                }
                onFailure {
                    ToastUtil.showToast("导入失败，请稍后重试")
                }
            }
        }
    }

    fun addStockToGroups(stock: Stock, groupNames: List<String>) {
        // The stock is added as a copy with isTop cleared, so the caller's instance is not
        // changed.
        val quotationStock = Stock().apply {
            copy(stock)
            isTop = false
        }
        groupNames.forEach { groupName ->
            OptionalManager.addStockToGroupIfAbsent(quotationStock, groupName)
        }
        ToastUtil.showToast("操作成功")
        OptionalStockHelper.addOptionalStock(quotationStock, ArrayList(groupNames))
    }

    fun updateVisible(groupStockName: GroupStockName) {
        launchInScope {
            // Sends the group's name and isDisPlay flag. The result is not examined.
            repository.updateGroupVisible(groupStockName.groupName, groupStockName.isDisPlay)
        }
    }

    fun getGroupsOfStock(stock: Stock): List<String> {
        return repository.getSelectableGroups(stock)
    }

    fun getGroupCount(block: (Int) -> Unit, failBlock: (() -> Unit)?) {
        launchInScope {
            val groupCount = repository.getOptionalGroupCount()
            groupCount.handleResource {
                onSuccess {
                    // The callback runs before groupCountLiveData changes, so observers get the
                    // count after block returns.
                    block(groupCount.data)
                    groupCountLiveData.value = groupCount.data
                }
                onFailure {
                    failBlock?.invoke()
                }
            }
        }
    }

    fun deleteStockGroup(groupStockName: GroupStockName, position: Int, successBlock: () -> Unit) {
        launchInScope {
            val stocks = OptionalStockGroupManager.getStocksInGroup(groupStockName.groupName)
            OptionalStockGroupManager.deleteGroup(groupStockName.groupName, stocks)

            // The local group and its stocks are removed and successBlock runs before the server
            // delete is sent. If the id is not cached, indexOfFirst gives -1 and removeAt throws.
            removeGroupAt(getGroupNames().indexOfFirst { it.id == groupStockName.id })
            successBlock()
            repository.deleteStockGroup(groupStockName.id)
        }
    }

    fun updateGroupName(id: String?, groupName: String, block: (GroupStockName) -> Unit) {
        launchInScope {
            val resource = repository.updateStockGroupName(id, groupName)
            resource.handleResource {
                onSuccess {
                    // A null id is passed as an empty string, so renameGroup only finds a group
                    // whose id is empty, yet it still saves the list.
                    renameGroup(groupName, id ?: "")
                    block(GroupStockName(groupName, 0, 1))
                }
                onFailure {
                    ToastUtil.showToast(resource.message)
                }
            }
        }
    }
}
