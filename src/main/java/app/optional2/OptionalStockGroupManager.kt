/*
 * Keeps watchlist stock groups in local storage and, when the user is logged in, mirrors changes
 * to the server. Each group's stock list is stored through OptionalManager, keyed by the MD5 hex
 * of the group name under the stock storage key. Group metadata comes from stored JSON when logged
 * in, otherwise from OptionalManager's defaults. Methods that touch the server launch in the
 * caller's lifecycleScope, change local data first and call OptionalGroupRepository or syncGroups
 * only after a login check.
 */
package app.optional2

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.optional.StockTopComparator
import app.quote.adapter.OptionalGroupRepository
import app.user.UserHelper
import app.util.MmkvUtils
import com.lorneza.data.Stock
import com.google.gson.reflect.TypeToken
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * 这个类中的函数主要用于处理自选股分组
 */
class OptionalStockGroupManager {

    companion object {

        /**
         * Fixed names returned by getAllGroupNames; they are not read from storage.
         */
        private val allGroupNames: List<String> = listOf("沪深","港股","美股")
        private val overseasGroupNames: List<String> = listOf("港股","美股")

        /**
         * 根据分组名称字符串集获取分组对应的信息集合
         * @param groups 分组名称字符串集
         * @return List<GroupStockName>
         */
        @JvmStatic
        fun getGroupStockNames(groups: List<String>): List<GroupStockName> {
            // The property is recomputed on each read, so it is read once here rather than once
            // per requested name.
            val groupStockNames = groupStockNameList
            // Results keep the input order, and duplicate names give duplicate entries; first
            // throws NoSuchElementException when a name has no stored group.
            return groups.map { groupName -> groupStockNames.first { groupName == it.groupName } }
        }

        /**
         * 删除股票
         */
        @JvmStatic
        fun deleteStock(lifecycleOwner:LifecycleOwner, stock: Stock, groupName: String) {
            lifecycleOwner.lifecycleScope.launch {
                // The returned group ids decide the server call; null or empty ids skip the
                // network request.
                val groupIds = OptionalManager.removeStockFromGroups(stock, groupName)
                if (!groupIds.isNullOrEmpty()) {
                    OptionalGroupRepository().deleteStockFromGroups(groupIds, stock)
                }
            }
        }

        /**
         * 从指定分组中删除股票
         */
        @JvmStatic
        fun removeStockFromGroups(stock: Stock?,  groupNames: List<String>) {
            // A null stock makes the whole call a no-op.
            stock ?: return
            val storeName: String = OptionalManager.getStockStorageKey()
            for (groupName in groupNames){
                // The storage slot is the MD5 hex of the group name, the same derivation used by
                // getStocksInGroup and saveStocksInGroup.
                val md5Name: String = OptionalManager.md5Hex(groupName)
                val stocks: MutableList<Stock> = OptionalManager.readStocks(md5Name, storeName)
                // The marketCode comparison ignores case, and only the first matching entry is
                // removed.
                val index: Int = stocks.indexOfFirst { it.marketCode?.equals(stock.marketCode, true) == true }
                if (index > -1) {
                    stocks.removeAt(index)
                    // The cache and storage are written only for groups that held the stock; other
                    // groups are left untouched.
                    OptionalManager.removeStockFromCache(stock, groupName)
                    OptionalManager.saveStocks(stocks, md5Name, storeName)
                }
            }
        }

        /**
         * 删除指定的分组
         */
        fun deleteGroup(groupName: String, stocks: List<Stock>?) {
            //如果不为空，则说明这个分组中有股票，那么依次删除缓存中的数据
            if (!stocks.isNullOrEmpty()) {
                // Cache entries are cleared for each stock before the stored list is overwritten
                // with an empty one; the group metadata itself stays.
                stocks.forEach {
                    OptionalManager.removeStockFromCache(it, groupName)
                }
            }
            //删除指定分组中的股票
            saveStocksInGroup(groupName, emptyList())
        }

        /**
         * 删除指定的多个股票
         */
        @JvmStatic
        fun deleteStocks(lifecycleOwner: LifecycleOwner, stocks: List<Stock>, groupName: String) {
            lifecycleOwner.lifecycleScope.launch {
                // The local removal finishes before syncGroups runs, and the sync happens only for
                // logged-in users.
                OptionalManager.removeStocksFromGroup(stocks, groupName)
                if (UserHelper.instance.isLogin) {
                    OptionalManager.syncGroups(false)
                }
            }
        }

        /**
         * 指定分组移除多个股票
         */
        @JvmStatic
        fun removeStocksFromGroup(groupName: String, stocks: List<Stock>?) {
            // Null or empty input returns before storage is read, so nothing is written.
            if (stocks.isNullOrEmpty()) {
                return
            }
            // The cast relies on readStocks returning a MutableList.
            val mutableStockList = this.getStocksInGroup(groupName) as MutableList<Stock>
            stocks.forEach { stock ->
                val index = mutableStockList.indexOfFirst { stock.marketCode?.contentEquals(it.marketCode) == true }
                if (index > -1) {
                    mutableStockList.removeAt(index)
                }
            }
            // The whole list is written back even when no entry was removed.
            this.saveStocksInGroup(groupName, mutableStockList)
        }

        /**
         * 获取所有的分组名称字符串集
         */
        @JvmStatic
        fun getGroupNames(): Array<String> {
            // Order and content follow groupStockNameList, so the result depends on the login
            // state.
            return groupStockNameList.map {
                it.groupName
            }.toTypedArray()
        }

        /**
         * 获取指定分组的所有股票
         */
        @JvmStatic
        fun getGroupStocks(groupName: String?): List<Stock> = OptionalManager.getStocksByGroup(groupName)

        /**
         * 获取指定分组的所有股票
         */
        fun getStocksInGroup(groupName: String): List<Stock> {
            // This reads the same key that saveStocksInGroup writes, so the two form a round trip.
            return OptionalManager.readStocks(OptionalManager.md5Hex(groupName), OptionalManager.getStockStorageKey())
        }

        /**
         * Always returns the three fixed names, whatever groups are stored.
         */
        @JvmStatic
        fun getAllGroupNames(): List<String> = allGroupNames

        fun getOverseasGroupNames() = overseasGroupNames

        /**
         * 指定分组是否在 OptionalManager 的分组名称列表中
         */
        @JvmStatic
        fun isOverseasGroup(groupName: String) = OptionalManager.groupNames.contains(groupName)

        /**
         * 对股票中某个分组中的所有股票进行保存
         */
        fun saveStocksInGroup(groupName: String, stocks: List<Stock>?) {
            // A null list is passed on to saveStocks unchanged.
            OptionalManager.saveStocks(stocks, OptionalManager.md5Hex(groupName), OptionalManager.getStockStorageKey())
        }

        /**
         * 设置置顶或者取消置顶
         * @param stock 置顶股票
         * @param groupName 分组名称
         */
        @JvmStatic
        fun setStockTopOrBottom(lifecycleOwner:LifecycleOwner, stock: Stock, groupName: String) {
            // Example: a stored list [A, B, C] and stock C with isTop true gives index 2; C is
            // removed and reinserted at 0, so [C, A, B] is saved. With isTop false, the list is
            // sorted by StockTopComparator instead.
            lifecycleOwner.lifecycleScope.launch {
                //置顶操作
                val stocks: MutableList<Stock> = this@Companion.getStocksInGroup(groupName) as MutableList<Stock>
                //  查询当前分组中是否有当前股票
                val index = stocks.indexOfFirst { it.marketCode?.contentEquals(stock.marketCode) == true }
                if (index > -1) {
                    val topStock: Stock = stocks.get(index)
                    // The stored entry takes the incoming flag, so the saved list reflects the new
                    // top state.
                    topStock.isTop = stock.isTop
                    //说明之前的股票不是置顶的，现在将它置顶
                    if (stock.isTop) {
                        //将股票移动到 0 位置，实现【置顶】
                        stocks.removeAt(index)
                        stocks.add(0, topStock)
                    } else {
                        //说明之前的股票是置顶的，现在将它取消，则需要重新排序
                        Collections.sort(stocks, StockTopComparator())
                    }
                    //保存
                    OptionalManager.saveStocks(stocks, OptionalManager.md5Hex(groupName), OptionalManager.getStockStorageKey())
                }
                // The server call runs even when the stock was not found in the local group.
                if (UserHelper.instance.isLogin) {
                    // first() throws when the group name is missing from the stored group list.
                    val groupId = this@Companion.getGroupStockNames(listOf(groupName)).first().id
                    OptionalGroupRepository().setStockTopAndBottom(groupId, stock)
                }
            }
        }

        /**
         * 保存分组中的股票列表，登录时同步该股票的置顶状态
         */
        @JvmStatic
        fun setStockTopOrBottom(lifecycleOwner: LifecycleOwner,stock: Stock, stocks: List<Stock>, groupName: String) {
            lifecycleOwner. lifecycleScope.launch {
                // The caller's list is saved in the order given; no sorting is done here.
                OptionalManager.saveStocks(stocks, OptionalManager.md5Hex(groupName), OptionalManager.getStockStorageKey())
                if (UserHelper.instance.isLogin) {
                    val groupId = this@Companion.getGroupStockNames(listOf(groupName)).first().id
                    OptionalGroupRepository().setStockTopAndBottom(groupId, stock)
                }
            }
        }

        /**
         * 获取保存的虚拟分组对象，没有保存时返回默认分组
         * @return 所有分组信息的 List
         */
        fun getVirtualGroupStockNames(): MutableList<GroupStockName> {
            // Virtual groups use their own key under the group storage key, separate from the
            // regular group list.
            val json = MmkvUtils.getString3(OptionalManager.getGroupStorageKey(), "optional_group_virtual_key")
            //如果内容不为空，则解析，否则，返回空集合
            val list: MutableList<GroupStockName> = if (TextUtils.isEmpty(json)) mutableListOf() else OptionalManager.gson.fromJson(json, object : TypeToken<List<GroupStockName>>(){}.type)
            // An empty string and an empty stored array both fall back to the defaults; the cast
            // works because the defaults are built as an ArrayList.
            return if (list.isEmpty()) getDefaultGroupStockNames() as MutableList<GroupStockName> else list
        }

        fun getDefaultGroupStockNames(): List<GroupStockName> {
            val groupList: MutableList<GroupStockName> = ArrayList<GroupStockName>()
            groupList.add(GroupStockName("沪深", 0, 1))
            groupList.add(GroupStockName("港股", 0, 1))
            groupList.add(GroupStockName("美股", 0, 1))
            return groupList
        }

        /**
         * The getter has no backing field, so storage is parsed again on every access while logged
         * in.
         */
        private val groupStockNameList: List<GroupStockName>
            /**
             * 获取所有的分组对象
             * @return 所有分组信息的 List<GroupStockName>
             */
            get() = if (UserHelper.instance.isLogin) parseGroupStockNames(OptionalManager.getGroupStorageKey()) else OptionalManager.createDefaultGroups()

        private fun parseGroupStockNames(storeName: String?): List<GroupStockName> {
            val json: String = MmkvUtils.getString3(storeName, "optional_stock_group_key")
            // Missing JSON gives an empty list, so a logged-in user with no stored groups gets no
            // groups at all.
            val list: MutableList<GroupStockName> = if (TextUtils.isEmpty(json)) mutableListOf() else OptionalManager.gson.fromJson(json, object : TypeToken<List<GroupStockName>>() {}.type)
            return list
        }

        fun saveGroupStockNames(groupStockNameList: List<GroupStockName>) {
            val json = OptionalManager.gson.toJson(groupStockNameList, object : TypeToken<List<GroupStockName>>() {}.type)
            // This writes the key that parseGroupStockNames reads, with the same list type token.
            MmkvUtils.putString2(OptionalManager.getGroupStorageKey(), "optional_stock_group_key", json)
        }
    }
}
