/*
 * Shows a list of held-stock items passed in the fragment arguments, three at a time, and lets the
 * user cycle through pages of three with a switch button. When the view is created it reads the
 * arguments, wires the button and then fills the adapter, so bindData depends on readArguments
 * having run first. Tapping a row posts a StockHolder for that item on the default EventBus.
 */
package com.example.lorrorix.buysell.delegate.hold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.setGone
import app.ext.setVisible
import app.stock.holder.StockHolder
import com.nortevio.mvp.frameworks.LazyFragment
import com.example.lorrorix.R
import com.example.lorrorix.adapter.HoldDelegateAdapter
import com.lorneza.data.Stock
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sina.ggt.httpprovider.data.lorrorix.HoldHotBean
import com.sina.ggt.httpprovider.data.lorrorix.HoldHotBeanItem
import org.greenrobot.eventbus.EventBus
import presenter.BasePresenter2

@NBSInstrumented
class HoldDelegateFragment : LazyFragment<BasePresenter2<*, *>>(), View.OnClickListener {
    private var tvChangeHold: TextView? = null
    /**
     * Created on first access through the adapter getter, so bindData and showNextPage always work
     * on the same instance.
     */
    private val adapterLazy = lazy(object : () -> HoldDelegateAdapter {
        override fun invoke(): HoldDelegateAdapter {
            return HoldDelegateAdapter()
        }

    })
    private var holdData: HoldHotBean? = null

    /**
     * pageIndex is the zero-based number of the next page to show, because page 0 is already on
     * screen after bindData.
     */
    private var pageCount = 1
    private var pageIndex = 1
    /**
     * Example with 7 items and pageCount 2: the first tap shows items 3 to 5 and sets pageIndex to
     * 2, and the next tap wraps back to page 0 with pageIndex 1.
     */
    private fun showNextPage() {
        if (pageIndex < pageCount) {
            val list = getPageItems(pageIndex)
            val adapter = adapter
            adapter.setNewData(list)
            pageIndex++
        } else if (pageIndex >= pageCount) {
            pageIndex = 1
            adapter.setNewData(getPageItems(0))
        }
    }

    private val adapter: HoldDelegateAdapter
        get() = adapterLazy.value

    /**
     * Page n covers indices 3n up to 3n+2, so page 1 gives items 3 to 5; the result is null while
     * holdData is null.
     */
    private fun getPageItems(page: Int): List<HoldHotBeanItem>? {
        return holdData?.subList(page * 3, (page + 1) * 3)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_change_hold -> {
                showNextPage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hold_delegate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()

        bindViews(view)

        bindData()
    }

    private fun bindData() {
        holdData?.let {
            requireView().findViewById<RecyclerView>(R.id.rc_hold).adapter = adapter
            adapter.setNewData(it)

            // Only the first three items are shown, and pageCount is the size divided by three
            // rounded down, so 7 items give 2 pages.
            when {
                it.size > 3 -> {
                    adapter.setNewData(it.windowed(3).first())
                    pageCount = it.size / 3
                }
                else -> {
                    adapter.setNewData(it)
                    pageCount = 1
                }
            }

            // The switch button only appears when there is a second page to cycle to.
            if (pageCount > 1) {
                tvChangeHold?.setVisible()
            } else {
                tvChangeHold?.setGone()
            }

            // A tap on a row copies the item's name, market and code into a new Stock, then posts
            // it wrapped in a StockHolder.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val stock = Stock()
                val item: HoldHotBeanItem = adapter.getItem(position) as HoldHotBeanItem
                stock.name = item.stockName
                stock.market = item.market
                stock.symbol = item.stockCode

                when (view?.id) {
                    R.id.rl_hold_item -> {
                        EventBus.getDefault().post(StockHolder(stock))
                    }
                }
            }
        }
    }

    private fun bindViews(view: View) {
        tvChangeHold = view.findViewById(R.id.tv_change_hold)
        tvChangeHold?.setOnClickListener(this)
    }

    private fun readArguments() {
        // Leaves holdData null when there are no arguments, and bindData then does nothing.
        holdData = arguments?.getParcelable("hold_data")
    }

    companion object

}
