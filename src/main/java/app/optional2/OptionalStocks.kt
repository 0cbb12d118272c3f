/*
 * Keeps the user's stock watch list in key-value storage as one Gson JSON list per group, stored
 * under the md5Hex of the group name inside the key from getStockStorageKey. loadStocks reads
 * those lists, and the add paths write them back. addStock and addStocks both check the default
 * group first: they skip stocks whose marketCode is already there (ignoring case), drop stocks
 * with invalid names and enforce a 300-stock cap. They then copy the new stocks into every group
 * returned by getGroupNamesForStock. After a change they post OptionalTextHolder and
 * OptionalPlaceholder on EventBus, show a toast and call completeNewcomerTask.
 */
package app.optional2

import android.content.Context
import android.text.TextUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.market.index.StockMapper
import app.optional.OptionalPlaceholder
import app.optional.OptionalTextHolder
import app.optional.StockTopComparator
import app.user.UserHelper
import app.util.MmkvUtils
import app.util.ToastUtil
import app.util2.StockUtils
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import java.util.NoSuchElementException

object OptionalStocks {

  /**
   * Index 0 is the default group name that isInDefaultGroup and addStock compare against.
   */
  @JvmField
  val groupNames = listOf("全部", "港股", "美股", "沪深", "黄金")

  /**
   * Reads the list stored for a market type, hashing the type's label the same way group names are
   * hashed.
   */
  @JvmStatic
  fun getStocksByType(stockDataType: OptionalManager.MarketType): MutableList<Stock> {
    val groupName = OptionalManager.md5Hex(stockDataType.label)
    val storageKey = OptionalManager.getStockStorageKey()
    return loadStocks(groupName, storageKey)
  }

  @JvmStatic
  fun loadStocks(groupName: String, storageKey: String): MutableList<Stock> {
    val json = MmkvUtils.getString3(storageKey, groupName)
    // A missing or empty entry gives a new empty mutable list instead of null, so callers can add
    // to the result straight away.
    return if (TextUtils.isEmpty(json)) {
      mutableListOf()
    } else Gson().fromJson(json, object : TypeToken<List<Stock>>() {
    }.type)
  }

  @JvmStatic
  fun isInDefaultGroup(stock: Stock): Boolean {
    // Only the stored list of the group named groupNames[0] is searched.
    val groupNames = OptionalManager.getGroupNamesForStock(stock)
    for (it in groupNames) {
      val defaultGroupNames = getGroupNames()
      if (defaultGroupNames[0] == it) {
        val groupName = OptionalManager.md5Hex(it)
        val storageKey = OptionalManager.getStockStorageKey()
        val stocks = loadStocks(groupName, storageKey)
        listOf(stock).map {
          StockMapper.applyPlateInfo(it)
        }
        val index = stocks.indexOfFirst {
          stock.marketCode.equals(it.marketCode, ignoreCase = true)
        }
        return index != -1
      }
    }
    // Reached when none of the stock's group names equals groupNames[0], including when the list
    // of names is empty.
    throw NoSuchElementException("Collection contains no element matching the predicate.")
  }

  @JvmStatic
  fun addStock(context: Context, stock: Stock) {
    val groupNames = OptionalManager.getGroupNamesForStock(stock)
    for (item in groupNames) {
      val defaultGroup = getGroupNames()[0]
      if (defaultGroup == item) {
        val groupName = OptionalManager.md5Hex(item)
        val storageKey = OptionalManager.getStockStorageKey()
        val stocks = loadStocks(groupName, storageKey)
        // A default group that already holds 300 stocks rejects the add with a failure toast
        // before the stock is changed.
        if (stocks.size >= 300) {
          ToastUtil.showToast(
            NBApplication.getInstance().getString(R.string.add_stock_failed)
          )
          return
        }
        // When a quotation is attached, its last price is kept as optionalPrice.
        stock.dynaQuotation?.let {
          stock.optionalPrice = it.lastPrice
        }
        // A createTime of 0 means unset; an existing time is kept.
        if (stock.createTime == 0L) {
          stock.createTime = System.currentTimeMillis()
        }
        listOf(stock).map {
          StockMapper.applyPlateInfo(it)
        }
        val index = stocks.indexOfFirst {
          stock.marketCode.equals(it.marketCode, ignoreCase = true)
        }
        // A stock already present gets the same "added" toast and nothing is written.
        if (index != -1) {
          ToastUtil.showToast(
            NBApplication.getInstance().getString(R.string.text_added)
          )
          return
        }
        // Each of name, market, symbol and exchange must be non-empty and must not be the text
        // null in any letter case.
        if (isInvalidName(stock.name) || isInvalidName(stock.market)
          || isInvalidName(stock.symbol) || isInvalidName(stock.exchange)
        ) {
          ToastUtil.showToast(
            NBApplication.getInstance().resources.getString(R.string.text_added_error)
          )
          return
        }
        // isTop is cleared, so a pinned flag on the caller's object is not stored.
        stock.isTop = false
        addToGroups(stock)
        EventBus.getDefault().post(OptionalTextHolder())
        ToastUtil.showToast(
          NBApplication.getInstance().getString(R.string.text_added)
        )
        OptionalManager.completeNewcomerTask(context, stock)
        EventBus.getDefault().post(OptionalPlaceholder())
        return
      }
    }
    throw NoSuchElementException("Collection contains no element matching the predicate.")
  }


  /**
   * Replaces the whole group entry; StockListType gives Gson the generic List<Stock> type.
   */
  fun saveStocks(stocks: List<Stock>, groupName: String, storageKey: String) {
    val json = Gson().toJson(stocks, StockListType().type)
    MmkvUtils.putString2(storageKey, groupName, json)
  }

  /**
   * An empty group key is ignored. The stock goes in at the head, then StockTopComparator re-sorts
   * the list. Duplicates are not checked here.
   */
  fun addStockToGroup(stock: Stock, groupName: String, storageKey: String) {
    if (TextUtils.isEmpty(groupName)) return
    val stocks = loadStocks(groupName, storageKey)
    stocks.add(0, stock)
    Collections.sort(stocks, StockTopComparator())
    saveStocks(stocks, groupName, storageKey)
  }

  fun addToGroups(stock: Stock) {
    val groupNames = OptionalManager.getGroupNamesForStock(stock)
    for (it in groupNames) {
      // Trims leading and trailing characters up to space before hashing, while the other paths
      // hash the name as it is.
      val groupName = OptionalManager.md5Hex(it.trim { ch -> ch <= ' ' })
      val storageKey = OptionalManager.getStockStorageKey()
      addStockToGroup(stock, groupName, storageKey)
    }

    // The remote call runs only for a logged-in user, after the local writes.
    if (UserHelper.getInstance().isLogin) {
      app.optional2.OptionalManager.addOptionalStock(stock, groupNames)
    }
  }

  /**
   * For example null, "" and "NULL" are invalid, while "N" is valid.
   */
  fun isInvalidName(value: String?) =
    TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)

  fun getGroupNames(): List<String> {
    return groupNames
  }

  fun addStocks(context: Context, stocks: List<Stock>) {
    // The default group comes from OptionalManager.getDefaultGroupNames()[0], not from this
    // object's groupNames.
    val defaultGroup = OptionalManager.getDefaultGroupNames()[0]
    val groupName = OptionalManager.md5Hex(defaultGroup)
    val storageKey = OptionalManager.getStockStorageKey()
    val old = loadStocks(groupName, storageKey)
    val newStocks = mutableListOf<Stock>()
    for (it in stocks) {
      // Only stocks with a market but no exchange are filled in: SH stocks get SHA and SZ stocks
      // get SZA. Price and createTime are also set only in this branch.
      if (!TextUtils.isEmpty(it.market) && TextUtils.isEmpty(it.exchange)) {
        if (StockUtils.isShStock(it)) {
          it.exchange = "SHA"
        }
        if (StockUtils.isSzStock(it)) {
          it.exchange = "SZA"
        }
        it.dynaQuotation?.let { quotation ->
          it.optionalPrice = quotation.lastPrice
        }
        if (it.createTime == 0L) {
          it.createTime = System.currentTimeMillis()
        }
      }
      // Duplicates are checked against stored stocks only, so two input entries with the same
      // marketCode both pass.
      val index = old.indexOfFirst { oldStock ->
        oldStock.marketCode.equals(it.marketCode, ignoreCase = true)
      }
      if (index == -1) {
        newStocks.add(it)
      }
    }

    // 过滤无效的证券名称
    val filtered = mutableListOf<Stock>()
    newStocks.forEach {
      if (isInvalidName(it.name) || isInvalidName(it.market)
        || isInvalidName(it.symbol) || isInvalidName(it.exchange)
      ) {
      } else {
        filtered.add(it)
      }
    }

    // The list holds the values returned by applyPlateInfo.
    val newStockList = filtered.map {
      it.isTop = false
      StockMapper.applyPlateInfo(it)
    } as MutableList<Stock>

    // For example, 295 stored plus 10 new gives size 305, so only the first 5 new stocks are
    // added. With 290 stored, all 10 fit.
    val maxCount = 300
    val size = old.size + newStockList.size
    val stocksToAdd =
      if (size > maxCount) newStockList.take(maxCount - old.size).toMutableList() else newStockList
    old.addAll(stocksToAdd)

    // The default group is written once, as old plus the additions, before the per-group loop.
    OptionalManager.saveStocks(
      old,
      OptionalManager.md5Hex(defaultGroup),
      OptionalManager.getStockStorageKey()
    )

    // Each added stock is also appended to its other groups at the end, with no re-sort, unlike
    // addStockToGroup.
    stocksToAdd.forEach { mStock ->
      val list = OptionalManager.getGroupNamesForStock(mStock)
      //添加到自定义分组（不为默认分组）
      val perfectList = ArrayList<String>()
      list.forEach { name ->
        if (OptionalManager.groupNames[0] != name) {//跳过【默认】分组，前面已添加到【默认】分组
          perfectList.add(name)
        }
      }

      perfectList.forEach {
        val storage = OptionalManager.md5Hex(it)
        val key = OptionalManager.getStockStorageKey()
        val groupStocks = loadStocks(storage, key)
        groupStocks.add(mStock)
        OptionalManager.saveStocks(groupStocks, storage, key)
      }
    }

    // Logged-in users get a groups sync instead of the per-stock call that addToGroups makes.
    if (UserHelper.getInstance().isLogin) {
      OptionalManager.syncGroups(false)
    }
    EventBus.getDefault().post(OptionalTextHolder())
    // size is counted before trimming, so with 305 the failure text shows even though 5 stocks
    // were stored.
    val toastText = NBApplication.getInstance().getString(
      if (size > 300) R.string.add_stock_failed
      else R.string.text_added
    )
    ToastUtil.showToast(toastText)

    stocksToAdd.forEach {
      OptionalManager.completeNewcomerTask(context, it)
    }
    EventBus.getDefault().post(OptionalPlaceholder())

    // One analytics event is sent per stored stock, with source optional_rgtj.
    stocksToAdd.forEach {
      SensorsBaseEvent.onEvent(
        "add_optional",
        "source",
        "optional_rgtj",
        "type",
        StockUtils.getStockType(it),
        "market",
        StockUtils.getCategory(it),
        "title",
        it.name,
        "code",
        it.code
      )
    }
  }
}
