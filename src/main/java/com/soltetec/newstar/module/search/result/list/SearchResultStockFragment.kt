/*
 * Lists stock search results with the query highlighted in name and symbol and an add-to-watchlist
 * control on each row. Tapping that control on a stock not yet in OptionalManager adds it, unless
 * the limit is reached, then refreshes the list and sends an analytics event; on a stock already
 * added it behaves like a row tap. A row tap records search history and opens the stock detail
 * with the whole result list and a source string that showSearchResult sets from the parent
 * fragment. The fragment registers with EventBus in onViewCreated, and updateStockOptionalEvent
 * rebinds only the add state of rows whose code matches the event text.
 */
package com.soltetec.newstar.module.search.result.list

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.search.SearchCategory
import com.soltetec.newstar.module.search.home.SearchHomeFragment
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.quote.openStockDetailOrDefault
import app.optional.OptionalTextHolder
import app.search.trackSearchResultClick
import app.util.ToastUtil
import app.util2.SearchHistory
import app.util2.StockUtils
import app.util2.labelIconForStock
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so SearchResultNORDEBEXFragment can reuse its click handling and history tracking.
 */
open class SearchResultStockFragment : BaseSearchResultListFragment<Stock>() {
    /**
     * Kept so the EventBus handler can refresh rows; replaced each time onCreateAdapter runs.
     */
    private var mBaseAdapter: BaseQuickAdapter<Stock, BaseViewHolder>? = null
    /**
     * Marker passed to notifyItemChanged so convertPayloads rebinds only the add state instead of
     * the whole row.
     */
    val PAYLOAD_ADD_OPTIONAL = "payload_optional"

    /**
     * 来源(搜索记录或者是搜索结果)
     */
    private var source = ""

    /**
     * Sends one NativeAppClick event per successful add, carrying the stock's type, market
     * category, name and code.
     */
    private fun trackClick(stock: Stock) {
        //点击统计
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("add_optional")
            .withParam("select_source", "search_page")
            .withParam("source", "searchpage")
            .withParam("type", StockUtils.getStockType(stock))
            .withParam("market", StockUtils.getCategory(stock))
            .withParam("title", stock.name)
            .withParam("code", stock.getCode())
            .track()
    }

    override fun onCreateAdapter(): BaseQuickAdapter<Stock, BaseViewHolder> {
        mBaseAdapter = object :
            BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.search_result_stock_item) {
            override fun convert(helper: BaseViewHolder, item: Stock) {
                //股票名字。高亮关键词
                if (!TextUtils.isEmpty(item.name)) {
                    val stockName: String = item.name.replace(
                        searchingWord,
                        "<font color=#3D7DFF>${searchingWord}</font>"
                    )
                    helper.getView<TextView>(R.id.tv_stock_name)
                        .setText(Html.fromHtml(stockName))
                } else {
                    helper.getView<TextView>(R.id.tv_stock_name).text = ""
                }
                //股票代码。高亮关键词
                if (!TextUtils.isEmpty(item.symbol)) {
                    val stockSymbol: String = item.symbol.replace(
                        searchingWord, "<font color=#3D7DFF>${searchingWord}</font>"
                    )
                    helper.getView<TextView>(R.id.tv_stock_code).text = Html.fromHtml(stockSymbol)
                } else {
                    helper.getView<TextView>(R.id.tv_stock_code).text = ""
                }
                //显示股票图标
                helper.getView<ImageView>(R.id.iv).setImageResource(labelIconForStock(item))
                //显示“添加、已添加”
                helper.setGone(com.igexin.hwp.R.id.divider, false)
                // Membership is read from OptionalManager on every bind, so a full
                // notifyDataSetChanged also refreshes the add state.
                bindSelectState(helper, item)
                helper.setGone(R.id.tv_state, false)
                // Both state views are child-click targets handled by the listener set in apply
                // below.
                helper.addOnClickListener(R.id.tv_state)
                helper.addOnClickListener(R.id.iv_state)
            }

            override fun convertPayloads(helper: BaseViewHolder, item: Stock?, payloads: MutableList<Any>) {
                // An empty payload list is passed to the base implementation unchanged; only the
                // add-state payload is handled here.
                if (payloads.isEmpty()) {
                    super.convertPayloads(helper, item, payloads)
                    return
                }

                // Only the first payload is checked; any other payload leaves the row as it is.
                if (payloads?.get(0) == PAYLOAD_ADD_OPTIONAL) {
                    bindSelectState(helper, item!!)
                }
            }

            fun bindSelectState(holder: BaseViewHolder, item: Stock) {
                // tv_state's selected flag and iv_state's icon both follow watchlist membership.
                val isSelected = OptionalManager.isOptional(item)
                holder.getView<TextView>(R.id.tv_state).isSelected = isSelected
                holder.setImageResource(
                    R.id.iv_state,
                    if (isSelected) R.mipmap.ic_search_stock_added else R.mipmap.ic_search_stock_add
                )
            }
        }.apply {
            setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    when (view!!.id) {
                        R.id.tv_state, R.id.iv_state -> {
                            val stock: Stock = adapter!!.getItem(position) as Stock
                            //变为自选
                            if (!OptionalManager.isOptional(stock)) {
                                // When no more stocks can be added, a failure toast is shown and
                                // nothing is added or tracked.
                                if (!OptionalManager.canAddMoreStocks()) {
                                    ToastUtil.showToast(resources.getString(R.string.add_stock_failed))
                                    return
                                }
                                OptionalManager.addStock(requireContext(), stock)
                                ToastUtil.showToast(resources.getString(R.string.text_added))
                                // Rebinds every row, so the add icon switches to the added icon
                                // through convert.
                                adapter.notifyDataSetChanged()
                                trackClick(stock)
                            } else {
                                // An already added stock opens its detail page just like a row
                                // tap.
                                onItemClick(adapter, view, position)
                            }
                        }
                    }
                }

            })
        }

        return mBaseAdapter!!
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val stock = adapter!!.getItem(position) as Stock
        activity?.let {
            SearchHistory.addHistory(it, stock)
            trackSearchResultClick(stock.name, "股票")
            // The whole current result list is passed with the tapped stock, and source tells
            // whether the list came from history or from a search.
            openStockDetailOrDefault(
                stock = stock,
                stocks = listAdapter?.data as List<Stock>,
                context = it,
                source = source
            )
        }
    }

    override fun onSearchType(): SearchCategory {
        return SearchCategory.STOCK
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
    }

    /**
     * 设置临时变量，用来传递是来源搜索记录还是搜索结果
     */
    override fun showSearchResult(newData: List<*>?) {
        // Under SearchHomeFragment at most 10 results are shown: 25 results become the first 10,
        // while 8 pass through unchanged; other parents get the full list.
        if (parentFragment is SearchHomeFragment && newData!!.size > 10) {
            super.showSearchResult(ArrayList(newData.subList(0, 10)))
        } else {
            super.showSearchResult(newData)
        }
        // source is set after the data is shown and is read on the next row tap: search_jilu under
        // SearchHomeFragment, search_jieguo otherwise.
        source = if (parentFragment is SearchHomeFragment) {
            "search_jilu"
        } else {
            "search_jieguo"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so the adapter is updated on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateStockOptionalEvent(event: OptionalTextHolder) {
        // Events with empty text are ignored.
        if (TextUtils.isEmpty(event.text)) {
            return
        }
        mBaseAdapter?.data?.let {
            val listData = it
            if (listData.isNotEmpty()) {
                var index = 0
                for (stock in listData) {
                    // Every row whose code equals the event text is refreshed with the payload, so
                    // duplicate codes each get rebound; no match means no refresh.
                    if (event.text == stock.code) {
                        mBaseAdapter?.notifyItemChanged(index, PAYLOAD_ADD_OPTIONAL)
                    }
                    index++
                }
            }
        }
    }
}
