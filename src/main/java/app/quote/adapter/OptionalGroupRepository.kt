/*
 * Handles optional-stock group operations. Server calls run inside the base class's request block,
 * using the API from HttpApiFactory and sending the user's token and the product id with each
 * call. Group listing, filtering and order saving are done locally through OptionalManager. The
 * suspend methods must be called from a coroutine and return a Resource wrapping the result.
 */
package app.quote.adapter

import app.base.mvvm.BaseRepository
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.lorneza.data.Stock
import com.google.gson.Gson
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.optional.group.AddOptionGroupBean

class OptionalGroupRepository() : BaseRepository() {

    /**
     * The API instance is fetched once per repository and shared by every remote call below.
     */
    private val api = HttpApiFactory.getNewStockApiV2()

    /**
     * @param optionalName 分组名
     * 从多个分组中删除股票
     */
    suspend fun deleteStockFromGroups(optionalName: List<String>, stock: Stock?): Resource<List<AddOptionGroupBean>> {
        return request {
            // Group names are sent as one comma-joined string, e.g. ["A", "B"] becomes "A,B"; a
            // null stock sends null market, name and code.
            api.deleteStockFromGroups(optionalName.joinToString(","),
                    stock?.market,
                    stock?.name,
                    stock?.code,
                    UserHelper.getInstance().token, DeviceInfo2.getProductId())
        }
    }

    /**
     * @param optionalName 分组名
     * 删除自选股分组
     */
    suspend fun deleteStockGroup(optionalName: String?): Resource<Any> {
        return request {
            // Deletes the group itself by name; a null name is forwarded without checks.
            api.deleteOptionalGroup(optionalName, UserHelper.getInstance().token, DeviceInfo2.getProductId())
        }
    }

    /**
     * 获取可选的股票组
     */
    fun getSelectableGroups(stock: Stock): List<String> {
        // Keeps the groups that contain the stock and are not listed in
        // OptionalManager.groupNames.
        return OptionalManager.getGroupsContaining(stock).filter { !OptionalManager.groupNames.contains(it) }
    }

    /**
     * 获取自选股分组名
     */
    fun getStockGroups(): List<GroupStockName> = OptionalManager.getGroupStockNamesBy(!UserHelper.getInstance().isLogin)

    /**
     * 自选股分组数量
     */
    suspend fun getOptionalGroupCount(): Resource<Int> {
        return request {
            // The count comes from the server, not from the groups held locally.
            api.getOptionalGroupCount(UserHelper.getInstance().token, DeviceInfo2.getProductId())
        }
    }

    /**
     * 批量添加股票到多个分组
     */
    suspend fun importStocksToGroups(allOptionalStocks: List<Stock>, selectableList: List<String>): Resource<Boolean> {
        return request {
            // Stocks are sent as one JSON array built by Gson, and the target groups as a
            // comma-joined string.
            api.importsStocksToGroups(selectableList.joinToString(","), Gson().toJson(allOptionalStocks), UserHelper.getInstance().token, DeviceInfo2.getProductId())
        }
    }

    /**
     * 新建分组
     */
    suspend fun newGroup(groupName: String): Resource<AddOptionGroupBean> {
        return request {
            // Creation is sent to the server only; nothing is added to OptionalManager here.
            api.newOptionalGroup(groupName, UserHelper.getInstance().token, DeviceInfo2.getProductId())
        }
    }

    /**
     * 排序保存
     */
    fun saveGroups(allGroups: List<GroupStockName>) {
        // Persists the list in its given order under the storage key from OptionalManager.
        OptionalManager.saveGroupNames(allGroups, OptionalManager.getGroupStorageKey())
    }

    /**
     *@param optionalName 分组名
     *@param stock 股票对象
     * 自选股置顶、取消置顶
     */
    suspend fun setStockTopAndBottom(optionalName: String?, stock: Stock): Resource<Any> {
        return request {
            // The flag mirrors stock.isTop: true sends "1" and false sends "0".
            val topFlag = if (stock.isTop) "1" else "0"
            api.setStockTopOrBottom(optionalName, topFlag, stock.code, stock.market, UserHelper.getInstance().token, DeviceInfo2.getProductId())
        }
    }

    /**
     * @param optionalName 分组名
     * 更新自选分组显示状态，隐藏or显示
     */
    suspend fun updateGroupVisible(optionalName: String, showHide: Int): Resource<Any> {
        // showHide is forwarded as given; no range check is made here.
        return request { api.updateGroupVisible(optionalName, showHide, UserHelper.getInstance().token, DeviceInfo2.getProductId()) }
    }

    /**
     * @param oldName 原分组名
     * @param newName 新分组名
     * 更新自选股分组名
     */
    suspend fun updateStockGroupName(oldName: String?, newName: String?): Resource<Any> {
        // Both names may be null and are forwarded without checks.
        return request { api.updateStockGroupName(oldName, newName, UserHelper.getInstance().token, DeviceInfo2.getProductId()) }
    }

}
