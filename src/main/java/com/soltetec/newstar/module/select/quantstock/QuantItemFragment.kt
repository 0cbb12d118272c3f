/*
 * Shows one quant-picked stock card in a lazily loaded page. After the view is created, the
 * arguments bundle (two QuantDataModel parcelables, a position and two source strings defaulting
 * to "other") is wrapped in ShapeStockData and handed to ShapeStockItemView. Quote updates flow
 * only while the page is user-visible: becoming visible registers for EventBus and subscribes
 * quotes, becoming invisible undoes both, and StockEvents are forwarded to the card.
 */
package com.soltetec.newstar.module.select.quantstock

import android.os.Bundle
import android.view.View
import com.nortevio.mvp.frameworks.LazyFragment
import com.nortevio.silver.R
import com.soltetec.newstar.module.home.view.ShapeStockItemView
import com.sina.ggt.httpprovider.data.home.ShapeStockData
import com.sina.ggt.httpprovider.data.patternselect.QuantDataModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import app.news2.StockEvent
import presenter.BasePresenter2

/**
 * Description: Item Fragment
 */
class QuantItemFragment : LazyFragment<BasePresenter2<*, *>>() {

    companion object {}

    private var stockItemView: ShapeStockItemView? = null

    override fun getLayoutResource(): Int {
        return R.layout.quant_item_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stockItemView = view.findViewById(R.id.shapeStockItemView)

        bindStockData()
    }

    fun bindStockData() {
        val bundle = arguments
        // Without arguments the card is left unbound.
        bundle?.let {
            this.stockItemView?.setData(
                    ShapeStockData(it.getParcelable<QuantDataModel>("source_1"),
                            it.getParcelable<QuantDataModel>("source_2"),
                            it.getInt("position"),
                            it.getString("pattern_source", "other"),
                            it.getString("quote_source", "other")))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBusHelper.register(this)
        stockItemView?.subscribeQuotes()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBusHelper.unregister(this)
        stockItemView?.unsubscribeQuotes()
    }

    /**
     * Delivered on the main thread because the handler updates the card view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        this.stockItemView?.onStockEvent(event)
    }
}
