/*
 * Shows two ranked stock lists, one for US stocks and one for A-shares, on a single screen, each
 * in a non-scrolling RecyclerView fed by its own adapter. onViewCreated builds both lists and then
 * shows a progress state. The presenter from createPresenter is given this fragment and can push
 * rows in through updateUsStocks and updateCnStocks, and swap the progress state for the content
 * through hideLoading. Tapping a row records a click event and opens the quote detail screen for
 * that stock.
 */
package com.soltetec.newstar.module.quote.quote.choicelist.daystock

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.arch.BaseRxPresenter as MvpPresenter
import com.nortevio.mvp.framework.model.LiveHallModel
import com.lorneza.ColorUtils
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.widget.BaseListAdapter
import com.soltetec.newstar.support.widget.CommonViewHolder
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.fragment_day_op.*

/**
 * 每日优股
 */

class DayOpStockFragment : NBLazyFragment() {


    // Starting backing lists handed to the adapters. Both are empty, so each list shows no rows
    // until an update call arrives.
    private val usStocks = ArrayList<Stock>()
    private val cnStocks = ArrayList<Stock>()

    // Null until onViewCreated runs its init method. An update that arrives earlier is dropped by
    // the safe call.
    private var usAdapter: BaseListAdapter<Stock>? = null
    private var cnAdapter: BaseListAdapter<Stock>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_day_op, container, false)
    }

    // Both adapters are created before the progress state is shown. Any update that follows then
    // finds an adapter to fill.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUsList()
        initCnList()
        day_pc.showProgress()
    }

    override fun createPresenter(): MvpPresenter<*, *> {
        return buildPresenter()
    }

    fun hideLoading() {
        day_pc.showContent()
    }

    // Builds the presenter with a new LiveHallModel and this fragment as its view.
    fun buildPresenter(): DayOpStockPresenter {
        return DayOpStockPresenter(LiveHallModel(), this)
    }

    // An empty list returns early, so rows already shown stay on screen.
    fun updateUsStocks(stocks: MutableList<out Stock>) {
        if (stocks.isEmpty()) {
            return
        }
        usAdapter?.let {

            it.setNewData(stocks)
        }
    }

    // Same empty-list rule as updateUsStocks, applied to the A-share adapter.
    fun updateCnStocks(stocks: MutableList<out Stock>) {
        if (stocks.isEmpty()) {
            return
        }

        cnAdapter?.setNewData(stocks)
    }


    // Each call needs an attached activity, because activity!! throws when the fragment is
    // detached.
    private fun initCnList() {
        //禁止滚动
        val layoutManager = object : LinearLayoutManager(activity!!){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // This layout manager cannot scroll vertically, so the list does not scroll by itself.
        day_op_cn_rv.layoutManager = layoutManager
        // The row layout is shared with the US list. Only the market tag differs between the two
        // lists.
        cnAdapter = object : BaseListAdapter<Stock>(activity!!, R.layout.item_day_op_stock_rv, cnStocks) {

            override fun convert(holder: CommonViewHolder, item: Stock, position: Int) {

                //设置标签
                val dayTag = holder.getView<ImageView>(R.id.day_iv_tag)
                // Only the first three rows get a rank image; rows from the fourth on have it
                // cleared.
                when (position) {
                    0 -> dayTag.setImageResource(R.mipmap.invalid_name0)
                    1 -> dayTag.setImageResource(R.mipmap.invalid_name1)
                    2 -> dayTag.setImageResource(R.mipmap.invalid_name2)
                    else -> dayTag.setImageDrawable(null)
                }

                holder.getView<TextView>(com.nortevio.silver.R.id.stock_name).text = item.name

                //标签
                val iv_tag = holder.getView<ImageView>(com.nortevio.silver.R.id.iv_tag)
                // SZ and SH each have a tag image. A market with any other value sets no image.
                if (item.market == "SZ") {
                    iv_tag.setImageResource(R.mipmap.ggt_item_label_sz)
                } else if (item.market == "SH") {
                    iv_tag.setImageResource(R.mipmap.ggt_item_label_sh)
                }

                //分数
                val score = holder.getView<TextView>(R.id.tv_day_op_invest)
                // The score is scaled by 100 and shown with no decimals, so a score of 0.87
                // shows as 87. It is written on every bind.
                score.text = ColorUtils.formatNumber(item.score*100,false,0)

                //最后一个分割线隐藏
                if (position == cnAdapter?.itemCount?.minus(1)) {
                    // The last row hides its divider but keeps its space (INVISIBLE, not GONE). If
                    // cnAdapter were null the comparison would be false and the divider would stay
                    // visible.
                    holder.getView<View>(com.nortevio.silver.R.id.v_bottom_cut_line).visibility = View.INVISIBLE
                } else {
                    holder.getView<View>(com.nortevio.silver.R.id.v_bottom_cut_line).visibility = View.VISIBLE
                }

                holder.getView<TextView>(com.nortevio.silver.R.id.tv_stock_id).let {

                    // A null symbol leaves the code text unchanged.
                    if (item.symbol != null) {
                        it.text = item.symbol
                    }
                }


                // The rise or fall color for the stock is mapped through the theme. Only the
                // change-percent text uses it.
                val color = getThemeColor(ColorUtils.getStockColor(NBApplication.getInstance(), item))

                // A missing quote shows as 0.0. Prices are formatted with 3 decimals.
                holder.getView<TextView>(R.id.tv_day_op_last_price).text = ColorUtils.formatNumber(item.dynaQuotation?.lastPrice
                        ?: 0.0, false, 3)
                holder.getView<TextView>(R.id.tv_day_op_price_change).let {
                    it.text = ColorUtils.formatChangePercent(item)
                    it.setTextColor(color)
                }
            }
        }

        day_op_cn_rv.adapter = cnAdapter

        // Long presses return false, so they are not consumed.
        cnAdapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener<Stock> {
            override fun onItemLongClick(parent: ViewGroup?, view: View, item: Stock, position: Int): Boolean {
                return false
            }

            override fun onItemClick(parent: ViewGroup?, view: View, item: Stock, position: Int) {
                //埋点
                sendStockClickEvent("A股", item.code)
                // The click is tracked before the detail screen opens. Both steps use activity!!.
                activity!!.startActivity(QuotationDetailActivity.buildIntent(activity!!, item))
            }
        })
    }

    // Builds the US list the same way as the A-share list, except that every row gets the US tag.
    private fun initUsList() {

        //禁止滚动
        val layoutManager = object : LinearLayoutManager(activity!!){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        day_op_us_rv.layoutManager = layoutManager
        usAdapter = object : BaseListAdapter<Stock>(activity!!, R.layout.item_day_op_stock_rv, usStocks) {

            override fun convert(holder: CommonViewHolder, item: Stock, position: Int) {

                //设置标签
                val dayTag = holder.getView<ImageView>(R.id.day_iv_tag)
                when (position) {
                    0 -> dayTag.setImageResource(R.mipmap.invalid_name0)
                    1 -> dayTag.setImageResource(R.mipmap.invalid_name1)
                    2 -> dayTag.setImageResource(R.mipmap.invalid_name2)
                    else -> dayTag.setImageDrawable(null)
                }

                //最后一个分割线隐藏
                if (position == usAdapter?.itemCount?.minus(1)) {
                    // The divider rule is the same as in the A-share list: for example, with 5
                    // rows only position 4 hides its divider.
                    holder.getView<View>(com.nortevio.silver.R.id.v_bottom_cut_line).visibility = View.INVISIBLE
                } else {
                    holder.getView<View>(com.nortevio.silver.R.id.v_bottom_cut_line).visibility = View.VISIBLE
                }


                holder.getView<TextView>(com.nortevio.silver.R.id.stock_name).text = item.name

                //标签
                holder.getView<ImageView>(com.nortevio.silver.R.id.iv_tag).setImageResource(R.mipmap.ggt_item_label_us)


                // A null symbol leaves the previous text in the view.
                holder.getView<TextView>(com.nortevio.silver.R.id.tv_stock_id).let { view ->
                    if (item.symbol != null) {
                        view.text = item.symbol
                    }
                }

                //分数
                val score = holder.getView<TextView>(R.id.tv_day_op_invest)
                // The score is scaled by 100 and shown with no decimals, so 0.87 shows as 87.
                // It is written on every bind.
                score.text = ColorUtils.formatNumber(item.score * 100, false, 0)

                // The color comes from the stock's quote data, so the same stock can color
                // differently as its price moves.
                val color = getThemeColor(ColorUtils.getStockColor(NBApplication.getInstance(), item))

                holder.getView<TextView>(R.id.tv_day_op_last_price).text = ColorUtils.formatNumber(item.dynaQuotation?.lastPrice
                        ?: 0.0, false, 3)
                holder.getView<TextView>(R.id.tv_day_op_price_change).let {
                    it.text = ColorUtils.formatChangePercent(item)
                    it.setTextColor(color)
                }
            }
        }

        day_op_us_rv.adapter = usAdapter


        usAdapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener<Stock> {
            override fun onItemLongClick(parent: ViewGroup?, view: View, item: Stock, position: Int): Boolean {
                return false
            }

            // Records the event with the US label, then opens the detail screen for the tapped
            // stock.
            override fun onItemClick(parent: ViewGroup?, view: View, item: Stock, position: Int) {
                //埋点
                sendStockClickEvent("美股", item.code)
                activity!!.startActivity(QuotationDetailActivity.buildIntent(activity!!, item))
            }
        })
    }

    // Sends a NativeAppClick event with a fixed title. The stock code goes in the symbol parameter
    // and the market label goes in the element content.
    private fun sendStockClickEvent(stockType: String, itemId: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("每日优股")
                .withParam("symbol", itemId)
                .withElementContent(stockType).track()
    }


    // Only calls the parent. Adapters and lists are kept in fields past this point.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
