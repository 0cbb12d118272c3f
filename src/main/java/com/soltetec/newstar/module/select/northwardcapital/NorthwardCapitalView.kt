/*
 * A rounded card that lists north-capital entries in a RecyclerView under a title bar, with a
 * dismissable fun card below. bindData must run first for the clicks to carry the caller's source,
 * because it stores the source that both the title click and the item click handler read later. It
 * also pushes the latest trading day into both the title and the dismiss layout, and hands the
 * entry list to the adapter. setNeedShowUpdateTime only changes a flag that bindData reads, so it
 * takes effect on the next bindData call.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import chart3.ChartSelection
import com.lorneza.data.Stock
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.NorthwardCapitalViewBinding
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthCapitalData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthCapitalInfo
import com.sina.ggt.sensorsdata.trackNorthCapitalMore
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setVisible
import app.quote.openStockDetailOrDefault
import app.util.DateFormatter
import app.util.DrawableFactory
import app.viewbinding.ViewGroupViewBindingDelegate

class NorthwardCapitalView(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val viewBinding by ViewGroupViewBindingDelegate(NorthwardCapitalViewBinding::class.java)
    private val mAdapter by lazy {
        NorthwardCapitalAdapter().apply {
            // Builds a Stock for every adapter item, not just the clicked one, so the detail
            // screen receives the whole list along with the chosen entry; the size check ignores
            // stale positions beyond the current data.
            setOnItemChildClickListener { adapter, view, position ->
                val data = adapter.data
                if (data.size > position) {
                    val stocks = data.map {
                        // Every item must be a NorthCapitalInfo, otherwise this cast throws
                        // ClassCastException.
                        val info = it as NorthCapitalInfo
                        Stock().apply {
                            name = info.secuAbbr
                            symbol = info.secuCode
                            market = info.market
                        }
                    }
                    // source is still null here if bindData has not been called yet.
                    openStockDetailOrDefault(stocks[position], stocks, context, source)
                }
            }
        }
    }
    /**
     * Written only by bindData; read by both click handlers.
     */
    private var source: String? = null
    /**
     * Defaults to true and is applied only inside bindData.
     */
    private var showUpdateTime = true

    init {
        setupViews()
    }

    private fun setupViews() {
        viewBinding.llContainer.background = DrawableFactory.createRoundedDrawable(context, 8, R.color.color_F6F8FE)
        viewBinding.titleView.setDebouncedClick {
            trackNorthCapitalMore()
            // Only the source "home_beishang" maps to "main_information"; any other value,
            // including null, maps to "xg_beishang_more".
            NorthwardCapitalActivity.start(
                context, if (source == "home_beishang") {
                    "main_information"
                } else {
                    "xg_beishang_more"
                }
            )
        }
        // The adapter is bound to the scroll view before it is attached to the RecyclerView.
        mAdapter.bindScrollView(viewBinding.scrollView)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@NorthwardCapitalView.context)
            adapter = this@NorthwardCapitalView.mAdapter
        }
    }

    fun release() {
        ChartSelection.getInstance().release()
    }

    fun clearAdapter() {
        mAdapter.postScrollOffset()
    }

    fun bindData(data: NorthCapitalData?, source: String) {
        this.source = source
        // orZero turns a null data object or a null trading day into 0, so both formatters still
        // run when data is null.
        viewBinding.titleView.setUpdateTimeText(
            DateFormatter.formatDateOrEmpty(data?.latestTradingDay.orZero())
        )
        viewBinding.titleView.setShowUpdateTime(showUpdateTime)
        // Passes null info straight to the adapter when data is null.
        mAdapter.setNewData(data?.info)
        viewBinding.funCardDismissLayout.setUpdateTime(
            DateFormatter.formatMinuteOrDayOrDate(data?.latestTradingDay.orZero())
        )
    }

    /**
     * Three default-constructed entries fill the list with blank rows.
     */
    fun showPlaceholderData() {
        mAdapter.setNewData(listOf(
            NorthCapitalInfo(),
            NorthCapitalInfo(),
            NorthCapitalInfo(),
        ))
    }

    fun showFunCard(
        activity: FragmentActivity, label: String, onFunCloseEvent: () -> Unit
    ) {
        viewBinding.funCardDismissLayout.apply {
            setVisible()
            showFunCard(
                activity, viewBinding.root, label, onFunCloseEvent
            )
        }
    }

    /**
     * Callers of getRootView get the binding root instead of the usual topmost view of the
     * hierarchy.
     */
    override fun getRootView(): View {
        return viewBinding.root
    }

    fun startAutoScroll() {
        viewBinding.progressContent.showContent()
    }

    fun stopAutoScroll() {
        viewBinding.progressContent.dismissProgress()
    }

    fun setNeedShowUpdateTime(showUpdateTime: Boolean) {
        this.showUpdateTime = showUpdateTime
    }
}
